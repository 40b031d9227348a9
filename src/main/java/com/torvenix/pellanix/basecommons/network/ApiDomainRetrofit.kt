package com.torvenix.pellanix.basecommons.network

import com.torvenix.resource.Provider

/**
 * 访问新接口服务器（API_DOMAIN）的 Retrofit 对象
 */
class ApiDomainRetrofit : RetrofitManager() {

    companion object {
        val instance by lazy {
            ApiDomainRetrofit()
        }

        // JVM 名称与 instance 的 getter 冲突，故改名
        @JvmName("getInstance1")
        fun getInstance(): ApiDomainRetrofit = instance

        // 调用方也写作 getInstance1()
        @JvmName("getInstance1Kt")
        fun getInstance1(): ApiDomainRetrofit = instance
    }

    /**
     * Read during base construction, and again on each service lookup, so it must not use this
     * class's fields.
     */
    override fun getBaseUrl(): String = Provider.getValue("API_DOMAIN")

}
