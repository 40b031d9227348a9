package com.torvenix.pellanix.basecommons.network

import com.torvenix.pellanix.forum.ReqLogInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The one OkHttpClient that the app's Retrofit domains share (one connection pool). Each request
 * carries the app's access headers and the signed-in user's token (ReqLogInterceptor), which the
 * calls without the token among their own parameters (the VIP centre's) rely on.
 */
object OkHttpHelper {

    private const val TIMEOUT_SECONDS = 20L

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(ReqLogInterceptor())
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    @JvmStatic
    fun getSyvimexClient(): OkHttpClient = client
}
