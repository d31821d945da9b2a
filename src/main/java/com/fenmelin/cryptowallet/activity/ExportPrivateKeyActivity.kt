/*
 * Shows the wallet's private key only after the user re-enters the stored password. onCreate
 * inflates the binding and then calls preset, which wires every button. The next button compares
 * the input with the stored "password". If no "private_key" is stored, it derives the key from the
 * stored mnemonic; otherwise it shows the stored key. It then swaps the input layout for the
 * output layout, and copy puts the shown text on the clipboard.
 */
package com.fenmelin.cryptowallet.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.activity.base.BaseActivity
import com.fenmelin.cryptowallet.databinding.ActivityExportPrivateKeyBinding
import com.fenmelin.cryptowallet.utils.MethodMaster
import org.web3j.crypto.Keys
import org.web3j.crypto.WalletUtils
import org.web3j.utils.Numeric

class ExportPrivateKeyActivity : BaseActivity() {

    private var binding: ActivityExportPrivateKeyBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExportPrivateKeyBinding.inflate(
            layoutInflater
        )
        setContentView(binding!!.root)

        preset()
    }

    private fun preset() {
        // If the binding or activity is missing, preset returns before registering any listener,
        // so every button stays inert.
        if (binding == null || getActivity() == null) return

        MethodMaster.changeStatusBarColor(
            this,
            ContextCompat.getColor(getActivity()!!, R.color.color_835AFF)
        )

        binding!!.back.setOnClickListener {
            onBackPressed()
        }
        binding!!.cancel.setOnClickListener {
            onBackPressed()
        }
        binding!!.cancelTwo.setOnClickListener {
            onBackPressed()
        }
        binding!!.next.setOnClickListener {
            if (MethodMaster.checkEmpty(
                    binding!!.password,
                    getActivity()!!,
                    getString(R.string.please_enter_password)
                )
            ) {
                val password = binding!!.password.text.toString().trim()
                // The trimmed input must equal the stored string exactly; if getTinyDB() is null
                // the comparison is false and the incorrect-password toast is shown.
                if (password == getTinyDB()?.getString("password")) {

                    MethodMaster.hideSoftKeyboard(getActivity()!!)
                    // loadBip39Credentials uses the stored password as the BIP39 passphrase
                    // alongside the stored mnemonic, so the derived key depends on both values.
                    if (getTinyDB()?.getString("private_key") == "") {
                        val credentials = WalletUtils.loadBip39Credentials(
                            getTinyDB()?.getString(
                                "password"
                            ), getTinyDB()?.getString("mnemonic_code")
                        )

                        // The key is hex without a 0x prefix, left-padded to
                        // Keys.PRIVATE_KEY_LENGTH_IN_HEX characters, so leading zero digits are
                        // kept; a null key sets the text to null.
                        binding!!.tvPrivateKey.text = credentials?.ecKeyPair?.privateKey?.let { Numeric.toHexStringNoPrefixZeroPadded(it, Keys.PRIVATE_KEY_LENGTH_IN_HEX) }
                    }else{
                        binding!!.tvPrivateKey.text = getTinyDB()?.getString("private_key")
                    }

                    // The layouts switch only on a correct password, so the output area stays
                    // hidden until then.
                    binding!!.inputLayout.visibility = View.GONE
                    binding!!.outputLayout.visibility = View.VISIBLE

                } else MethodMaster.showToast(
                    getActivity()!!, getString(R.string.password_incorrect)
                )
            }
        }

        binding!!.copy.setOnClickListener {
            // Copies whatever tvPrivateKey currently holds, which before a successful next is only
            // the layout's initial text.
            MethodMaster.copyToClipboard(
                getActivity()!!, binding!!.tvPrivateKey.text.toString().trim())
        }

    }

}
