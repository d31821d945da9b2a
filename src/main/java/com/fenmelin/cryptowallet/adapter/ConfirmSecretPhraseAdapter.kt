/*
 * Displays seed words in a RecyclerView, each as one text view whose background marks whether the
 * word has been added. onBindViewHolder takes the item at the bound position, and setUpData writes
 * its word and picks one of two backgrounds from isAdded. There is no click handling here, so
 * changes to the list or its flags show only after the owner notifies the adapter.
 */
package com.fenmelin.cryptowallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.databinding.AdapterConfirmSecretRecoveryPhraseBinding
import com.fenmelin.cryptowallet.model.SeedPhraseModel

class ConfirmSecretPhraseAdapter(
    private val mContext: FragmentActivity,
    private val arrayList: ArrayList<SeedPhraseModel>
) : RecyclerView.Adapter<ConfirmSecretPhraseAdapter.Tempo>() {


    class Tempo(binding: AdapterConfirmSecretRecoveryPhraseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Keeps the row binding so each bind reuses the same views.
         */
        var mBinding: AdapterConfirmSecretRecoveryPhraseBinding? = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
        val binding = AdapterConfirmSecretRecoveryPhraseBinding.inflate(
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
        mBinding: AdapterConfirmSecretRecoveryPhraseBinding?,
        model: SeedPhraseModel,
        mContext: FragmentActivity,
        position: Int
    ) {
        mBinding?.apply {
            tvSeed.text = model.seedWord
            // Both branches set a background, so a recycled row never keeps the previous word's
            // drawable.
            if (model.isAdded) {
                tvSeed.setBackgroundResource(R.drawable.bg_seed_add)
            } else {
                tvSeed.setBackgroundResource(R.drawable.bg_seed_remove)
            }

        }
    }


}
