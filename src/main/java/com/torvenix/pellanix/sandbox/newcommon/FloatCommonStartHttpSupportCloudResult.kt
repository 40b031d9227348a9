/*
 * Sends the fixed "0##0" cloud result to the listener. The error path uses it.
 */
package com.torvenix.pellanix.sandbox.newcommon

import cloud.CloudManager
import com.fennonor.aidl.IResultListener

/**
 * FloatCommonStart Kt 层方法：回调默认的云存档结果 "0##0"
 */
internal suspend fun FloatCommonStart.floatCommonStartHttpSupportCloudResult(floatResultListener: IResultListener) {
    aidlResultBack(CloudManager.getInstance().RESPONSE_CLOUD_SHOW, "0##0", floatResultListener)
}
