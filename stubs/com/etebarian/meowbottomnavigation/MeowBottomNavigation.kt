// Stand-in for the meow-bottom-navigation library's MeowBottomNavigation (not served by any
// registry): a row of icons, one per added model, with the shown one marked.
package com.etebarian.meowbottomnavigation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

class MeowBottomNavigation(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    class Model(val id: Int, val icon: Int)

    private val models = ArrayList<Model>()
    private val icons = ArrayList<ImageView>()
    private var shownId = -1

    private var onShowListener: ((Model) -> Unit)? = null
    private var onClickMenuListener: ((Model) -> Unit)? = null
    private var onReselectListener: ((Model) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun add(model: Model) {
        val pad = (12 * resources.displayMetrics.density).toInt()
        val icon = ImageView(context).apply {
            setImageResource(model.icon)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setPadding(pad, pad, pad, pad)
            alpha = UNSELECTED_ALPHA
            isClickable = true
            setOnClickListener { onItemClick(model) }
        }
        models.add(model)
        icons.add(icon)
        addView(icon, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
    }

    /** Marks the item with this id and tells the show listener. [anim] is accepted; no animation is played. */
    fun show(id: Int, anim: Boolean = true) {
        val index = models.indexOfFirst { it.id == id }
        if (index < 0) return
        shownId = id
        icons.forEachIndexed { i, icon ->
            icon.isSelected = i == index
            icon.alpha = if (i == index) 1f else UNSELECTED_ALPHA
        }
        onShowListener?.invoke(models[index])
    }

    fun setOnShowListener(listener: (Model) -> Unit) {
        onShowListener = listener
    }

    fun setOnClickMenuListener(listener: (Model) -> Unit) {
        onClickMenuListener = listener
    }

    fun setOnReselectListener(listener: (Model) -> Unit) {
        onReselectListener = listener
    }

    private fun onItemClick(model: Model) {
        if (model.id == shownId) {
            onReselectListener?.invoke(model)
        } else {
            show(model.id)
            onClickMenuListener?.invoke(model)
        }
    }

    private companion object {
        const val UNSELECTED_ALPHA = 0.4f
    }
}
