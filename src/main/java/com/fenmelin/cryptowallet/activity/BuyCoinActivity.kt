/*
 * Screen for buying coins: it inflates its view binding, makes the close button go back, fills a
 * bank spinner from a list created empty, and answers the Buy button with a coming-soon toast.
 */
package com.fenmelin.cryptowallet.activity

import android.os.Bundle
import com.fenmelin.cryptowallet.activity.base.BaseActivity
import com.fenmelin.cryptowallet.adapter.SpinnerAdapter
import com.fenmelin.cryptowallet.databinding.ActivityBuyCoinBinding
import com.fenmelin.cryptowallet.utils.MethodMaster

class BuyCoinActivity : BaseActivity() {
    private var binding: ActivityBuyCoinBinding? = null
    private var bankList: ArrayList<String>? = null
    private var bankListAdapter: SpinnerAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuyCoinBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        preset()
    }

    private fun preset() {
        bankList = ArrayList()

        // All wiring, including the setCoinList call, is skipped if the binding is null.
        if (binding != null) {
            getActivity()?.let { activity ->
                binding?.close?.setOnClickListener {
                    onBackPressed()
                }

                // bankList was assigned just above, so the adapter is built whenever getActivity
                // returns an activity; otherwise the spinner receives a null adapter.
                bankList?.let { bankListAdapter = SpinnerAdapter(activity, it) }
                binding?.spinnerBank?.adapter = bankListAdapter
                binding?.buy?.setOnClickListener {
                    MethodMaster.showToast(activity, "This functionality is coming soon...")
                }
            }
            setCoinList()
        }
    }

    private fun setCoinList() {
        // Does nothing when no adapter was built, that is, when getActivity returned null.
        bankListAdapter?.notifyDataSetChanged()
    }
}
