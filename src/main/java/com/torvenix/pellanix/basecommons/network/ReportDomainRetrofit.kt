package com.torvenix.pellanix.basecommons.network

import com.torvenix.resource.Provider

/**
 * 访问数据上报服务器（DATA_REPORT_DOMAIN）的 Retrofit 对象
 */
class ReportDomainRetrofit : RetrofitManager() {

    companion object {
        private val singleton by lazy {
            ReportDomainRetrofit()
        }

        fun getInstance(): ReportDomainRetrofit = singleton
    }

    /**
     * Read during base construction, and again on each service lookup, so it must not use this
     * class's fields.
     */
    override fun getBaseUrl(): String = Provider.getValue("DATA_REPORT_DOMAIN")

}
