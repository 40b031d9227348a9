/*
 * Feeds collectionTabInfoLD from a config flow: each config's URL-encoded value is decoded as
 * UTF-8, parsed by Gson into UpConfigCollectionEntity, and its dataList posted.
 */
package com.torvenix.upcloud.viewModel

import com.google.gson.Gson
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.upcloud.bean.UpConfigCollectionEntity
import kotlinx.coroutines.flow.FlowCollector
import java.net.URLDecoder

/**
 *@description:合集配置解析
 * 配置值经过 URL 编码,需要先解码
 */
class CommonConfigCollector(private val vm: UpRecommendVM) : FlowCollector<CommonSingleConfig?> {
    override suspend fun emit(value: CommonSingleConfig?) {
        handleConfig(value)
    }

    private suspend fun handleConfig(config: CommonSingleConfig?) {
        config?.let {
            // runCatching turns any decode or parse failure into a posted null instead of an
            // exception.
            val entity = runCatching {
                val jsonStr = URLDecoder.decode(it.value, "UTF-8")
                Gson().fromJson(jsonStr, UpConfigCollectionEntity::class.java)
            }.getOrNull()
            vm.collectionTabInfoLD.postValue(entity?.dataList)
        }

    }


}
