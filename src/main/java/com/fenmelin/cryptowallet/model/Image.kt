/*
 * Immutable wrapper around a single string field named large.
 */
package com.fenmelin.cryptowallet.model

data class Image(
    val large: String
)
