/*
 * Holds repository link lists: github entries are strings, while bitbucket entries are untyped
 * Any.
 */
package com.fenmelin.cryptowallet.model

data class ReposUrl(
    val bitbucket: List<Any>,
    val github: List<String>
)
