package com.fenmelin.cryptowallet

import android.os.Looper
import com.fenmelin.cryptowallet.utils.TinyDB
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stand-in ledger's funded wallet, stored as ImportWalletActivity stores an imported private key. */
object StoredWallet {
    const val ADDRESS = "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23"
    const val PRIVATE_KEY = "0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318"
    const val PASSWORD = "Secret#123"

    /** Points the node and API settings at [apiUrl] (by default a closed local port, where every call fails) and stores the wallet. */
    fun store(apiUrl: String = "http://127.0.0.1:9", network: String = "ETH_RINKEBY") {
        System.setProperty("wallet.node.url", apiUrl)
        System.setProperty("wallet.api.url", apiUrl)
        TinyDB(RuntimeEnvironment.getApplication()).apply {
            putBoolean("seen_on_boarding", true)
            putBoolean("is_create_or_import", true)
            putString("wallet_address", ADDRESS)
            putString("private_key", PRIVATE_KEY)
            putString("password", PASSWORD)
            putString("chain_network", "chain_ethereum")
            putString("network", network)
        }
    }
}

/** Idles the main looper until [done] holds, for up to 20 s. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

fun settle(rounds: Int = 10) = repeat(rounds) {
    Thread.sleep(50)
    shadowOf(Looper.getMainLooper()).idle()
}
