/*
 * Prints the failure's stack trace, then reports the default result on the main dispatcher, so the
 * listener still gets an answer when the request fails.
 */
package com.torvenix.pellanix.sandbox.newcommon

import com.fennonor.aidl.IResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * FloatCommonStart Kt 层方法：查询云存档支持信息异常
 */
internal suspend fun FloatCommonStart.floatCommonStartHttpSupportCloudError(throwable: Throwable, floatResultListener: IResultListener) {
    throwable.printStackTrace()
    withContext(Dispatchers.Main) {
        floatCommonStartHttpSupportCloudResult(floatResultListener)   }
}
