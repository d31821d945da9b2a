/*
 * Lets the user restore an Ethereum wallet from either a recovery phrase or a raw private key,
 * protected by a new password entered twice. onCreate inflates the view binding and calls preset,
 * which wires every listener. The import button runs a chain of field checks, then passes the
 * trimmed password and secret to one of two import methods. Each method validates the secret with
 * web3j and derives credentials and an address. It then writes them, with fixed network settings,
 * through getTinyDB and opens HomeActivity, clearing the screens beneath it.
 */
package com.fenmelin.cryptowallet.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.activity.base.BaseActivity
import com.fenmelin.cryptowallet.databinding.ActivityImportWalletBinding
import com.fenmelin.cryptowallet.utils.MethodMaster
import com.fenmelin.cryptowallet.utils.PasswordStrength
import org.web3j.crypto.Credentials
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.WalletUtils

class ImportWalletActivity : BaseActivity() {
    /**
     * Set in onCreate before preset runs; every listener reads it with !!, so it must stay
     * non-null while the views are in use.
     */
    private var binding: ActivityImportWalletBinding? = null
    /**
     * Filled only after a successful import, from the credentials derived in that import.
     */
    private var address: String? = null
    private var credentials: Credentials? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportWalletBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Must follow setContentView, because preset attaches listeners to the views reached
        // through binding.
        preset()
    }

    private fun preset() {
        binding?.let {
            val activity = getActivity()
            // Listeners are attached only when both binding and getActivity() are non-null;
            // otherwise the screen shows but none of its controls respond.
            activity?.let {
                MethodMaster.changeStatusBarColor(this, ContextCompat.getColor(activity, R.color.color_835AFF))
                binding!!.back.setOnClickListener {
                    onBackPressed()
                }

                //set click listener for below text view to show/hide password
                binding!!.showPassword.setOnClickListener {
                    // The label's own text holds the toggle state. If it reads the show string,
                    // both password fields switch to plain text and the label flips to hide; any
                    // other text masks both again. HideReturnsTransformationMethod displays
                    // characters as typed, while PasswordTransformationMethod replaces them with
                    // dots.
                    if (binding!!.showPassword.text.toString() == getString(R.string.show)) {
                        binding!!.newPassword.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                        binding!!.confirmPassword.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                        binding!!.showPassword.text = getString(R.string.hide)
                    } else {
                        binding!!.newPassword.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                        binding!!.confirmPassword.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                        binding!!.showPassword.text = getString(R.string.show)
                    }
                }

                //click listener for seed option
                binding!!.rbSeed.setOnClickListener {
                    // Switching modes clears the input, so a phrase typed for one mode is not
                    // submitted as a private key, or the reverse. The header, label and hint
                    // change to match.
                    binding!!.rbSeed.isChecked = true
                    binding!!.importHeader.text = getString(R.string.import_from_seed)
                    binding!!.tvSeedOrPrivateKey.text = getString(R.string.secret_recovery_phrase)
                    binding!!.etSeedOrPrivateKey.hint =
                        getString(R.string.enter_your_secret_recovery_phrase)
                    binding!!.etSeedOrPrivateKey.text = Editable.Factory.getInstance().newEditable("")
                }

                //click listener for private key option
                binding!!.rbPrivateKey.setOnClickListener {
                    binding!!.rbPrivateKey.isChecked = true
                    binding!!.importHeader.text = getString(R.string.import_from_private_key)
                    binding!!.tvSeedOrPrivateKey.text = getString(R.string.private_key)
                    binding!!.etSeedOrPrivateKey.hint = getString(R.string.enter_your_private_key)
                    binding!!.etSeedOrPrivateKey.text = Editable.Factory.getInstance().newEditable("")
                }

                //click listener to import wallet
                binding!!.importWallet.setOnClickListener {
                    // Each check must return true before the next one runs, in the order secret,
                    // new password, confirm password, then match. The first false result stops the
                    // chain, and each check receives its own message.
                    if (binding!!.rbSeed.isChecked) {
                        if (MethodMaster.checkEmpty(
                                binding!!.etSeedOrPrivateKey,
                                activity,
                                getString(R.string.please_enter_12_word_seed_phrases)
                            )
                        ) {
                            if (MethodMaster.checkEmpty(
                                    binding!!.newPassword,
                                    activity,
                                    getString(R.string.please_enter_new_password)
                                )
                            ) {
                                if (MethodMaster.checkEmpty(
                                        binding!!.confirmPassword,
                                        activity,
                                        getString(R.string.please_enter_confirm_password)
                                    )
                                ) {
                                    if (MethodMaster.isPasswordMatch(
                                            activity,
                                            binding!!.newPassword,
                                            binding!!.confirmPassword,
                                            getString(R.string.new_password_and_confirm_password_are_mismatch)
                                        )
                                    ) {
                                        callImportWalletUsingSeed(
                                            binding!!.newPassword.text.toString().trim(),
                                            binding!!.etSeedOrPrivateKey.text.toString().trim()
                                        )
                                        // Returning here keeps the private-key branch from being
                                        // tested after a seed import. When a seed check fails,
                                        // control falls through, but that branch runs only if
                                        // rbPrivateKey is checked.
                                        return@setOnClickListener
                                    }
                                }
                            }
                        }
                    }
                    if (binding!!.rbPrivateKey.isChecked) {
                        if (MethodMaster.checkEmpty(
                                binding!!.etSeedOrPrivateKey,
                                activity,
                                getString(R.string.please_enter_private_key)
                            )
                        ) {
                            if (MethodMaster.checkEmpty(
                                    binding!!.newPassword,
                                    activity,
                                    getString(R.string.please_enter_new_password)
                                )
                            ) {
                                if (MethodMaster.checkEmpty(
                                        binding!!.confirmPassword,
                                        activity,
                                        getString(R.string.please_enter_confirm_password)
                                    )
                                ) {
                                    // Written without braces, this if guards only the call that
                                    // follows it.
                                    if (MethodMaster.isPasswordMatch(
                                            activity,
                                            binding!!.newPassword,
                                            binding!!.confirmPassword,
                                            getString(R.string.new_password_and_confirm_password_are_mismatch)
                                        )
                                    )
                                    callImportWalletUsingPrivateKey(
                                        binding!!.newPassword.text.toString().trim(),
                                        binding!!.etSeedOrPrivateKey.text.toString().trim()
                                    )
                                }
                            }
                        }
                    }
                }

                //text watcher to check strength of password
                binding!!.newPassword.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // The strength row is hidden while the field is empty, but the strength is
                        // still computed and set.
                        if (binding!!.newPassword.length() == 0)
                            binding!!.passwordStrengthLayout.visibility = View.GONE
                        else
                            binding!!.passwordStrengthLayout.visibility = View.VISIBLE
                        // Trimming first means leading and trailing spaces are ignored by the
                        // rating; the result supplies both the label text and its colour.
                        val result = PasswordStrength.calculateStrength(binding!!.newPassword.text.toString().trim())
                        binding!!.tvPasswordStrength.text = result.value
                        binding!!.tvPasswordStrength.setTextColor(result.color)
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })

                //text watcher to check both entered password
                binding!!.confirmPassword.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Shows the tick only when both trimmed texts are equal and the confirm
                        // field is non-empty, so "abc " against "abc" counts as a match. The
                        // watcher sits on the confirm field alone. Editing the new password
                        // afterwards leaves the icon unchanged until the confirm text changes
                        // again.
                        if (binding!!.newPassword.text.toString().trim() == binding!!.confirmPassword.text.toString().trim() && binding!!.confirmPassword.text!!.isNotEmpty())
                            binding!!.confirmPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_right_tick, 0)
                        else
                            binding!!.confirmPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })

                //click listener to visit terms and conditions
                binding!!.termsAndConditions.setOnClickListener {
                    startActivity(TermsAndConditionsActivity::class.java)
                }
            }
        }
    }

    //import wallet using seed and store credentials to tinydb
    private fun callImportWalletUsingSeed(passwordVal: String, seedVal: String) {
        val activity = getActivity()
        activity?.let {
            // validateMnemonic checks that every word is in the BIP-39 word list and that the
            // phrase checksum holds. A phrase with a misspelt word therefore goes to the toast
            // branch.
            val valid = MnemonicUtils.validateMnemonic(seedVal)
            if (valid) {
                // loadBip39Credentials uses the password as the BIP-39 passphrase when turning the
                // phrase into a seed. The same phrase imported with two different passwords
                // therefore gives two different addresses.
                credentials = WalletUtils.loadBip39Credentials(passwordVal, seedVal)
                address = credentials?.address
                address?.let { Log.d("WalletAddress ", it) }
                // Writes the import flag, address, phrase and password, plus fixed chain and
                // network values, before navigating. Each write is skipped if getTinyDB returns
                // null.
                getTinyDB()?.putBoolean("is_create_or_import", true)
                getTinyDB()?.putString("wallet_address", address)
                getTinyDB()?.putString("mnemonic_code", seedVal)
                getTinyDB()?.putString("password", passwordVal)
                getTinyDB()?.putString("chain_network", "chain_ethereum")
                getTinyDB()?.putString("network", "ETH_RINKEBY")
                startActivity(HomeActivity::class.java)
                // finishAffinity closes this screen and the activities beneath it in the task, so
                // Back from HomeActivity does not return here.
                finishAffinity()
            } else {
                MethodMaster.showToast(activity, getString(R.string.please_enter_valid_seed_phrase))
            }
        }
    }


    //import wallet using private key and store credentials to tinydb
    private fun callImportWalletUsingPrivateKey(passwordVal: String, privateKeyVal: String) {
        // Unlike the seed path, this method proceeds even when getActivity() returns null;
        // activity is used only for the toast.
        val activity = getActivity()
        // isValidPrivateKey accepts 64 hex digits with or without a 0x prefix, so a 66-character
        // key beginning with 0x also passes.
        if (WalletUtils.isValidPrivateKey(privateKeyVal)) {
            // Credentials.create parses the hex key and derives the address from it, with no
            // password involved, so the password here only gets stored.
            credentials = Credentials.create(privateKeyVal)
            address = credentials?.address
            address?.let { Log.d("WalletAddress ", it) }
            // Stores the same records as the seed path, except that the private key is kept in
            // place of the phrase.
            getTinyDB()?.putBoolean("is_create_or_import", true)
            getTinyDB()?.putString("wallet_address", address)
            getTinyDB()?.putString("private_key", privateKeyVal)
            getTinyDB()?.putString("password", passwordVal)
            getTinyDB()?.putString("chain_network", "chain_ethereum")
            getTinyDB()?.putString("network", "ETH_RINKEBY")
            startActivity(HomeActivity::class.java)
            finishAffinity()
        } else {
            MethodMaster.showToast(activity, getString(R.string.please_enter_valid_private_key))
        }
    }

}
