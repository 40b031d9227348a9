/*
 * Hands out Retrofit service proxies, cached per interface class, for a base URL that each
 * subclass supplies. Each lookup compares getBaseUrl() with the URL the current Retrofit was built
 * from and, on any change, rebuilds it and empties the cache. All three fields are guarded by one
 * lock on the RetrofitManager class, shared by every subclass.
 */
package com.torvenix.pellanix.basecommons.network

import retrofit2.Retrofit

/**
 * 子类继承基类RetrofitManager，通过 getBaseUrl 提供各自的 BaseUrl
 */
 abstract class RetrofitManager {

    //默认用baseurl创建retrofit
    private var builtUrl: String = getBaseUrl()
    private var retrofit: Retrofit = RetrofitFactory.factory(builtUrl)
    /**
     * Keyed by interface class; emptied whenever the base URL changes.
     */
    private val apiMap: MutableMap<Class<*>, Any> = mutableMapOf()

    //获取具体的BaseUrl
    abstract fun getBaseUrl(): String

    private fun <T : Any> getService(c: Class<T>): T {
        // 域名设置改变后（如指向本机服务）按新地址重建 retrofit，已缓存的接口一并作废
        synchronized(RetrofitManager::class.java) {
            val url = getBaseUrl()
            // Plain string comparison, so even a trailing-slash difference forces a rebuild.
            if (url != builtUrl) {
                builtUrl = url
                retrofit = RetrofitFactory.factory(url)
                apiMap.clear()
            }
        }
        //双重检测机制
        val service: T
        val cached = synchronized(RetrofitManager::class.java) { apiMap[c] }
        if (cached == null) {
            //保证同步，同时只有一部分的代码块只能有一个线程进入
            synchronized(RetrofitManager::class.java) {
                service = retrofit.create(c)
                //apiMap中是否已包含这个key
                if (apiMap[c] == null) {
                    apiMap[c] = service as Any
                }
            }
        } else {
            service = cached as T
        }
        return service
    }

    /**
     * 通过 getApiService获取Api对应的接口类
     * @param apiClass Api的类型
     * @param <T> 接口类型
     * @return 返回对应的接口类
     */
    fun <T : Any> getApiService(apiClass: Class<T>): T {
        return getService(apiClass)
    }
}
