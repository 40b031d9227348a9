/*
 * Builds the catch handler for the cloud-share upload flow. It prints the stack trace, logs the
 * failure and reports null to the listener.
 */
package com.torvenix.pellanix.sandbox.vm

import android.util.Log
import com.torvenix.virutalbox_floating.bean.ShareCloudSuccessBean
import download.ResultCallback
import kotlinx.coroutines.flow.FlowCollector

internal fun addCloudShareCatch(
    listener: ResultCallback<ShareCloudSuccessBean?>
): suspend FlowCollector<ShareCloudSuccessBean?>.(Throwable) -> Unit = onCatch@{
    it.printStackTrace()
    Log.i("Sam.Rivers", "分享存档上传失败")
    listener.onResult(null)
}
