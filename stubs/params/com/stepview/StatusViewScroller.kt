// Stand-in for the params stepview library's StatusViewScroller (not served by any registry):
// a horizontal scroller holding the step indicator.
package params.com.stepview

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class StatusViewScroller(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {

    val statusView = StatusView(context)

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        addView(statusView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
