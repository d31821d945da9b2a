// Stand-in for the budiyev code-scanner library's CodeScannerView (not served by any registry):
// the area the camera preview would fill.
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CodeScannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
