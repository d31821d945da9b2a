// Stand-in for the params stepview library's StatusView (not served by any registry): a row of
// numbered step circles joined by lines; steps 1..currentCount are coloured as done.
package params.com.stepview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class StatusView(context: Context) : LinearLayout(context) {

    private val circles = ArrayList<TextView>()
    private val lines = ArrayList<View>()
    private var currentCount = 1

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val density = resources.displayMetrics.density
        val size = (28 * density).toInt()
        val margin = (8 * density).toInt()
        for (step in 1..STEP_COUNT) {
            if (step > 1) {
                val line = View(context)
                lines.add(line)
                addView(line, LayoutParams(0, maxOf(1, (2 * density).toInt()), 1f))
            }
            val circle = TextView(context).apply {
                text = step.toString()
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
            }
            circles.add(circle)
            addView(circle, LayoutParams(size, size).apply { setMargins(margin, margin, margin, margin) })
        }
        applyCount()
    }

    /** Marks steps 1..count as done. */
    fun setCurrentCount(count: Int) {
        currentCount = count
        applyCount()
    }

    private fun applyCount() {
        circles.forEachIndexed { i, circle ->
            circle.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i < currentCount) DONE_COLOR else TODO_COLOR)
            }
        }
        // The line before step n is coloured once step n is done.
        lines.forEachIndexed { i, line -> line.setBackgroundColor(if (i + 1 < currentCount) DONE_COLOR else TODO_COLOR) }
    }

    private companion object {
        // The creation flow's indicator reaches 4 on its last screen (CreateWalletActivity).
        const val STEP_COUNT = 4
        const val DONE_COLOR = 0xFF4590FD.toInt()
        const val TODO_COLOR = 0xFFC6C6C6.toInt()
    }
}
