/*
 * Feeds bannerInfoLD from a config flow: each config's URL-encoded value is decoded as UTF-8,
 * parsed by Gson into BannerConfigEntity, and its dataList posted.
 */
package com.torvenix.upcloud.viewModel

import com.google.gson.Gson
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.upcloud.bean.BannerConfigEntity
import kotlinx.coroutines.flow.FlowCollector
import java.net.URLDecoder

/**
 *@description:bannerConfig 解析
 * 配置值经过 URL 编码,需要先解码
 */
class BannerConfigCollector(private val vm: UpRecommendVM) : FlowCollector<CommonSingleConfig?> {
    override suspend fun emit(value: CommonSingleConfig?) {
        handleConfig(value)
    }

    private suspend fun handleConfig(config: CommonSingleConfig?) {
        // A null config posts nothing, so the LiveData keeps its last value.
        config?.let {
            // A decode or parse exception becomes null, so observers receive null rather than the
            // collector throwing.
            val entity = try {
                val jsonStr = URLDecoder.decode(it.value, "UTF-8")
                Gson().fromJson(jsonStr, BannerConfigEntity::class.java)
            } catch (e: Exception) {
                null
            }
            vm.bannerInfoLD.postValue(entity?.dataList)
        }

    }



}
