/*
 * A named concrete ArrayList of CoinListModelItem with no members of its own.
 */
package com.fenmelin.cryptowallet.model

class CoinListModel : ArrayList<CoinListModelItem>()
