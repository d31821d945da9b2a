/*
 * Renders transaction history rows from ResultTH items. Each row is marked Received or Sent from
 * whether MethodMaster.isMyAddress accepts model.to. The receipt status string sets a status label
 * and colour, and MethodMaster helpers format the date, the amount and the coin unit.
 * onBindViewHolder fetches the item and passes all view setup to setUpData. Taps report both
 * position and model to an optional SetOnTransactionClick listener. The click lambda reads the
 * listener field when the tap happens, so a listener set after rows are bound still receives their
 * taps.
 */
package com.fenmelin.cryptowallet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.databinding.AdapterTransactionHistoryItemBinding
import com.fenmelin.cryptowallet.model.ResultTH
import com.fenmelin.cryptowallet.utils.MethodMaster

import java.util.ArrayList

class TransactionHistoryAdapter(
    private val mContext: Context,
    private val arrayList: ArrayList<ResultTH>
) : RecyclerView.Adapter<TransactionHistoryAdapter.Tempo>() {

    /**
     * Null until setOnTransactionClickListener is called; until then taps are ignored through the
     * safe call.
     */
    private var setOnTransactionClick: SetOnTransactionClick? = null

    class Tempo(binding: AdapterTransactionHistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var mBinding: AdapterTransactionHistoryItemBinding = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
        val binding: AdapterTransactionHistoryItemBinding =
            AdapterTransactionHistoryItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return Tempo(binding)
    }

    override fun onBindViewHolder(holder: Tempo, position: Int) {
        val mBinding: AdapterTransactionHistoryItemBinding? = holder.mBinding
        val data: ResultTH = arrayList[position]
        setUpData(mBinding, data, mContext, position)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    private fun setUpData(
        mBinding: AdapterTransactionHistoryItemBinding?,
        model: ResultTH,
        mContext: Context,
        position: Int
    ) {
        if (mBinding != null) {
            // Direction depends only on the recipient field. If isMyAddress accepts model.to, the
            // row gets the receive icon and text "Received U", where U is what getCoinUnit returns
            // for tokenSymbol. Every other case is shown as "Sent U".
            if (MethodMaster.isMyAddress(model.to, mContext)) {
                mBinding.sendReceiveIcon.setImageResource(R.drawable.ic_receive)
                mBinding.tvSentReceive.text =
                    "%s %s".format("Received", MethodMaster.getCoinUnit(mContext, model.tokenSymbol))
            } else {
                mBinding.sendReceiveIcon.setImageResource(R.drawable.ic_send)
                mBinding.tvSentReceive.text = "%s %s".format("Sent", MethodMaster.getCoinUnit(mContext, model.tokenSymbol))
            }

            // The status is compared as a string, not a number. "1" is confirmed and "0" is
            // failed. Any other value takes the else branch.
            when (model.txreceipt_status) {
                "1" -> {
                    // Every branch sets visibility explicitly because holders are recycled, so a
                    // row hidden by the pending branch has to be shown again.
                    mBinding.tvStatus.visibility = View.VISIBLE
                    mBinding.tvStatus.text = mContext.getString(R.string.confirmed)
                    mBinding.tvStatus.setTextColor(mContext.resources.getColor(R.color.color_4cd964, null))
                }
                "0" -> {
                    mBinding.tvStatus.visibility = View.VISIBLE
                    mBinding.tvStatus.text = mContext.getString(R.string.failed)
                    mBinding.tvStatus.setTextColor(mContext.resources.getColor(R.color.colorRed, null))
                }
                else -> {
                    // INVISIBLE, unlike GONE, hides the status but keeps its space, so row layout
                    // does not shift between states.
                    mBinding.tvStatus.visibility = View.INVISIBLE
                    mBinding.tvStatus.text = mContext.getString(R.string.pending)
                    mBinding.tvStatus.setTextColor(mContext.resources.getColor(R.color.color_CDDC39, null))
                }
            }

            // The helper receives the TextView as well as the timestamp, and its return value
            // becomes that view's text.
            mBinding.tvDate.text =
                MethodMaster.getMeDateFromTimestamp(mBinding.tvDate, model.timeStamp)
            // The amount reads as "A U". A is the result of tokenValueFromWei on the raw value and
            // tokenDecimal, and U is the same unit string used in the direction label.
            mBinding.tvAmount.text = "%s %s".format(
                MethodMaster.tokenValueFromWei(
                    model.value,
                    model.tokenDecimal
                ), MethodMaster.getCoinUnit(mContext, model.tokenSymbol)
            )


            mBinding.transactionRaw.setOnClickListener {
                // The bound model is passed along so the handler does not need to look it up in
                // the list.
                setOnTransactionClick?.onTransactionClick(position, model)
            }

        }
    }


    interface SetOnTransactionClick {
        fun onTransactionClick(position: Int, model: ResultTH)
    }

    fun setOnTransactionClickListener(setOnTransactionClick: SetOnTransactionClick) {
        this.setOnTransactionClick = setOnTransactionClick
    }


}
