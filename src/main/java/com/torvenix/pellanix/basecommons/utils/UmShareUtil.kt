/*
 * Wraps the UMeng share SDK's installed-app check with toasts, and adds fixed success and cancel
 * toasts for share callbacks.
 */
package com.torvenix.pellanix.basecommons.utils

import com.pellanix.basecommonlib.utils.BMToast
import android.app.Activity

import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlin.jvm.JvmStatic

object UmShareUtil {

    @JvmStatic
    fun checkShareAppInstalled(activity: Activity?, share_media: SHARE_MEDIA) {
        // Only WeChat, WeChat Moments, QQ and QZone are checked, and any other platform passes
        // without a toast. QQ and QZone share one message, as do the two WeChat targets. Nothing
        // is returned, so callers learn the result only from the toast.
        if (SHARE_MEDIA.WEIXIN == share_media) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                BMToast.show(activity, "未安装微信")
            }
        } else if (SHARE_MEDIA.QQ == share_media) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                BMToast.show(activity, "未安装QQ")
            }
        } else if (SHARE_MEDIA.QZONE == share_media) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)) {
                BMToast.show(activity, "未安装QQ")
            }
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE == share_media) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                BMToast.show(activity, "未安装微信")
            }

        }
    }

    fun showShareSuccessToast(activity: Activity?) {
        BMToast.show(activity, "分享成功")
    }

    fun showShareCancelToast(activity: Activity?) {
        BMToast.show(activity, "分享取消")
    }
}
