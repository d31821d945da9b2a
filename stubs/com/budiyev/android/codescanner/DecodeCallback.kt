// Stand-in for the budiyev code-scanner library's DecodeCallback (not served by any registry).
package com.budiyev.android.codescanner

import com.google.zxing.Result

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}
