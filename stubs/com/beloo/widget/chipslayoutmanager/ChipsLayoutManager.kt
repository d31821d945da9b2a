// Stand-in for the ChipsLayoutManager library's ChipsLayoutManager (not served by any registry):
// lays RecyclerView items out in horizontally centred rows.
package com.beloo.widget.chipslayoutmanager

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Items fill a row until it holds maxViewsInRow items, the next item would not fit the width, or
 * the row breaker returns true for the item just placed (that item ends its row). Each row is
 * centred horizontally; inside a row an item is placed vertically by its gravity.
 */
class ChipsLayoutManager private constructor(private val builder: Builder) : RecyclerView.LayoutManager() {

    private var scrollOffset = 0
    private var contentHeight = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    // RecyclerView measures a wrap_content height from the laid-out children.
    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (state.itemCount == 0) {
            scrollOffset = 0
            contentHeight = 0
            return
        }
        val available = width - paddingLeft - paddingRight
        var rowTop = paddingTop
        var row = ArrayList<View>()
        var rowWidth = 0

        fun placeRow() {
            if (row.isEmpty()) return
            val rowHeight = row.maxOf { decoratedHeight(it) }
            var left = paddingLeft + maxOf(0, (available - rowWidth) / 2)
            for (child in row) {
                val lp = child.layoutParams as RecyclerView.LayoutParams
                val gravity = builder.gravityResolver?.invoke(getPosition(child)) ?: builder.childGravity
                val free = rowHeight - decoratedHeight(child)
                val top = rowTop + lp.topMargin - scrollOffset + when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                    Gravity.TOP -> 0
                    Gravity.BOTTOM -> free
                    else -> free / 2
                }
                val l = left + lp.leftMargin
                layoutDecorated(child, l, top, l + getDecoratedMeasuredWidth(child), top + getDecoratedMeasuredHeight(child))
                left += decoratedWidth(child)
            }
            rowTop += rowHeight
            row = ArrayList()
            rowWidth = 0
        }

        for (position in 0 until state.itemCount) {
            val child = recycler.getViewForPosition(position)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val childWidth = decoratedWidth(child)
            if (row.isNotEmpty() && rowWidth + childWidth > available) placeRow()
            row.add(child)
            rowWidth += childWidth
            if (row.size >= builder.maxViewsInRow || builder.rowBreaker?.invoke(position) == true) placeRow()
        }
        placeRow()

        contentHeight = rowTop + paddingBottom
        val maxOffset = maxOf(0, contentHeight - height)
        if (scrollOffset > maxOffset) {
            offsetChildrenVertical(scrollOffset - maxOffset)
            scrollOffset = maxOffset
        }
    }

    override fun canScrollVertically(): Boolean = true

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val target = (scrollOffset + dy).coerceIn(0, maxOf(0, contentHeight - height))
        val delta = target - scrollOffset
        offsetChildrenVertical(-delta)
        scrollOffset = target
        return delta
    }

    private fun decoratedWidth(child: View): Int {
        val lp = child.layoutParams as RecyclerView.LayoutParams
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin
    }

    private fun decoratedHeight(child: View): Int {
        val lp = child.layoutParams as RecyclerView.LayoutParams
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin
    }

    class Builder internal constructor() {
        internal var childGravity = Gravity.CENTER_VERTICAL
        internal var maxViewsInRow = Int.MAX_VALUE
        internal var gravityResolver: ((Int) -> Int)? = null
        internal var rowBreaker: ((Int) -> Boolean)? = null
        internal var orientation = HORIZONTAL
        internal var rowStrategy = STRATEGY_CENTER_DENSE
        internal var withLastRow = false

        fun setChildGravity(gravity: Int) = apply { childGravity = gravity }

        fun setMaxViewsInRow(count: Int) = apply { maxViewsInRow = count }

        /** Gravity of the item at an adapter position; wins over setChildGravity. */
        fun setGravityResolver(resolver: (Int) -> Int) = apply { gravityResolver = resolver }

        /** True for an adapter position ends the row at that item. */
        fun setRowBreaker(breaker: (Int) -> Boolean) = apply { rowBreaker = breaker }

        /** Only HORIZONTAL (rows) is laid out. */
        fun setOrientation(orientation: Int) = apply { this.orientation = orientation }

        /** Only STRATEGY_CENTER_DENSE (rows centred, items packed) is laid out, the last row included. */
        fun setRowStrategy(strategy: Int) = apply { rowStrategy = strategy }

        fun withLastRow(withLastRow: Boolean) = apply { this.withLastRow = withLastRow }

        fun build(): ChipsLayoutManager = ChipsLayoutManager(this)
    }

    companion object {
        const val HORIZONTAL = 1
        const val STRATEGY_CENTER_DENSE = 6

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}
