package com.torvenix.pellanix.basecommons.network

import com.torvenix.resource.Provider
import kotlin.jvm.JvmName

/**
 * 访问旧服务器接口对象
 */
class ApiOldRetrofit : RetrofitManager() {
    /**
     * Rebuilt on every access; the path keeps its trailing slash.
     */
    override fun getBaseUrl(): String =
        Provider.getValue("API_DOMAIN") + "v3571/"

    /**
     * One shared instance, created on first use under lazy's default synchronized mode.
     */
    companion object {

        /**
         *  获取访问旧服务器对象
         */
        val instance: ApiOldRetrofit by lazy { ApiOldRetrofit() }

        // Renamed on the JVM so it does not clash with the getter of [instance]
        @JvmName("getInstance1")
        fun getInstance(): ApiOldRetrofit = instance
    }
}
