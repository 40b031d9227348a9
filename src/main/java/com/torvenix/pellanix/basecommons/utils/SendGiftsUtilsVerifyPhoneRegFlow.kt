/*
 * Builds a flow that emits the data from checkPhone. On any error it prints the stack trace and
 * posts callback(false).
 */
package com.torvenix.pellanix.basecommons.utils

import android.text.TextUtils
import app.api3.CommonApi
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal fun verifyPhoneRegFlow(
    api: CommonApi,
    map: Map<String, Any>,
    callback: (Boolean) -> Unit
): Flow<String?> = flow {
    emit(api.checkPhone(map).data())
}.catch { ex ->
    ex.printStackTrace()
    // Toast only for ApiException with a non-empty errorMsg; other errors are just logged.
    if (ex is ApiException && !TextUtils.isEmpty(ex.errorMsg)) {
        DelayedTaskUtils.post { ToastUtils.showToast(ex.errorMsg) }
    }
    DelayedTaskUtils.post { callback(false) }
}
