/*
 * Lists coins in a RecyclerView, one row per item with symbol, name, dollar price, a 24-hour
 * change colored by its sign, and an icon. onBindViewHolder fetches the item at its position, and
 * setUpData fills the row and wires its click. Row clicks go to the listener last passed to
 * setOnItemClickListener and are ignored while none is set.
 */
package com.fenmelin.cryptowallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.databinding.AdapterCoinListBinding
import com.fenmelin.cryptowallet.model.CoinListModelItem
import com.fenmelin.cryptowallet.utils.MethodMaster

class CoinListAdapter(
    private val mContext: FragmentActivity,
    private val arrayList: ArrayList<CoinListModelItem>
) : RecyclerView.Adapter<CoinListAdapter.Tempo>() {


    /**
     * Null until setOnItemClickListener runs; the ?. call in the row click then turns a tap into
     * no action.
     */
    private var setOnItemClick: SetOnItemClick? = null
    class Tempo(binding: AdapterCoinListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var mBinding: AdapterCoinListBinding? = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
        val binding = AdapterCoinListBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return Tempo(binding)
    }

    override fun onBindViewHolder(holder: Tempo, position: Int) {
        val mBinding = holder.mBinding
        val model = arrayList[position]

        setUpData(mBinding, model, mContext, position)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }


    private fun setUpData(
        mBinding: AdapterCoinListBinding?,
        model: CoinListModelItem,
        mContext: FragmentActivity,
        position: Int
    ) {
        mBinding?.apply {
            coinSymbol.text = model.symbol
            coinName.text = model.name
            // Two decimals after a literal dollar sign, e.g. 1234.567 gives $1234.57; no locale is
            // passed, so the device default picks the decimal separator.
            usdPrice.text = String.format("%s%.2f", "$", model.current_price.toFloat())
            tvChange.text = String.format("%.4f", model.price_change_24h.toFloat())
            // The sign is read from the raw value's string form, not the formatted text, so
            // -0.00001 shows -0.0000 in colorRed while zero takes color_4cd964.
            if (model.price_change_24h.toString().startsWith("-")) {
                tvChange.setTextColor(mContext.resources.getColor(R.color.colorRed, null))
            } else {
                tvChange.setTextColor(mContext.resources.getColor(R.color.color_4cd964, null))
            }

            MethodMaster.setThisGlideImage(mContext, model.image, coinIcon)

            // Reattached on each bind, so a recycled row reports its current item and the position
            // it was bound with.
            coinRaw.setOnClickListener {
                setOnItemClick?.onItemClick(model, position)
            }
        }
    }

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }

    interface SetOnItemClick {
        fun onItemClick(model: CoinListModelItem, position: Int)
    }
}
