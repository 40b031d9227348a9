package com.torvenix.pellanix.basecommons.network

import com.torvenix.pellanix.basecommons.utils.MainThreadExecutor
import com.torvenix.pellanix.forum.ReqLogInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit of one domain: the shared client (its pool) with the app's access headers and
 * the user's token on each request (ReqLogInterceptor; the VIP centre's calls carry no token of
 * their own), Gson bodies, suspend and RxJava2 returns. A Call's callback comes on the main thread,
 * as Retrofit delivers it by itself on a device (suspend calls resume on their own dispatcher).
 */
object RetrofitFactory {

    private val signedClient by lazy { OkHttpHelper.getSyvimexClient().newBuilder().addInterceptor(ReqLogInterceptor()).build() }

    fun factory(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(signedClient)
        .callbackExecutor(MainThreadExecutor)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
