// Stand-in for the budiyev code-scanner library's ErrorCallback (not served by any registry).
package com.budiyev.android.codescanner

fun interface ErrorCallback {
    fun onError(error: Throwable)
}
