/*
 * Reacts to the two buttons of the accelerate tips dialog, the last step before a sandboxed game
 * starts. Accelerate looks up the app's mod entry in one of two lists on the home fragment,
 * gathers an icon URL and a bitmap icon, and opens the VPN start screen with the app's details.
 * Cancel starts the game directly through the shared FloatCommonStart, unless the floating ball is
 * wanted but overlay permission is missing. Both paths finish by running the optional startGame
 * callback once the launch has begun.
 */
package com.torvenix.pellanix.sandbox.newcommon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ActivityStackManager
import com.torvenix.pellanix.basecommons.utils.BitmapUtils
import com.torvenix.pellanix.basecommons.view.dialog.AccelerateTipsDialog
import com.torvenix.pellanix.sandbox.dialog.PermissionRequestDialog
import com.torvenix.pellanix.sandbox.ui.activity.VpnStartActivity
import com.torvenix.pellanix.sandbox.ui.fragment.NewSandboxHomeFragment
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import com.solrotro.virtualbox_core.bean.PackageAppData

/**
 * Every constructor value is kept as given and passed on at click time, so the dialog must be
 * built with the final launch arguments.
 */
class FloatCommonStartGameStartListener(
    private val openFloatBall: Int,
    private val start: FloatCommonStart,
    private val context: Context?,
    private val isModshortcut: Boolean,
    private val appId: String?,
    private val packageName: String?,
    private val appName: String?,
    private val isNetWork: Boolean,
    private val isSandboxAppStart: Boolean,
    private val skipTime: Int,
    private val startGame: (() -> Unit)?,
    private val activity: Activity,
) : AccelerateTipsDialog.AccelerateTipsListener {

    override fun onAccelerateClick() {
        try {
            var bean: PackageAppData? = null
            // Which list is searched depends on the install type; the first entry whose
            // packageName matches wins, and bean stays null if none does.
            if (ModAloneUtils.getInstance().modInstallApkType(packageName)) {
                for (m in NewSandboxHomeFragment.mModDataRemote) {
                    if (m.packageName == packageName) {
                        bean = m
                        break
                    }
                }
            } else {
                for (m in NewSandboxHomeFragment.mModDataSelf) {
                    if (m.packageName == packageName) {
                        bean = m
                        break
                    }
                }
            }
            // Falls back to the base application when start has no context of its own, so the
            // intent and package manager always have a context.
            val application = start.content ?: BaseApplication.getBaseApplication()
            val intent = Intent(application, VpnStartActivity::class.java)
            val vpnStartBundle = Bundle()
            if (bean?.iconHttp != null) {
                vpnStartBundle.putString("iconHttp", bean.iconHttp)
            } else {
                // Used only when no remote icon URL came from the mod entry, so the icon URL comes
                // from the stored record for this package.
                val entity = SandboxAppDbUtils.getEntity(packageName)
                if (entity.iconHttp != null) {
                    vpnStartBundle.putString("iconHttp", entity.iconHttp)
                    Log.d("wzy", "bean.iconHttp: " + entity.iconHttp)
                }
            }
            // Clears the icon held by start first, so an icon from an earlier launch is not kept
            // if every lookup below fails.
            start.setGameVpnIcon(null)
            if (bean?.icon != null) {
                start.setGameVpnIcon(BitmapUtils.drawableToBitmap(bean.icon))
            } else {
                try {
                    val packageManager = application.packageManager
                    // A null packageName makes this throw, and the general catch below then leaves
                    // the icon null.
                    val applicationInfo = packageManager.getApplicationInfo(packageName!!, PackageManager.GET_META_DATA)
                    val icon = applicationInfo.loadIcon(packageManager)
                    start.setGameVpnIcon(BitmapUtils.drawableToBitmap(icon))
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    // A second try through getApplicationIcon, made only after the lookup by
                    // application info reports the name as not found.
                    try {
                        val icon = application.packageManager.getApplicationIcon(packageName!!)
                        start.setGameVpnIcon(BitmapUtils.drawableToBitmap(icon))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        start.setGameVpnIcon(null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    start.setGameVpnIcon(null)
                }

            }
            Log.d("wzy", "启动游戏2:" + "appId:" + appId + " packageName " + packageName + " packageName " + appName)
            vpnStartBundle.putString("packageName", packageName)
            vpnStartBundle.putString("appId", appId)
            vpnStartBundle.putString("appName", appName)
            Log.d("wzy", "启动游戏:" + "appId:" + appId + " packageName " + packageName + " packageName " + appName)
            // The VPN screen receives every value in one Bundle stored under the "bundle" extra,
            // not as separate extras.
            intent.putExtra("bundle", vpnStartBundle)
            activity.startActivity(intent)
            // Runs only after startActivity returns without throwing, so a failed launch never
            // triggers the callback.
            startGame?.invoke()
        } catch (e: Exception) {
            // Any failure above ends the click with just a log line, and none when the exception
            // has no message, so neither the VPN screen nor startGame runs.
            e.message?.let { Log.e("wzy", it) }
        }
    }

    override fun onCancelClick() {
        //这里进行继续走游戏启动的逻辑
        ModAloneUtils.getInstance().setHook403Alone32("")
        // The permission dialog is shown only when the floating ball is turned on (value 1) and
        // overlay permission is missing; in that case the game is not launched here and startGame
        // is not called.
        if (openFloatBall == 1 && !start.hasOverlayPermission(context)) {
            val topActivity = ActivityStackManager.instance.getTopActivity()
            if (topActivity != null) {
                val dialog = PermissionRequestDialog(topActivity, FloatCommonStartOnCancelClickCallback)
                dialog.show()
            } else {
                start.launchGame(isModshortcut, context, appId, packageName, appName, isNetWork, isSandboxAppStart, skipTime)
                startGame?.invoke()
            }
        } else {
            start.launchGame(isModshortcut, context, appId, packageName, appName, isNetWork, isSandboxAppStart, skipTime)
            startGame?.invoke()
        }
    }
}
