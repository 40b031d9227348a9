package com.torvenix.pellanix.basecommons.base

import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.network.ApiException

/**
 * 视图模型基类：统一处理请求失败。
 */
open class BaseViewModel : ViewModel() {

    /**
     * Shows the server's message for a failed envelope (ApiException), else a generic request
     * failure. Called from the flows' catch on the main thread.
     */
    fun handlerError(e: Throwable) {
        e.printStackTrace()
        val context = BaseApplication.getContext()
        val message = (e as? ApiException)?.errorMsg?.takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.base_request_failed)
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    // 调用方也写作 handleError
    fun handleError(e: Throwable) = handlerError(e)
}
