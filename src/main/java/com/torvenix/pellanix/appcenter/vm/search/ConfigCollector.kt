/*
 * Forwards every config the search-config flow emits, null included, to the view model's
 * configLiveData; postValue lets emission happen off the main thread.
 */
package com.torvenix.pellanix.appcenter.vm.search

import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * Description:搜索页面借助Flow加载搜索配置
 */
class ConfigCollector(private val vm: SearchKeyVM) : FlowCollector<CommonSingleConfig?>{
    override suspend fun emit(value: CommonSingleConfig?) {
        onConfig(value)
    }

    private suspend fun onConfig(config: CommonSingleConfig?)= vm.configLiveData.postValue(config)

}
