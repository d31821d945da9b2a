/*
 * Generates a new BIP39 wallet with web3j on a background thread, writes its wallet file under the
 * app's files directory, and shows the mnemonic as word chips in a centered chip layout. The
 * phrase stays behind a cover view until the user taps it, and that tap also enables Continue.
 * Continue hands the mnemonic and the password from the arguments to the host listener. The phrase
 * is kept in saved state, so a recreated fragment shows the same words instead of making a new
 * wallet. preset runs after onCreate has read the password, which createWallet needs.
 */
package com.fenmelin.cryptowallet.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.adapter.RevealSecretPhraseAdapter
import com.fenmelin.cryptowallet.databinding.FragmentRevealSecretRecoveryPhraseBinding
import com.fenmelin.cryptowallet.fragment.base.BaseFragment
import com.fenmelin.cryptowallet.model.SeedPhraseModel
import java.io.File
import kotlin.jvm.JvmStatic
import org.web3j.crypto.Bip39Wallet
import org.web3j.crypto.WalletUtils
import org.web3j.protocol.Web3j

class RevealSecretRecoveryPhraseFragment : BaseFragment() {

    private var binding: FragmentRevealSecretRecoveryPhraseBinding? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Read from the "password" argument in onCreate, passed to wallet generation, and forwarded
     * unchanged when Continue is tapped.
     */
    private var password: String? = null
    private var seedPhrase: String? = null
    /**
     * Backing list shared with the adapter; stringToWords refills this same instance in place, so
     * the adapter sees the new words after a notify.
     */
    private var arrayList: java.util.ArrayList<SeedPhraseModel>? = null

    private var wallet: Bip39Wallet? = null
    private var web3: Web3j? = null
    private var file: File? = null
    private var revealSecretPhraseAdapter: RevealSecretPhraseAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getArguments() != null) {
            if (getArguments()!!.containsKey("password")) {
                password = getArguments()!!.getString("password")
            }
        }
        // A fragment recreated after a rotation keeps the phrase made before it.
        seedPhrase = savedInstanceState?.getString("mnemonic_code")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the phrase lets onCreate restore it, which is what makes preset skip
        // createWallet; a null phrase saved here leads to a new wallet after recreation.
        outState.putString("mnemonic_code", seedPhrase)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRevealSecretRecoveryPhraseBinding.inflate(inflater, container, false)
        preset()

        return binding?.root
    }


    private fun preset() {

        arrayList = ArrayList()

        file  = File(context?.filesDir, "Crypto Wallet")
        if (file?.exists() == false)
            file?.mkdirs()

        // A view recreated from the back stack, or after a rotation, keeps the wallet and phrase.
        if (seedPhrase == null)
            createWallet()

        binding?.let { binding ->

            activity?.let { activity ->

                arrayList?.let { arrayList->
                    revealSecretPhraseAdapter =
                        RevealSecretPhraseAdapter(activity, arrayList)
                }

                val layoutManager = ChipsLayoutManager.newBuilder(activity)
                    .setChildGravity(Gravity.CENTER)
                    .setMaxViewsInRow(4)
                    .setGravityResolver { Gravity.CENTER } // we put in center all of them
                    // force row breaks at positions 2, 6 and 9
                    .setRowBreaker { position -> position == 2 || position==6 || position==9}
                    .setOrientation(ChipsLayoutManager.HORIZONTAL) // orientation is horizontal
                    .setRowStrategy(ChipsLayoutManager.STRATEGY_CENTER_DENSE)
                    .withLastRow(true) // we want to fill last row regardless of RTL
                    .build()
                binding.recSecretPhrase.layoutManager = layoutManager
                binding.recSecretPhrase.adapter = revealSecretPhraseAdapter

            } // activity end

            // Continue starts disabled and grey, and only the cover view's click listener enables
            // it, so the phrase must be revealed before moving on.
            binding.btnContinue.isEnabled = false
            binding.btnContinue.setBackgroundResource(R.drawable.bg_button_c6c6c6_rad_5)

            binding.view.setOnClickListener {
                binding.hideSecretPhraseLayout.visibility = View.GONE

                binding.btnContinue.isEnabled = true
                binding.btnContinue.setBackgroundResource(R.drawable.bg_button_4590fd_rad_5)

            }

            binding.btnContinue.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("mnemonic_code", seedPhrase)
                bundle.putString("password", password)
                // The host switches to step 4 with the phrase and password; if the background
                // generation has not finished yet, the bundle holds a null phrase.
                listener?.changeFragment(4, bundle)
            }

            // This covers the restored case, where the phrase is already known; for a new wallet
            // the words arrive later from createWallet.
            seedPhrase?.let { seedPhrase->
                stringToWords(seedPhrase)
            }
        }
    }

    // Key derivation and the file write are slow, so they run off the main thread; the words
    // reach the view through runOnUiThread.
    private fun createWallet() {
        // wallet and seedPhrase are set on the worker thread before the UI update is posted; if
        // the fragment has lost its activity by then, the words are not shown, but seedPhrase
        // stays set.
        Thread {
            wallet = WalletUtils.generateBip39Wallet(password, file)
            seedPhrase = wallet?.getMnemonic()
            activity?.runOnUiThread {
                seedPhrase?.let { seedPhrase->
                    stringToWords(seedPhrase)
                }
            }
        }.start()
    }


    /**
     * Trims outer spaces, splits on single spaces, skips the empty pieces that repeated spaces
     * leave, and replaces the list contents; for example " a  b " splits into "a", "" and "b" and
     * yields two models.
     */
    private fun stringToWords(mnemonic: String) {
        arrayList?.clear()
        val arr = mnemonic.trim(' ').split(" ").toTypedArray()
        for (w in arr) {
            if (w.length > 0) {
                arrayList?.add(SeedPhraseModel(w))
                revealSecretPhraseAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host receives changeFragment calls only if it implements
        // OnFragmentInteractionListener; otherwise Continue does nothing.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param bundle Parameter 1.
         * @return A new instance of fragment RevealSecretRecoveryPhraseFragment.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): RevealSecretRecoveryPhraseFragment {
            // The given bundle is copied into fresh arguments, so later changes to the caller's
            // bundle do not reach this fragment; onCreate reads only the "password" key.
            val fragment = RevealSecretRecoveryPhraseFragment()
            val args = Bundle()
            args.putAll(bundle)
            fragment.arguments = args
            return fragment
        }
    }
}
