/*
 * Lets the user choose between creating and importing a wallet, but only once the terms checkbox
 * is ticked. Both buttons pass a screen key to goToCreateOrImportWalletScreen, which asks UtilLib
 * for the storage and camera permissions and opens the matching activity when all of them are
 * granted. If the box is not ticked, a toast is shown instead.
 */
package com.fenmelin.cryptowallet.activity

import android.Manifest
import android.os.Bundle
import android.widget.CheckBox
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.activity.base.BaseActivity
import com.fenmelin.cryptowallet.databinding.ActivityWalletSetupBinding
import com.fenmelin.cryptowallet.utils.MethodMaster
import com.fenmelin.cryptowallet.utils.custom.permissionhelper.PermissionResponse
import com.fenmelin.cryptowallet.utils.custom.permissionhelper.PermissionResultCallback
import com.fenmelin.cryptowallet.utils.custom.permissionhelper.UtilLib

class WalletSetupActivity : BaseActivity() {
    private var binding: ActivityWalletSetupBinding? = null
    private lateinit var cbprivacyandtermofuse: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletSetupBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Looked up by id rather than through binding; it must be set before any click, because
        // goToCreateOrImportWalletScreen reads it.
        cbprivacyandtermofuse = findViewById(R.id.checkBoxTermsAndConditions)
        preset()
    }

    private fun preset() {
        activity?.let {
            binding?.apply {
                createWallet.setOnClickListener {
                    goToCreateOrImportWalletScreen("create_wallet_screen")
                }
                importWallet.setOnClickListener {
                    goToCreateOrImportWalletScreen("import_wallet_screen")
                }
                termsAndConditions.setOnClickListener {
                    startActivity(TermsAndConditionsActivity::class.java)
                }
            }
        }
    }

    private fun goToCreateOrImportWalletScreen(whichScreen: String) {
        // The checkbox is read at click time, so ticking it later lets the next click through.
        if (cbprivacyandtermofuse.isChecked) {
            activity?.let {
                UtilLib.getPermission(
                    it,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                ).enqueue(object : PermissionResultCallback {
                    override fun onComplete(permissionResponse: PermissionResponse) {
                        // If any permission is refused, nothing opens and no message is shown.
                        if (permissionResponse.isAllGranted) {
                            // Only the two keys passed from preset are matched; any other value
                            // opens nothing.
                            if (whichScreen == "create_wallet_screen") {
                                (startActivity(CreateWalletActivity::class.java))
                            } else if (whichScreen == "import_wallet_screen") {
                                (startActivity(ImportWalletActivity::class.java))
                            }
                        }
                    }
                })
            }
        } else {
            MethodMaster.showToast(
                activity,
                "You cannot create a wallet without accepting the " + " terms of use and privacy agreement!"
            )
        }
    }
}
