/*
 * Every field is a String, including nonce, timeStamp and value; only tokenDecimal and tokenSymbol
 * may be null.
 */
package com.fenmelin.cryptowallet.model

data class ResultTH(
    val from: String,
    val hash: String,
    val nonce: String,
    val timeStamp: String,
    val to: String,
    val tokenDecimal: String?,
    val tokenSymbol: String?,
    val txreceipt_status: String,
    val value: String
)
