// Stand-in for the budiyev code-scanner library's AutoFocusMode (not served by any registry).
package com.budiyev.android.codescanner

enum class AutoFocusMode {
    SAFE
}
