/*
 * logD writes a debug-level message to Logcat under the fixed tag CryptoWallet.
 */
package com.fenmelin.cryptowallet.utils

import android.util.Log

fun logD(msg: String) {
    Log.d("CryptoWallet", msg)
}
