/*
 * Supplies spinner rows from a list of strings, using one layout for both the closed view and the
 * drop-down list. getView and getDropDownView both delegate to createItemView, which reuses a
 * recycled view when given one and otherwise inflates spinner_item_raw.
 */
package com.fenmelin.cryptowallet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity

import com.fenmelin.cryptowallet.R

/**
 * The resource id 0 is passed because this class inflates its own rows instead of letting
 * ArrayAdapter do it.
 */
class SpinnerAdapter(
    private val mContext: FragmentActivity,
    private val arrayList: ArrayList<String>
) : ArrayAdapter<String>(mContext, 0, arrayList) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)

    }

    private fun createItemView(position: Int, recycledView: View?, parent: ViewGroup): View {
        val itemText: String? = getItem(position)
        var vSpinner =
            recycledView ?: LayoutInflater.from(mContext).inflate(
                R.layout.spinner_item_raw,
                parent,
                false
            )

        val tvSpinner = vSpinner.findViewById<AppCompatTextView>(R.id.spinnerItem)
        tvSpinner.text = itemText
        return vSpinner
    }
}
