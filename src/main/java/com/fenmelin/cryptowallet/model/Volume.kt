/*
 * Immutable data class holding three Double fields, with value-based equality and copy.
 */
package com.fenmelin.cryptowallet.model

data class Volume (

    val h1  : Double,
    val h24 : Double,
    val h6  : Double

)
