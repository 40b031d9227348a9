package com.torvenix.pellanix.basecommons.network

import com.torvenix.pellanix.basecommons.utils.MainThreadExecutor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit of one domain: the shared client, Gson bodies, suspend and RxJava2 returns.
 * A Call's callback comes on the main thread, as Retrofit delivers it by itself on a device (suspend
 * calls resume on their own dispatcher).
 */
object RetrofitFactory {

    fun factory(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpHelper.getSyvimexClient())
        .callbackExecutor(MainThreadExecutor)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
