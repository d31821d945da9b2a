/*
 * Immutable wrapper around a single Double named usd.
 */
package com.fenmelin.cryptowallet.model

data class Usd(
    val usd: Double
)
