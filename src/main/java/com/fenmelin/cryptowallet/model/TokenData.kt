package com.fenmelin.cryptowallet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One entry of a chain's token list; an empty token_contract_address is the chain's own coin.
 */
@Parcelize
data class TokenData(
    val token_name: String,
    val token_symbol: String,
    val token_icon: String,
    val token_contract_address: String,
    val token_decimal: String,
    val dexscreener_pair_id: String?
) : Parcelable
