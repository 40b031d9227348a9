/*
 * Checks through the Umeng share API whether the app for a chosen share target is installed,
 * showing a toast when it is not. It also offers fixed toasts for cancelled and successful shares.
 */
package com.torvenix.pellanix.basecommons.utils

import android.app.Activity
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlin.jvm.JvmStatic

object ShareUtils {

    @JvmStatic
    fun checkShareInstalled(activity: Activity?, share_media: SHARE_MEDIA) {
        // Only these four targets are checked, and any other target passes silently. The method
        // returns nothing, so the toast is the only sign of the outcome.
        if (share_media == SHARE_MEDIA.WEIXIN) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.show(activity, "未安装微信")
                return
            }
        } else if (share_media == SHARE_MEDIA.QQ) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.show(activity, "未安装QQ")
                return
            }
        } else if (share_media == SHARE_MEDIA.QZONE) {
            // The QZONE target shows the same message as QQ.
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)) {
                ToastUtils.show(activity, "未安装QQ")
                return
            }
        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtils.show(activity, "未安装微信")
                return
            }
        }
    }

    fun showShareCancelToast(activity: Activity?) {
        ToastUtils.show(activity, "分享取消")
    }

    fun showShareSuccessToast(activity: Activity?) {
        ToastUtils.show(activity, "分享成功")
    }
}
