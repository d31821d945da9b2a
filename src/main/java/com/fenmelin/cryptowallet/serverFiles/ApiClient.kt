package com.fenmelin.cryptowallet.serverFiles

import android.os.Handler
import android.os.Looper
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit instance of every API call; each call passes its full URL. Callbacks run on the
 * main thread. The setting wallet.api.url (scheme, host and port) sends every call there instead,
 * keeping path and query.
 */
object ApiClient {

    private var retrofit: Retrofit? = null

    fun getClient(): Retrofit {
        retrofit?.let { return it }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            val target = System.getProperty("wallet.api.url")?.toHttpUrlOrNull()
            if (target == null) {
                chain.proceed(request)
            } else {
                val url = request.url.newBuilder()
                    .scheme(target.scheme).host(target.host).port(target.port).build()
                chain.proceed(request.newBuilder().url(url).build())
            }
        }.build()
        val handler = Handler(Looper.getMainLooper())
        return Retrofit.Builder()
            .baseUrl("https://explorer.ledger.example/")
            .client(client)
            .callbackExecutor { handler.post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .also { retrofit = it }
    }
}
