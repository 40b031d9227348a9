/*
 * Requests the anti-addiction switch for the request map and the app's channel, then emits the
 * response's data into the collecting flow.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context

import com.torvenix.pellanix.basecommons.bean.AntiAddictionBean
import com.torvenix.pellanix.basecommons.network.ApiResponse

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<AntiAddictionBean?>.fetchAntiAddiction(
    map: Map<String, String>,
    context: Context
) {
    // The collector gets data() as returned, which may be null, and errors are not caught here.
    emit(ApkDownLoadUtils.apiDomainService
        .getAntiIndulgenceSwitch(
            map,
            AppChannelUtils.getChannel(context)
        )
        .data())
}
