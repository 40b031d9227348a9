/*
 * Supplies a shared, lazily created manager whose base URL is read from the SYVIMEX_TAURUS_DOMAIN
 * property on every service lookup, so a changed value rebuilds its Retrofit; both accessors
 * return that instance.
 */
package com.torvenix.pellanix.basecommons.network

import com.torvenix.resource.Provider

class TaurusDomainRetrofit: RetrofitManager() {
    companion object {
        val instance by lazy {
            TaurusDomainRetrofit()
        }

        // JVM 名称与 instance 的 getter 冲突，故改名
        @JvmName("getInstance1")
        fun getInstance(): TaurusDomainRetrofit = instance

        // 调用方也写作 getInstance1()
        @JvmName("getInstance1Kt")
        fun getInstance1(): TaurusDomainRetrofit = instance
    }
    override fun getBaseUrl(): String = Provider.getProperty("SYVIMEX_TAURUS_DOMAIN")

}
