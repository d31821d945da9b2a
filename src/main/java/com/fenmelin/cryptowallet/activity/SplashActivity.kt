package com.fenmelin.cryptowallet.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.fenmelin.cryptowallet.activity.base.BaseActivity
import com.fenmelin.cryptowallet.databinding.ActivitySplashBinding

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    private var binding: ActivitySplashBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        preset()
    }

    private fun preset() {
        // After 2.5 seconds, opens onboarding if it has not been seen, home if a wallet was
        // created or imported, and wallet setup otherwise.
        // Nothing opens once the splash is gone (Back during the wait).
        Handler(Looper.getMainLooper()).postDelayed({
            if (isDestroyed) return@postDelayed
            if (getTinyDB()?.getBoolean("seen_on_boarding") == false) {
                startActivity(OnBoardingActivity::class.java)
            } else if (getTinyDB()?.getBoolean("is_create_or_import") == true) {
                startActivity(Intent(this, HomeActivity::class.java))
            } else {
                startActivity(Intent(this, WalletSetupActivity::class.java))
            }
            // Removes the splash from the back stack so Back does not return to it.
            finish()
        }, 2500)
    }
}
