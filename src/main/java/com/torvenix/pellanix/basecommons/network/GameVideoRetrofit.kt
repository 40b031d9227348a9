package com.torvenix.pellanix.basecommons.network

import com.torvenix.resource.Provider

/**
 * 访问游戏视频接口的 Retrofit 对象；视频接口与论坛同在 SYVIMEX_FORUM_DOMAIN
 */
class GameVideoRetrofit : RetrofitManager() {

    companion object {
        private val singleton by lazy {
            GameVideoRetrofit()
        }

        fun getInstance1(): GameVideoRetrofit = singleton
    }

    /**
     * Read during base construction, and again on each service lookup, so it must not use this
     * class's fields.
     */
    override fun getBaseUrl(): String = Provider.getValue("SYVIMEX_FORUM_DOMAIN")

}
