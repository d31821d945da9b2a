/*
 * Four immutable Map<String, Int> fields named h1, h24, h6 and m5.
 */
package com.fenmelin.cryptowallet.model

data class Txns(
    val h1: Map<String, Int>,
    val h24: Map<String, Int>,
    val h6: Map<String, Int>,
    val m5: Map<String, Int>
)
