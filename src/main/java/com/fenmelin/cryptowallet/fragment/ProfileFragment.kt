/*
 * Shows the wallet profile: the stored address as text and as a QR code, with actions to copy it,
 * export the key, change network, end the process or delete the wallet. preset shows a progress
 * indicator and starts generateQRCode, whose background thread hides it again from the UI thread
 * once the image is set. Deleting goes through a confirmation dialog that wipes stored data and
 * restarts at wallet setup.
 */
package com.fenmelin.cryptowallet.fragment

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.activity.ChangeNetworkActivity
import com.fenmelin.cryptowallet.activity.ExportPrivateKeyActivity
import com.fenmelin.cryptowallet.activity.WalletSetupActivity
import com.fenmelin.cryptowallet.databinding.FragmentProfileBinding
import com.fenmelin.cryptowallet.fragment.base.BaseFragment
import com.fenmelin.cryptowallet.utils.MethodMaster
import org.json.JSONObject

class ProfileFragment : BaseFragment() {

    private var binding: FragmentProfileBinding? = null
    /**
     * Read from tinyDB under "wallet_address" in preset; it is null when nothing is stored there.
     */
    private var address: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        preset()
        return binding?.root
    }

    private fun preset() {
        val binding = binding ?: return
        showProgress()
        val activity = activity ?: return
        MethodMaster.changeStatusBarColor(
            activity,
            ContextCompat.getColor(activity, R.color.color_835AFF)
        )

        address = tinyDB?.getString("wallet_address")
        // The amount is passed as empty, so the code carries only the address.
        generateQRCode(address, "")
        binding.tvAddress.text = address
        binding.copy.setOnClickListener {
            MethodMaster.copyToClipboard(activity, binding.tvAddress.text.toString().trim())
        }
        binding.exportPrivateKey.setOnClickListener {
            startActivity(ExportPrivateKeyActivity::class.java)
        }
        binding.changeNetwork.setOnClickListener {
            startActivity(ChangeNetworkActivity::class.java)
        }

        binding.exitapp.setOnClickListener {
            serkantest()
        }

        binding.logout.setOnClickListener {
            callLogout()
        }
    }

    /**
     * Calls System.exit(0), ending the whole process rather than only closing this screen.
     */
    private fun serkantest() {
        System.exit(0)
    }
    private fun generateQRCode(address: String?, amount: String) {
        // Encoding and the pixel loop run off the main thread; only setting the image and
        // hideProgress go back to it.
        Thread {
            val jsonObject = JSONObject()
            jsonObject.put("wallet_address", address)
            jsonObject.put("amount", amount)

            // The payload is the prefix followed by the JSON, for example
            // #CryptoFenmelin::{"wallet_address":"<address>","amount":""}.
            val qrContent = "#CryptoFenmelin::$jsonObject"
            Log.d("string", qrContent)

            val writer = QRCodeWriter()
            // Asks for 512 by 512, but the bitmap is sized from the matrix actually returned.
            val bitMatrix = writer.encode(qrContent, BarcodeFormat.QR_CODE, 512, 512)
            val width = bitMatrix.width
            val height = bitMatrix.height
            // RGB_565 has no alpha, which a two-color code does not need; each set module becomes
            // a black pixel and every other pixel white.
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            // If the fragment has lost its activity by now, the block never runs, so the image
            // stays empty and hideProgress is not called.
            activity?.runOnUiThread {
                binding?.imageView?.setImageBitmap(bmp)
                hideProgress()
            }
        }.start()
    }

    private fun callLogout() {
        val activity = activity ?: return
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(R.string.delete_wallet))
            .setMessage(getString(R.string.are_you_sure_you_want_to_delete_wallet))
            .setPositiveButton(
                getString(R.string.confirm)
            ) { dialog: DialogInterface, _: Int ->
                dialog.cancel()
                // Clear must come first, otherwise it would also wipe the onboarding flag written
                // on the next line.
                tinyDB?.clear()
                tinyDB?.putBoolean("seen_on_boarding", true)
                // NEW_TASK together with CLEAR_TASK removes every existing activity, so back
                // cannot return to screens of the deleted wallet.
                startActivity(
                    WalletSetupActivity::class.java, null,
                    listOf(Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_CLEAR_TASK),
                    false,
                    null,
                )
            }
            .setNegativeButton(
                resources.getString(R.string.cancel)
            ) { dialog: DialogInterface, _: Int ->
                dialog.cancel()
            }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): ProfileFragment {
            // Same pattern as the other fragment: the caller's entries are copied into a new
            // arguments bundle.
            return ProfileFragment().apply {
                arguments = Bundle().apply {
                    putAll(bundle)
                }
            }
        }
    }
}
