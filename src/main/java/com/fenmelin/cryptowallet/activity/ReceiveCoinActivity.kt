/*
 * Shows the stored wallet address as text and as a QR code that also carries an amount the user
 * types, and fills in the wallet's balance in dollars. preset reads the network and address from
 * getTinyDB, wires the buttons, draws the first QR code and starts a background thread for
 * callWalletBalance. That call fetches the ETH balance through web3, then asks masterAPI for the
 * ETH price to multiply by. Each edit of the amount field redraws the QR code. Sharing draws
 * imageView into a bitmap, writes it as a JPEG under Downloads and hands that file to a chooser
 * through FileProvider, so saveBitmap must run before shareIt.
 */
package com.fenmelin.cryptowallet.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.fenmelin.cryptowallet.activity.base.BaseActivity
import com.fenmelin.cryptowallet.databinding.ActivityReceiveCoinBinding
import com.fenmelin.cryptowallet.model.LatestUsdPriceOfEth
import com.fenmelin.cryptowallet.serverFiles.ResponseListener
import com.fenmelin.cryptowallet.serverFiles.masterAPI
import com.fenmelin.cryptowallet.utils.MethodMaster
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import org.json.JSONObject
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.utils.Convert

class ReceiveCoinActivity : BaseActivity() {
    private var binding: ActivityReceiveCoinBinding? = null
    /**
     * Stays empty; it is only the amount for the first QR code, drawn before anything is typed.
     */
    private var amount = ""
    private var address: String? = null
    private var network = ""
    /**
     * Set in preset from the stored network value and used only by getETHBalance.
     */
    private var web3: Web3j? = null
    /**
     * Decimal ether string from Convert.fromWei, or empty when the balance call fails.
     */
    private var balanceETH: String? = null
    /**
     * Product of the ether balance and the USD price, kept at full precision and rounded only when
     * shown.
     */
    private var balanceUSD: String? = null
    /**
     * Set by saveBitmap and read by shareIt to build the content URI.
     */
    private var imagePath: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReceiveCoinBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        preset()
    }

    private fun preset() {
        web3 = getTinyDB()?.getString("network")?.let { MethodMaster.loadWeb3jObject(it) }
        // toString on a null result gives the text "null", so network itself is never null.
        network = getTinyDB()?.getString("network").toString()
        address = getTinyDB()?.getString("wallet_address")
        binding?.apply {
            showProgress()
            activity?.let { fragmentActivity ->
                close.setOnClickListener {
                    onBackPressed()
                }
                walletAddress.text = address
                copy.setOnClickListener {
                    MethodMaster.copyToClipboard(fragmentActivity, walletAddress.text.toString().trim())
                }
                etAmount.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    // Runs after every change, deletions included, so the QR code always matches
                    // the field's trimmed text.
                    override fun afterTextChanged(s: Editable?) {
                        generateQRCode(
                            address,
                            etAmount.text.toString().trim()
                        )
                    }
                })
                // The first QR code has an empty amount and holds only the address until the user
                // types.
                generateQRCode(address, amount)

                share.setOnClickListener {
                    // Order matters: shareIt points the chooser at the file that saveBitmap has
                    // just written.
                    val bitmap = takeScreenshot(imageView)
                    saveBitmap(bitmap)
                    shareIt()
                }
            }

            // The balance request blocks on get(), so it runs off the main thread.
            Thread {
                callWalletBalance()
            }.start()
        }
    }

    /**
     * The USD value needs the ETH balance, so the price call runs only after the balance call
     * returns a balance.
     */
    private fun callWalletBalance() {
        balanceETH = getETHBalance()
        balanceETH?.takeIf { it.isNotEmpty() }?.let {
            callGetUSDPriceApi(it)
        }
    }

    private fun getETHBalance(): String {
        return try {
            // sendAsync().get() waits for the node's reply, which turns the request into a
            // blocking call on the worker thread.
            val ethGetBalance = web3!!.ethGetBalance(
                getTinyDB()?.getString("wallet_address"),
                DefaultBlockParameterName.LATEST
            ).sendAsync().get()
            Log.d("Wallet Balance ETH =", "" + ethGetBalance.balance)
            hideProgress()
            // Converts wei to ether, e.g. 1500000000000000000 wei becomes 1.5.
            Convert.fromWei(ethGetBalance.balance.toString(), Convert.Unit.ETHER).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            hideProgress()
            ""
        }
    }

    private fun callGetUSDPriceApi(balanceETH: String) {
        binding?.apply {
            activity?.let { fragmentActivity ->
                val urlParams = HashMap<String, String>()
                // With the next line, this sends module=stats and action=ethprice to the API base
                // URL chosen for the stored network.
                urlParams["module"] = "stats"
                urlParams["action"] = "ethprice"
                fragmentActivity.masterAPI(
                    MethodMaster.getNetworkBasedApiUrl(network),
                    urlParams,
                    null,
                    null,
                    object : ResponseListener {

                        override fun onResponse(jsonRoot: JSONObject, message: String) {
                            hideProgress()
                            val responseData =
                                Gson().fromJson(jsonRoot.toString(), LatestUsdPriceOfEth::class.java)
                            // BigDecimal keeps the full product, e.g. 0.5 ETH at a price of
                            // 2000.00 gives 1000.000.
                            balanceUSD =
                                BigDecimal(balanceETH).multiply(responseData?.result?.ethusd?.let { it1 ->
                                    BigDecimal(
                                        it1
                                    )
                                }!!).toString()
                            Log.d("Wallet Balance USD =", "" + balanceUSD)
                            // Rounded only here, to two decimals after a dollar sign, e.g. "$
                            // 1000.00".
                            totalAmount.text =
                                String.format("%s %.2f", "$", balanceUSD?.toFloat())
                        }

                        // On failure only the progress indicator is hidden, and the total keeps
                        // its current text.
                        override fun onFailure(message: String) {
                            hideProgress()
                        }
                    })
            }
        }
    }

    /**
     * The payload is "#CryptoFenmelin::" followed by a JSON object with wallet_address and amount,
     * e.g. #CryptoFenmelin::{"wallet_address":"0xab","amount":"0.5"}. A reader must strip the prefix before
     * parsing the JSON.
     */
    private fun generateQRCode(address: String?, transferAmount: String) {
        val payload = JSONObject()
        payload.put("wallet_address", address)
        payload.put("amount", transferAmount)
        val qrContent = "#CryptoFenmelin::$payload"
        Log.d("string", qrContent)
        val writer = QRCodeWriter()
        // Asks for a 512 by 512 matrix, but the bitmap size below is read back from the matrix
        // rather than assumed.
        val bitMatrix = writer.encode(qrContent, BarcodeFormat.QR_CODE, 512, 512)
        val width = bitMatrix.width
        val height = bitMatrix.height
        // RGB_565 has no alpha channel, which is enough for plain black and white modules.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width) {
            for (y in 0 until height) {
                // Set modules become black pixels and all others white.
                bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        binding?.imageView?.setImageBitmap(bmp)
    }

    /**
     * Draws the view at its current laid-out size, so the view must already be measured;
     * createBitmap rejects a zero width or height.
     */
    private fun takeScreenshot(view: View): Bitmap {
        val returnedBitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        view.draw(canvas)
        return returnedBitmap
    }

    private fun saveBitmap(bitmap: Bitmap) {
        @Suppress("DEPRECATION")
        val mediaStorageDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Crypto Wallet"
        )
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        // The file name is fixed, so each share overwrites the previous image.
        imagePath = File(mediaStorageDir, "ReceiveCoin.jpeg")
        val fos: FileOutputStream
        try {
            fos = FileOutputStream(imagePath)
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            // Write errors are logged under GREC and not rethrown.
            e.message?.let { Log.e("GREC", it) }
        } catch (e: IOException) {
            e.message?.let { Log.e("GREC", it) }
        }
    }

    private fun shareIt() {
        activity?.let {
            // getUriForFile needs a provider registered under this authority string for the file's
            // location.
            val fileUri: Uri? =
                imagePath?.let { it1 ->
                    FileProvider.getUriForFile(
                        it,
                        "com.fenmelin.cryptowallet.provider",
                        it1
                    )
                }
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "image/*"
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            val chooser = Intent.createChooser(sharingIntent, "Share via")
            // Grants read and write access on the file URI to every app that can handle the
            // chooser, in addition to the read flag set on the intent itself.
            val resInfoList = packageManager.queryIntentActivities(
                chooser, PackageManager.MATCH_DEFAULT_ONLY
            )
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                grantUriPermission(
                    packageName, fileUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivity(chooser)
        }
    }
}
