/*
 * Wraps a nullable list of TokenData, so readers must handle data being null.
 */
package com.fenmelin.cryptowallet.model

data class TokenListModel(
    val data: ArrayList<TokenData>?
)
