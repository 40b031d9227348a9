/*
 * Runs on image upload failure: signals uploadErrorLiveData to observers, then shows a toast on
 * the application context.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ToastUtils

class UploadErrorCallback(
    private val vm: CommentDetailsVM
) : () -> Unit {
    override operator fun invoke() {
        vm.uploadErrorLiveData.postValue(Unit)
        ToastUtils.showToast(BaseApplication.instance, "图片上传错误，请重新申请")
    }
}
