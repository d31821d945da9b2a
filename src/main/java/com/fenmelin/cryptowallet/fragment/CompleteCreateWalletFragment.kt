/*
 * Takes a mnemonic and password from the fragment arguments, derives wallet credentials from them
 * with web3j, and stores the resulting address, the mnemonic and the password through getTinyDB().
 * onCreate reads the arguments; onCreateView inflates the binding and calls preset, which runs
 * loadWallet before it wires the done button. The done button records that a wallet was created or
 * imported, stores chain and network keys, starts HomeActivity and finishes the activities under
 * it.
 */
package com.fenmelin.cryptowallet.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenmelin.cryptowallet.activity.HomeActivity
import com.fenmelin.cryptowallet.databinding.FragmentCompleteCreateWalletBinding
import com.fenmelin.cryptowallet.fragment.base.BaseFragment
import org.web3j.crypto.Credentials
import org.web3j.crypto.WalletUtils
import kotlin.jvm.JvmStatic

/**
 * A simple [Fragment] subclass.
 *
 * Use the [CompleteCreateWalletFragment.newInstance] factory method to
 * create an instance of this fragment.
 */

class CompleteCreateWalletFragment : BaseFragment() {
    private var listener: OnFragmentInteractionListener? = null

    private var binding: FragmentCompleteCreateWalletBinding? = null

    /**
     * Set only when the matching argument key is present; otherwise stays null.
     */
    private var seedPhrase: String? = null
    private var password: String? = null
    private var credentials: Credentials? = null
    private var address: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {bundle ->
            if(bundle.containsKey("mnemonic_code")) {
                bundle?.let {
                    seedPhrase = it?.getString("mnemonic_code")
                }
            }
            if(bundle.containsKey("password")) {
                bundle?.let {
                    password = it.getString("password")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCompleteCreateWalletBinding.inflate(inflater, container, false)

        preset()
        return binding?.root
    }
    private fun preset(){
        // Runs on every onCreateView, so the wallet is derived and its values stored again each
        // time the view is recreated.
        loadWallet()
        binding?.apply {
            activity?.let {mActivity ->
                btnDone.setOnClickListener {
                    // The safe calls mean every write is skipped when getTinyDB() returns null.
                    getTinyDB()?.putBoolean("is_create_or_import", true)
                    getTinyDB()?.putString("chain_network", "chain_ethereum")
                    getTinyDB()?.putString("network", "ETH_RINKEBY")
                    startActivity(HomeActivity::class.java);
                    // finishAffinity also closes the activities below this one in the task that
                    // share its affinity, so Back does not return to the wallet-creation screens.
                    mActivity.finishAffinity()
                }
            }
        }
    }

    private fun loadWallet(){
        // The same mnemonic and password pair always yields the same key pair, and so the same
        // address.
        credentials = WalletUtils.loadBip39Credentials(password, seedPhrase)
        address = credentials?.address
        address?.let {
            Log.d("WalletAddress ", it)
        }
        getTinyDB()?.putString("wallet_address", address)
        getTinyDB()?.putString("mnemonic_code", seedPhrase)
        getTinyDB()?.putString("password", password)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements the interface; otherwise it stays
        // null.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }


    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = CompleteCreateWalletFragment().apply {
            // Copies the caller's mappings into a new Bundle, so keys added to the caller's bundle
            // later are not seen here.
            arguments = Bundle().apply {
                putAll(bundle)
            }
        }
    }
}
