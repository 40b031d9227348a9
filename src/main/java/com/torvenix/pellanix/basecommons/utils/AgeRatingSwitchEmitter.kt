/*
 * Fetches the age-rating switch through ApkDownLoadUtils.apiDomainService with the given request
 * map and emits the response's data() value, which may be null, to the collector.
 */
package com.torvenix.pellanix.basecommons.utils

import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

/**
@Description:获取年龄分级开关
 */
internal suspend fun FlowCollector<Boolean?>.emitAgeRatingSwitch(map: Map<String, Any>) {
    emit(ApkDownLoadUtils.apiDomainService
        .getAgeRatingSwitch(map)
        .data())
}
