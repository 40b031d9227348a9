/*
 * Takes each home content bean from a flow, logs how long the request took into a shared builder,
 * posts the bean to LiveData, and saves the full log text under the "app_mod_boutique" key.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import kotlinx.coroutines.flow.FlowCollector

internal class BoutiqueCollector(
    private val builder: StringBuilder,
    private val startTime: Long,
    private val liveData: MutableLiveData<DataHomeContentBean>
) : FlowCollector<DataHomeContentBean?> {

    private suspend fun emitBean(bean: DataHomeContentBean?) {
        // Elapsed milliseconds since startTime: a start of 1000 and now 1250 gives 250. The line
        // is appended before saving, so the stored text includes it.
        builder.append("1、精品MOD-完成请求时间：${System.currentTimeMillis() - startTime}")
            .append("\n")
        liveData.postValue(bean)
        ConfigManager.put("app_mod_boutique", builder.toString())
    }

    override suspend fun emit(value: DataHomeContentBean?) {
        emitBean(value)
    }
}
