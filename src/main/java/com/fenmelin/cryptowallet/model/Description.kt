/*
 * Immutable wrapper around a single string field named en.
 */
package com.fenmelin.cryptowallet.model

data class Description(
    val en: String
)
