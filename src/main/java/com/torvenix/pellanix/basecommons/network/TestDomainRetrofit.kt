/*
 * Same pattern for the API_DOMAIN property: a shared, lazily created instance whose Retrofit
 * follows that property's current value on each service lookup.
 */
package com.torvenix.pellanix.basecommons.network

import com.torvenix.resource.Provider

class TestDomainRetrofit:RetrofitManager() {

    companion object {
        val instance by lazy {
            TestDomainRetrofit()
        }

        // JVM 名称与 instance 的 getter 冲突，故改名
        @JvmName("getInstance1")
        fun getInstance(): TestDomainRetrofit = instance
    }
    override fun getBaseUrl(): String = Provider.getProperty("API_DOMAIN")

}
