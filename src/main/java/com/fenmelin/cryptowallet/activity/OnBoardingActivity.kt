/*
 * Shows a swipeable onboarding pager with dot indicators and a Next button, and on the last page
 * records that onboarding was seen, then opens wallet setup. preset creates the adapter over an
 * empty list and wires the pager, dots and button, and only then does setOnBoardingScreenData fill
 * that list and refresh the adapter. The page callback and the button listener share one position
 * counter, so swipes and taps stay in step.
 */
package com.fenmelin.cryptowallet.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.activity.base.BaseActivity
import com.fenmelin.cryptowallet.adapter.OnBoardingAdapter
import com.fenmelin.cryptowallet.databinding.ActivityOnBoardingBinding
import com.fenmelin.cryptowallet.model.OnBoardingModel

class OnBoardingActivity : BaseActivity() {

    private var onBoardingAdapter: OnBoardingAdapter? = null
    var arrayList: ArrayList<OnBoardingModel> ? = null
    private var binding: ActivityOnBoardingBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        preset()
    }

    private fun preset() {

        arrayList = ArrayList()

        binding?.run {
            // If activity is null, no adapter, indicator or listeners are set up, and
            // setOnBoardingScreenData adds no pages either.
            activity?.let { activity ->
                arrayList?.let {
                    // The adapter starts with the still-empty list that setOnBoardingScreenData
                    // fills afterwards.
                    onBoardingAdapter = OnBoardingAdapter(
                        activity, it
                    )
                }
                this.viewPager.adapter = onBoardingAdapter

                // A local captured by both listeners below; it starts at the pager's current item,
                // 0 on first creation.
                var currentPosition = viewPager.currentItem
                // The tab configuration callback does nothing, so the tabs carry no text and serve
                // only as page dots.
                TabLayoutMediator(this.dotsIndicator, this.viewPager, { _, _ -> }).attach()
                this.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        currentPosition = position
                        // With the two pages added below, size - 1 is 1, so page 1 shows "Done"
                        // and page 0 shows "Next".
                        if (position == arrayList?.size!! - 1) {
                            onBoardingNext.text = "Done"
                            onBoardingNext.setTextColor(
                                onBoardingNext.resources.getColor(
                                    R.color.color_4590FD, null
                                )
                            )
                        } else {
                            onBoardingNext.text = "Next"
                            onBoardingNext.setTextColor(
                                onBoardingNext.resources.getColor(
                                    R.color.color_835AFF, null
                                )
                            )
                        }
                    }
                })

                this.onBoardingNext.setOnClickListener(View.OnClickListener {
                    // At position 0 of 2, a tap moves to page 1; at page 1, the tap saves
                    // "seen_on_boarding", starts WalletSetupActivity and finishes this activity.
                    if (currentPosition < arrayList?.size!! - 1) {
                        ++currentPosition
                        viewPager.currentItem = currentPosition
                    } else {
                        //on save shared
                        tinyDB?.putBoolean("seen_on_boarding", true)
                        startActivity(Intent(activity, WalletSetupActivity::class.java))
                        finish()
                    }
                })
            }
            // Runs after the wiring above, so the adapter already exists when it is notified of
            // the new pages.
            setOnBoardingScreenData()
        }
    }

    private fun setOnBoardingScreenData() {
        activity?.let {
            arrayList?.add(
                OnBoardingModel(
                    ContextCompat.getDrawable(it, R.drawable.ic_private_and_secure),
                    "Private & Secure",
                    "This is a private and secure crypto wallet build on block-chain technology by expert coders."
                )
            )
            arrayList?.add(
                OnBoardingModel(
                    ContextCompat.getDrawable(it, R.drawable.ic_explore_apps), "Explore decentraized Apps",
                    "This is a decentralised app build on block-chain technology thus very much secure wallet."
                )
            )
            onBoardingAdapter?.notifyDataSetChanged()
        }
    }
}
