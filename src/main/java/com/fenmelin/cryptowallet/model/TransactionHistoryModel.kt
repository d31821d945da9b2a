/*
 * Holds an ArrayList of ResultTH entries with message and status strings.
 */
package com.fenmelin.cryptowallet.model

data class TransactionHistoryModel(
    val message: String,
    val result: ArrayList<ResultTH>,
    val status: String
)
