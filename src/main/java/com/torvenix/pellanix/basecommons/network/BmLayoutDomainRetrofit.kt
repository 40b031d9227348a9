package com.torvenix.pellanix.basecommons.network

import com.torvenix.resource.Provider

/**
 * 访问首页布局服务器（SYVIMEX_LAYOUT_DOMAIN）的 Retrofit 对象
 */
class BmLayoutDomainRetrofit : RetrofitManager() {

    companion object {
        private val singleton by lazy {
            BmLayoutDomainRetrofit()
        }

        fun getInstance(): BmLayoutDomainRetrofit = singleton
    }

    /**
     * Read during base construction, and again on each service lookup, so it must not use this
     * class's fields.
     */
    override fun getBaseUrl(): String = Provider.getValue("SYVIMEX_LAYOUT_DOMAIN")

}
