/*
 * Shows seed words as tappable chips in a RecyclerView and marks the selected ones. Each bind
 * writes the word, attaches a click handler that reports the bound position through
 * SetOnSeedClick, and styles the chip from isSelected. isSelected is never changed here, so the
 * owner registered with setOnSeedClickListener must update the list and notify the adapter before
 * the new style appears.
 */
package com.fenmelin.cryptowallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.databinding.AdapterRevealSecretRecoveryPhraseBinding
import com.fenmelin.cryptowallet.model.SeedPhraseModel

class RevealSecretPhraseAdapter(
    private val mContext: FragmentActivity,
    private val arrayList: ArrayList<SeedPhraseModel>
) : RecyclerView.Adapter<RevealSecretPhraseAdapter.Tempo>() {


    /**
     * Null until setOnSeedClickListener runs; taps before then are dropped by the ?. call.
     */
    private var setOnSeedClick: SetOnSeedClick? = null

    class Tempo(binding: AdapterRevealSecretRecoveryPhraseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var mBinding: AdapterRevealSecretRecoveryPhraseBinding? = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
        val binding = AdapterRevealSecretRecoveryPhraseBinding.inflate(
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
        mBinding: AdapterRevealSecretRecoveryPhraseBinding?,
        model: SeedPhraseModel,
        mContext: FragmentActivity,
        position: Int
    ) {
        mBinding?.apply {
            tvSeed.text = model.seedWord
            // The position is captured at bind time, so a chip reports where it sat when it was
            // last bound.
            tvSeed.setOnClickListener {
                setOnSeedClick?.onSeedClick(position)
            }
            // Both branches set background and text color, so a recycled chip never keeps the
            // previous word's styling.
            if (model.isSelected) {
                tvSeed.setBackgroundResource(R.drawable.bg_seed_word_selected)
                tvSeed.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            } else {
                tvSeed.setBackgroundResource(R.drawable.bg_border_black_transparent)
                tvSeed.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            }

        }
    }

    /* onSeedClick Callback */
    interface SetOnSeedClick {
        fun onSeedClick(position: Int)
    }

    fun setOnSeedClickListener(setOnSeedClick: SetOnSeedClick) {
        this.setOnSeedClick = setOnSeedClick
    }

}
