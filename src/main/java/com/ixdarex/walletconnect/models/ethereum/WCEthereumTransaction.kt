/*
 * Holds one Ethereum transaction request as strings; only from and data are non-null.
 */
package com.ixdarex.walletconnect.models.ethereum

data class WCEthereumTransaction constructor(
    val from: String,
    val to: String?,
    val nonce: String?,
    val gasPrice: String?,
    val gasLimit: String?,
    val value: String?,
    val data: String
)
