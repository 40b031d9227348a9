/*
 * Forwards each value from the cloud-share upload flow to the listener after logging success. A
 * null value is passed on unchanged, so it looks like the error case.
 */
package com.torvenix.pellanix.sandbox.vm

import android.util.Log
import com.torvenix.virutalbox_floating.bean.ShareCloudSuccessBean
import download.ResultCallback
import kotlinx.coroutines.flow.FlowCollector

internal class AddCloudShareCollector(
    private val listener: ResultCallback<ShareCloudSuccessBean?>
): FlowCollector<ShareCloudSuccessBean?> {
    override suspend fun emit(value: ShareCloudSuccessBean?) {
        Log.i("Sam.Rivers", "分享存档上传成功")
        listener.onResult(value)
    }
}
