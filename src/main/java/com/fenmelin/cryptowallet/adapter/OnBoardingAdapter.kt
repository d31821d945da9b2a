/*
 * Renders onboarding pages from a list of OnBoardingModel items, each showing an image, a heading
 * and body text. Rows are inflated from AdapterOnBoardingBinding, and onBindViewHolder hands the
 * item at its position to setUpData, which copies the three fields into the views. The list is
 * read at bind time, and its size drives getItemCount.
 */
package com.fenmelin.cryptowallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.fenmelin.cryptowallet.databinding.AdapterOnBoardingBinding
import com.fenmelin.cryptowallet.model.OnBoardingModel

class OnBoardingAdapter(
    private val mContext: FragmentActivity,
    private val arrayList: ArrayList<OnBoardingModel>
) : RecyclerView.Adapter<OnBoardingAdapter.Tempo>() {


    class Tempo(binding: AdapterOnBoardingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var mBinding: AdapterOnBoardingBinding? = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
        val binding = AdapterOnBoardingBinding.inflate(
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
        mBinding: AdapterOnBoardingBinding?,
        onBoardingModel: OnBoardingModel,
        mContext: FragmentActivity,
        position: Int
    ) {
        mBinding?.apply {
            // The image is set as a Drawable object, not a resource id, so each model holds a
            // drawable already loaded.
            onBoardingImage.setImageDrawable(onBoardingModel.image)
            onBoardingHeading.text = onBoardingModel.heading
            onBoardingContent.text = onBoardingModel.content
        }
    }


}
