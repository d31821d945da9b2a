package com.fenmelin.cryptowallet.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.fenmelin.cryptowallet.activity.base.BaseActivity
import com.fenmelin.cryptowallet.databinding.ActivityQrscannerBinding
import com.fenmelin.cryptowallet.utils.MethodMaster

class QRScannerActivity : BaseActivity() {

    private var binding: ActivityQrscannerBinding? = null
    private var codeScanner: CodeScanner? = null
    /**
     * This stays false unless the launching intent carries "is_from_home". In that case the parsed
     * CryptoFenmelin flow below is skipped.
     */
    private var isFromHomeFragment : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrscannerBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        initMetaData()
        preset()
    }

    private fun initMetaData() {
        intent.extras?.let { extras ->
            if (extras.containsKey("is_from_home")) {
                isFromHomeFragment = extras.getBoolean("is_from_home")
            }
        }
    }

    private fun preset() {
        binding?.run {
            activity?.let { activity ->
                // Initialize CodeScanner with the scanner view
                codeScanner = CodeScanner(activity, scannerView).apply {
                    // Configure scanner settings
                    camera = CodeScanner.CAMERA_BACK
                    formats = CodeScanner.ALL_FORMATS
                    autoFocusMode = AutoFocusMode.SAFE
                    // SINGLE mode stops decoding after one result, so each scan yields at most one
                    // callback. The tap listener below restarts the preview.
                    scanMode = ScanMode.SINGLE
                    isAutoFocusEnabled = true
                    isFlashEnabled = false

                    decodeCallback = DecodeCallback { result ->
                        runOnUiThread {
                            Log.d("QRData",result.text.trim())

                          if(isFromHomeFragment) {
                              val resultIntent = Intent()
                              // The home caller receives the scanned result unparsed under "data",
                              // whatever its format.
                              resultIntent.putExtra("data",result.toString())
                              setResult(RESULT_OK,resultIntent)
                              finish()
                          } else {
                              // Parse the CryptoFenmelin format: #CryptoFenmelin::...,"address":"0x...","amount":"..."}

                              // A code with the prefix but without the address or the amount field is
                              // refused like a code of another form.
                              if (result.text.trim().startsWith("#CryptoFenmelin::") &&
                                  result.text.indexOf("0x") in 0 until result.text.lastIndexOf("\",\"amount\"")) {

                                  // Extract the address part
                                  val address = result.text.substring(
                                      result.text.indexOf("0x"),
                                      result.text.lastIndexOf("\",\"amount\"")
                                  )
                                  // The address runs from the first "0x" to the last
                                  // "\",\"amount\"". Scanning
                                  // "#CryptoFenmelin::{\"address\":\"0xAB12\",\"amount\":\"5\"}"
                                  // yields address "0xAB12" and amount "5".
                                  Log.d("Address", address)

                                  // Extract the amount
                                  val amount = result.text
                                      .substringAfter("amount\":\"")
                                      .substringBefore("\"}")
                                  // Kotlin's substringAfter and substringBefore return the whole
                                  // input when a delimiter is missing. In that case amount falls
                                  // back to the full text rather than empty.
                                  Log.d("Amount", amount)


                                  // Create intent with scanned data
                                  val resultIntent = Intent().apply {
                                      putExtra("wallet_address", address)
                                      putExtra("amount", amount)
                                  }
                                  setResult(RESULT_OK, resultIntent)
                                  finish()
                              } else {
                                  MethodMaster.showToast(
                                      activity,
                                      "This is not this type of wallet generated QR Code. Please enter details manually",
                                      Toast.LENGTH_LONG
                                  )
                                  // Codes without the prefix end the scan with RESULT_CANCELED
                                  // instead of waiting for another code.
                                  setResult(RESULT_CANCELED)
                                  finish()
                              }
                          }
                        }
                    }

                    // Set error callback
                    errorCallback = ErrorCallback { error ->
                        runOnUiThread {
                            // An error only shows a toast. The activity stays open, and tapping
                            // the view retries the preview.
                            Toast.makeText(
                                activity,
                                "Camera initialization error: ${error.message}",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                // Tap to start scanning
                scannerView.setOnClickListener {
                    codeScanner?.startPreview()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        codeScanner?.startPreview()
    }

    override fun onPause() {
        // The camera is released before super.onPause() so another app can open it. onResume
        // restarts the preview.
        codeScanner?.releaseResources()
        super.onPause()
    }
}
