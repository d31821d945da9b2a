/*
 * Shows a list of TokenData as RecyclerView rows, each with the token symbol as text and its icon
 * loaded through MethodMaster.setThisGlideImage. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder takes the item at the position and passes the filling of views to setUpData.
 * Row taps go to one optional SetOnItemClick listener, registered through setOnItemClickListener.
 * The constructor keeps a reference to the caller's ArrayList, and getItemCount reads its current
 * size.
 */
package com.fenmelin.cryptowallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.fenmelin.cryptowallet.databinding.AdapterTokenListBinding
import com.fenmelin.cryptowallet.model.TokenData
import com.fenmelin.cryptowallet.utils.MethodMaster

import java.util.ArrayList

class TokenListAdapter(
    private val activity: FragmentActivity,
    private val arrayList: ArrayList<TokenData>
) : RecyclerView.Adapter<TokenListAdapter.Tempo>() {

    /**
     * Stays null until setOnItemClickListener is called. The safe call in the row's click lambda
     * reads this field when the tap happens, so taps do nothing before registration and use the
     * latest listener after it.
     */
    private var setOnItemClick: SetOnItemClick? = null

    /**
     * Keeps the inflated binding so each bind reaches the row's views directly.
     */
    class Tempo(binding: AdapterTokenListBinding) : RecyclerView.ViewHolder(binding.root) {
        var mBinding: AdapterTokenListBinding = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
        val binding: AdapterTokenListBinding =
            AdapterTokenListBinding.inflate(LayoutInflater.from(activity), parent, false)
        return Tempo(binding)
    }

    override fun onBindViewHolder(holder: Tempo, position: Int) {
        val mBinding: AdapterTokenListBinding = holder.mBinding
        val data: TokenData = arrayList[position]
        setUpData(mBinding, data, activity, position)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    private fun setUpData(
        mBinding: AdapterTokenListBinding?,
        data: TokenData,
        activity: FragmentActivity,
        position: Int
    ) {
        if (mBinding != null) {
            mBinding.tokenSymbol.text = data.token_symbol
            MethodMaster.setThisGlideImage(activity, data.token_icon, mBinding.icon, MethodMaster.requestImage)
            // The lambda captures the position given at bind time, and each rebind of a recycled
            // row replaces it.
            mBinding.tokenRaw.setOnClickListener {
                setOnItemClick?.onItemClick(position)

            }
        }
    }

    interface SetOnItemClick {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(setOnItemClick: SetOnItemClick) {
        this.setOnItemClick = setOnItemClick
    }


}
