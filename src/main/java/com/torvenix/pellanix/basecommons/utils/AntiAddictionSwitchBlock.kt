/*
 * Runs the anti-addiction switch flow, suspending the caller until AntiAddictionSwitchCollector
 * has handled every emitted result.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
@Description:防沉迷开关流程
 */
internal suspend fun CoroutineScope.antiAddictionSwitchBlock(
    context: Context,
    isAntiAddictionOn: (isOn: Boolean) -> Unit,
) {
    // The same callback goes to both the onEach stage and the collector, which also receives this
    // coroutine scope.
    antiAddictionSwitchFlow(PublicParams.helper.getCommonParams(context), context)
        .onEachAntiAddictionSwitch(isAntiAddictionOn)
        .collect(
            AntiAddictionSwitchCollector(this, isAntiAddictionOn)
        )
}
