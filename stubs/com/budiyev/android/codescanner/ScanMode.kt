// Stand-in for the budiyev code-scanner library's ScanMode (not served by any registry).
package com.budiyev.android.codescanner

/** SINGLE: one decode per startPreview(). */
enum class ScanMode {
    SINGLE
}
