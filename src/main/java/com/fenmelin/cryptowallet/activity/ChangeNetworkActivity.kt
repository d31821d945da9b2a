/*
 * Lets the user pick one of four blockchain networks and saves the choice through the store
 * returned by getTinyDB. On open, it reads the stored "network" value and checks the matching
 * option. Each option's click handler checks itself and writes two keys: "chain_network" holds the
 * chain family, and "network" holds the exact net. The two keys are therefore updated together.
 */
package com.fenmelin.cryptowallet.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.activity.base.BaseActivity
import com.fenmelin.cryptowallet.databinding.ActivityChangeNetworkBinding
import com.fenmelin.cryptowallet.utils.MethodMaster

class ChangeNetworkActivity : BaseActivity() {
    private var binding: ActivityChangeNetworkBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeNetworkBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        preset()
    }

    private fun preset() {
        if (binding != null) {
            // The status bar tint and every click listener are set only when getActivity returns
            // an activity.
            getActivity()?.let { activity ->
                MethodMaster.changeStatusBarColor(
                    activity,
                    ContextCompat.getColor(activity, R.color.color_835AFF)
                )
                binding?.back?.setOnClickListener {
                    onBackPressed()
                }

                // Null, empty or unrecognised values match no branch, so all four options start
                // unchecked.
                var network = getTinyDB()?.getString("network")
                when (network) {
                    "ETH_MAINNET" -> {
                        binding?.ethMainnet?.isChecked = true
                    }
                    "ETH_RINKEBY" -> {
                        binding?.ethRinkeby?.isChecked = true
                    }
                    "BSC_MAINNET" -> {
                        binding?.bscMainnet?.isChecked = true
                    }
                    "BSC_TESTNET" -> {
                        binding?.bscTestnet?.isChecked = true
                    }
                }

                binding?.apply {
                    ethMainnet.setOnClickListener {
                        // Only the tapped option is checked here; no other option is unchecked by
                        // this code.
                        ethMainnet.isChecked = true
                        // Both Ethereum options write chain_ethereum and both BSC options write
                        // chain_binance, so only "network" tells, for example, ETH_MAINNET apart
                        // from ETH_RINKEBY.
                        getTinyDB()?.putString("chain_network", "chain_ethereum")
                        getTinyDB()?.putString("network", "ETH_MAINNET")
                    }

                    ethRinkeby.setOnClickListener {
                        ethRinkeby.isChecked = true
                        getTinyDB()?.putString("chain_network", "chain_ethereum")
                        getTinyDB()?.putString("network", "ETH_RINKEBY")
                    }

                    bscMainnet.setOnClickListener {
                        bscMainnet.isChecked = true
                        getTinyDB()?.putString("chain_network", "chain_binance")
                        getTinyDB()?.putString("network", "BSC_MAINNET")
                    }

                    bscTestnet.setOnClickListener {
                        bscTestnet.isChecked = true
                        getTinyDB()?.putString("chain_network", "chain_binance")
                        getTinyDB()?.putString("network", "BSC_TESTNET")
                    }
                }
            }
        }
    }
}
