/*
 * Handles each anti-addiction result. It logs the result, copies its modStartSwitch into the
 * cached bean, reports the download-location switch to the callback through
 * DelayedTaskUtils.mainThreadExecutor, and stores the copywriting text in the cache. A null result
 * reports false and saves a null bean. The callback always receives a value for a non-null result,
 * and only false for a null one.
 */
package com.torvenix.pellanix.basecommons.utils

import android.text.TextUtils
import android.util.Log
import com.torvenix.pellanix.basecommons.bean.AntiAddictionBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
@Description:防沉迷开关流程收集者
 */
class AntiAddictionSwitchCollector(
    private val scope: CoroutineScope,
    private val isAntiAddictionOn: (isOn: Boolean) -> Unit,
) : FlowCollector<AntiAddictionBean?> {

    override suspend fun emit(value: AntiAddictionBean?) {
        handleBean(value)
    }

    private suspend fun handleBean(bean: AntiAddictionBean?) {
        if (bean != null) {
            Log.i(
                "Dev.Log",
                "downloadLocationSwitch=" + bean.downloadLocationSwitch
                        + "#modStartSwitch=" + bean.modStartSwitch
                        + "#" + bean.countdownSwitch + "#" + bean.countdown
            )
            // If no bean is cached, apply is skipped and saveAntiAddictionBean receives null, as
            // in the null-result branch.
            val antiAddictionBean = ApkDownLoadUtils.antiAddictionBean
            antiAddictionBean?.apply {
                gameDownloadSwitch = bean.modStartSwitch
            }
            ApkDownLoadUtils.saveAntiAddictionBean(antiAddictionBean)

            // Only the exact string "on" gives true. Null, empty, or any other value such as "off"
            // gives false.
            if (!TextUtils.isEmpty(bean.downloadLocationSwitch)
                && bean.downloadLocationSwitch == "on"
            ) {
                DelayedTaskUtils.mainThreadExecutor.execute{
                    invokeTrueCallback(isAntiAddictionOn)

                }
            } else {
                DelayedTaskUtils.mainThreadExecutor.execute{
                    invokeFalseCallback(isAntiAddictionOn)

                }
            }
            // The copywriting key is written on every non-null result, so text left from an
            // earlier result is replaced with an empty string when content is empty.
            if (!TextUtils.isEmpty(bean.content)) {
                CacheUtils.putString(
                    "anti_addiction_copywriting",
                    bean.content)
            } else {
                CacheUtils.putString(
                    "anti_addiction_copywriting",
                    ""
                )
            }
        } else {
            // A null result reports false but leaves the cached copywriting text as it was.
            DelayedTaskUtils.mainThreadExecutor.execute{
                invokeFalseOnNull(isAntiAddictionOn)
            }
            ApkDownLoadUtils.saveAntiAddictionBean(null)
        }
    }

    /**
     * The three helpers each pass a fixed value. Two of them, the false and false-on-null helpers,
     * do the same thing under different names.
     */
    private companion object {
        private fun invokeTrueCallback(isAntiAddictionOn: (isOn: Boolean) -> Unit) {
            isAntiAddictionOn(true)
        }

        private fun invokeFalseCallback(isAntiAddictionOn: (isOn: Boolean) -> Unit) {
            isAntiAddictionOn(false)
        }

        private fun invokeFalseOnNull(isAntiAddictionOn: (isOn: Boolean) -> Unit) {
            isAntiAddictionOn(false)
        }
    }
}
