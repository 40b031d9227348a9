/*
 * After five seconds, reports the app info, hands a message with what -1006 and the package name
 * to c_2.f().q, and counts a retry. The third retry shows an error toast and finishes; earlier
 * ones ask the hint singleton to auto-install again, finishing on one callback and restarting the
 * progress display on the other.
 */
package com.torvenix.pellanix.sandbox.ui.activity

import android.os.Message
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.viewmodel.SandboxErrorReportVM
import com.torvenix.pellanix.sandbox.newcommon.SandboxCommonHint
import lq.c_2

suspend fun ModDownloadInstallStartActivity.showLoadProgressAfterDelay() {
    kotlinx.coroutines.delay(5000)
    val vm = SandboxErrorReportVM()
    vm.report(mAppInfo)
    val messages = Message()
    messages.what = -1006
    messages.obj = mAppInfo.apppackagename
    c_2.f().q(messages)
    // Give up after the third failed attempt
    this.retryNumber += 1
    if (this.retryNumber == 3){
        ToastUtils.show("安装出错，请重新安装或者安装到本地")
        this.finish()
        return
    }
    SandboxCommonHint.getInstance().autoInstallApk(
        this@showLoadProgressAfterDelay,
        this@showLoadProgressAfterDelay.mAppInfo,
        false,
        { this@showLoadProgressAfterDelay.finish() }
    ) { this@showLoadProgressAfterDelay.startShowLoadProgress() }
}
