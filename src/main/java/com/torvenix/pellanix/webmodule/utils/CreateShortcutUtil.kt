/*
 * Pins a home-screen shortcut that opens a URL in BmWebViewActivity. The public method loads the
 * icon with Glide at 64x64. Both its success and failure callbacks call the private overload,
 * which takes the same values in a different order. That overload uses the logo resource when no
 * bitmap arrived, requests the pin and then shows a dialog pointing to the shortcut permission.
 */
package com.torvenix.pellanix.webmodule.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.component.receiver.CloudReceiver

object CreateShortcutUtil {
    fun addShortCutCompact(context: Context, gameName: String, icon: String, appId: String, url: String) {
        val options = RequestOptions()
        options.override(64, 64)
        Glide.with(context).asBitmap().load(icon).apply(options).into(object : Target<Bitmap?> {
            override fun onLoadStarted(placeholder: Drawable?) {}
            override fun onLoadFailed(errorDrawable: Drawable?) { //加载失败
                // Failure still creates the shortcut; passing null makes the default logo the
                // icon.
                addShortCutCompact(gameName, context, appId, null, url)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {//加载成功
                addShortCutCompact(gameName, context, appId, resource, url)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
            override fun getSize(cb: SizeReadyCallback) {}
            override fun setRequest(request: Request?) {}
            override fun getRequest(): Request? {
                return null
            }

            override fun onStart() {}
            override fun onStop() {}
            override fun onDestroy() {}
            override fun removeCallback(cb: SizeReadyCallback) {}
        })
    }

    private fun addShortCutCompact(
        gameName: String, context: Context, appId: String, icon: Bitmap?, url: String) {
        // When the launcher cannot pin shortcuts, nothing happens and no dialog is shown.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val shortcutIntent = Intent(context, BmWebViewActivity::class.java)
            shortcutIntent.putExtra("url", url)
            shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // A shortcut intent must carry an action, hence ACTION_VIEW.
            shortcutIntent.action = Intent.ACTION_VIEW
            // The id is "bm" plus appId, so the same appId always maps to the same shortcut id,
            // e.g. appId "42" gives "bm42".
            val pinShortcutInfo = ShortcutInfoCompat.Builder(context, "bm$appId")
                .setIcon(if (icon == null) IconCompat.createWithResource(context, R.drawable.logo_icon) else IconCompat.createWithBitmap(icon))
                .setShortLabel(gameName)
                .setIntent(shortcutIntent)
                .build()
            val pinnedShortcutCallbackIntent = Intent(context, CloudReceiver::class.java)
            // The fixed request code 0 with FLAG_CANCEL_CURRENT means each call cancels the
            // previous PendingIntent and creates a new one. CloudReceiver receives it when the
            // launcher reports a successful pin.
            val successCallback = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_CANCEL_CURRENT)
            ShortcutManagerCompat.requestPinShortcut(context, pinShortcutInfo, successCallback.intentSender)

            // The dialog appears right after the request, without waiting for the pin result.
            BMDialogUtils.createCommonDialog(context, "创建桌面快捷方式提醒",
                "已尝试将游戏添加到桌面，您可退回手机桌面查看，若桌面未显示，需开启\"创建桌面快捷方式\"权限",
                "知道了", "开启权限", object : BmCommonDialog.OnDialogClickListener {
                override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
                    // 3 是“开启权限”按钮
                    if (sum == 3) {
                        SystemUtil.openPermissionSettings(context)
                    }
                }
            }).show()
        } else {
            //当前版本桌面不支持createShortCut的方法
        }
    }
}
