/*
 * Inflates its view binding in onCreate, sets the binding root as content, then points the WebView
 * at a local asset URL and wires the close view to finish().
 */
package com.fenmelin.cryptowallet.activity

import android.os.Bundle
import com.fenmelin.cryptowallet.activity.base.BaseActivity
import com.fenmelin.cryptowallet.databinding.ActivityTermsAndConditionsBinding

/**
 * Shows the terms page shipped with the app; close goes back.
 */
class TermsAndConditionsActivity : BaseActivity() {
    private var binding: ActivityTermsAndConditionsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsAndConditionsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The android_asset path is read from the APK's own assets, so loading needs no network.
        binding?.webView?.loadUrl("file:///android_asset/terms_and_conditions.html")
        binding?.close?.setOnClickListener {
            finish()
        }
    }
}
