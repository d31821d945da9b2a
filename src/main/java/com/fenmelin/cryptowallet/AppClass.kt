/*
 * Application subclass that, when the process starts, keeps the application context in a companion
 * field for static lookup and makes sure the JCA provider registered as "BC" is the bundled
 * BouncyCastle class at first priority.
 */
package com.fenmelin.cryptowallet

import android.app.Application
import android.content.Context
import android.os.StrictMode
import java.security.Security
import org.bouncycastle.jce.provider.BouncyCastleProvider

class AppClass : Application() {

    override fun onCreate() {
        super.onCreate()
        // Until this runs, getAppContext returns null; the field is a public var, so other code
        // can also replace it.
        context = applicationContext
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        setupBouncyCastle()
    }

    companion object {
        var context: Context? = null

        fun getAppContext(): Context? {
            return context
        }
    }

    // Replaces the platform "BC" provider with the bundled BouncyCastle provider at top priority.
    private fun setupBouncyCastle() {
        // When no provider is registered under "BC", nothing is removed or inserted.
        val provider = Security.getProvider("BC") ?: return
        // Leaves an already bundled provider where it is instead of swapping it again.
        if (provider.javaClass.equals(BouncyCastleProvider::class.java)) {
            return
        }
        Security.removeProvider("BC")
        Security.insertProviderAt(BouncyCastleProvider(), 1)
    }
}
