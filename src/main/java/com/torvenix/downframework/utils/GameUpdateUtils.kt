/*
 * Decides what happens when a game is opened: it either launches at once or first shows a
 * two-button dialog offering an update or a reinstall. Per-package keys in ConfigManager, named
 * mod_upload_ plus the package name, record that the user ticked the no-more box, and
 * updateDialogShow skips its dialogs once that flag is set. Launching goes through
 * GameUtil.gameResume when isAutoResume is true and AppInstallUtils.launchApp otherwise. This
 * choice repeats in each branch. Only modListId values 1, 2 and 3 lead to any action.
 */
package com.torvenix.downframework.utils

import game.GameUtil
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.core.text.HtmlCompat
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonTwoButtonDialog
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo

object GameUpdateUtils {
    /**
     * Returns whatever ConfigManager.getBoolean yields for mod_upload_<packageName>, after logging
     * the same lookup.
     */
    fun isModUploaded(packageName: String):Boolean{
        Log.i("updateDialogShow", "mod_upload = ${ConfigManager.getBoolean("mod_upload_${packageName}")}")
        return ConfigManager.getBoolean("mod_upload_${packageName}")
    }

    /**
     * Compares the stored version code with the given one; this code is written next to the flag
     * when the no-more box is ticked. A null stored value yields false. Example: stored 120 with
     * versioncode 120 gives true, and 121 gives false.
     */
    fun isModUploadVersionMatch(packageName: String, versioncode: Int):Boolean{
        Log.i("updateDialogShow", "mod_upload_version_code = ${ConfigManager.getInt("mod_upload_version_code_${packageName}")}")
        val versionCode =  ConfigManager.getInt("mod_upload_version_code_${packageName}")
        if (versionCode != null){
            return versionCode.toInt() == versioncode

        }
        return false
    }

    fun updateDialogShow(context: Context, packageName: String, info: AppInfo){
        Log.i("updateDialogShow", "modListId = ${info.modListId} versioncode = ${info.versioncode}")
        // Ids 1 and 2 offer an update and id 3 offers an uninstall and reinstall. With no else
        // branch, any other id returns without showing anything.
        when(info.modListId){
            1L,2L->{
                // Once the no-more flag is set for this package, no dialog appears and the game
                // launches directly.
                if (isModUploaded(packageName)){
                    if (info.isAutoResume){
                        GameUtil.gameResume(context, info.appid.toString(), packageName, info.appname, info.openFloatBall)
                    }else{
                        AppInstallUtils.launchApp(context, packageName)
                    }
                    return
                }
                val dialog = BmCommonTwoButtonDialog.createCancelable(context, 1, false)
                dialog.withCancelText(HtmlCompat.fromHtml("启动游戏<br/><font color=\"#909090\"><small><small>（本次不更新）</small></small></font>", HtmlCompat.FROM_HTML_MODE_LEGACY))
                    .withConfirmText("立即更新")
                    .withContentText("检测到游戏有更新，是否立即更新？")
                    .withTitleText("游戏更新提醒")
                    .withNoMoreText("忽略该游戏更新提醒（游戏启动时不再提醒）").show()
                // The listener is attached after show(), so it only reacts to clicks made on the
                // open dialog.
                dialog.withListener { bmCommonDialog, viewID ->
                    if (bmCommonDialog != null && bmCommonDialog.isNoMoreChecked){
                        ConfigManager.put("mod_upload_${packageName}", true)
                        ConfigManager.put("mod_upload_version_code_${packageName}", info.versioncode)
                        info.state = 5
                        info.appstatus = 2
                        AppCache.update(info)
                        AppCache.save(info)
                    }
                    // viewID 3 starts the update download through
                    // AppDownloadUtils.handleDownloadWithAntiAddiction; any other id launches the
                    // current version.
                    if (viewID == 3){
                        AppDownloadUtils.handleDownloadWithAntiAddiction(context, info, null)
                    }else{
                        if (info.isAutoResume){
                            GameUtil.gameResume(context, info.appid.toString(), packageName, info.appname, info.openFloatBall)
                        }else{
                            AppInstallUtils.launchApp(context, packageName)
                        }
                    }
                }
            }
            3L->{
                if (isModUploaded(packageName)){
                    if (info.isAutoResume){
                        GameUtil.gameResume(context, info.appid.toString(), packageName, info.appname, info.openFloatBall)
                    }else{
                        AppInstallUtils.launchApp(context, packageName)
                    }
                    return
                }
                // The extra description is shown only for categoryId 2 or 8; it warns that
                // uninstalling also removes the sandboxed game and its saves. Other categories
                // pass an empty string.
                val text = if (info.categoryId == 2 || info.categoryId == 8) "卸载游戏会同步卸载沙箱内的游戏,且存档不会保留，请谨慎！" else ""
                val dialog = BmCommonTwoButtonDialog.createCancelable(context, 1, false)
                dialog.withCancelText(HtmlCompat.fromHtml("启动游戏<br/><font color=\"#909090\"><small><small>（本次不更新）</small></small></font>", HtmlCompat.FROM_HTML_MODE_LEGACY))
                    .withConfirmText("卸载游戏")
                    .withContentText("《${info.appname}》签名验证失败，为保证游戏的正常运行，是否同意卸载游戏重新安装？")
                    .withTitleText("温馨提示")
                    .withNoMoreText("忽略该游戏更新提醒（游戏启动时不再提醒）")
                    .withDescribeText(text).show()
                dialog.withListener { bmCommonDialog, viewID ->
                    if (bmCommonDialog != null && bmCommonDialog.isNoMoreChecked){
                        ConfigManager.put("mod_upload_${packageName}", true)
                        ConfigManager.put("mod_upload_version_code_${packageName}", info.versioncode)
                        info.state = 5
                        info.appstatus = 2
                        AppCache.update(info)
                        AppCache.save(info)
                    }
                    if (viewID == 3){
                        // If the package is still installed, the system app-details settings
                        // screen for it opens so it can be uninstalled there; if it is not
                        // installed, the download starts directly.
                        if (AppInstallUtils.isInstalled(context, packageName)){
                            val uninstallApp = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            uninstallApp.data = Uri.fromParts("package", packageName, null)
                            context.startActivity(uninstallApp)
                        }else{
                            AppDownloadUtils.handleDownloadWithAntiAddiction(context, info, null)
                        }
                    }else{
                        if (info.isAutoResume){
                            GameUtil.gameResume(context, info.appid.toString(), packageName, info.appname, info.openFloatBall)
                        }else{
                            AppInstallUtils.launchApp(context, packageName)
                        }
                    }
                }
            }
        }
    }
}
