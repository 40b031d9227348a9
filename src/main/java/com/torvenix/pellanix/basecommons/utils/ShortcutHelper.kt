/*
 * Pins launcher shortcuts that open a sandboxed package, the main screen, a web page, a mini app
 * or an app detail page, using the bundled logo_icon whenever no usable icon bitmap is available.
 * Most public create methods first skip ids that ShortcutCompatUtils already reports as existing,
 * then decide whether creation is allowed, and hand the work to a new Thread or to
 * ThreadPoolUtils. The private build methods then assemble an explicit VIEW intent and pass it to
 * ShortcutCompatUtils under the id "bm_" plus the package name or id, which is the same key the
 * existence checks use. Icons given as URLs are loaded synchronously through Glide, so that work
 * only runs on those background threads.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import androidx.core.graphics.drawable.IconCompat
import callback.ResultCallback
import com.bumptech.glide.Glide
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.ui.SchemeActivity
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo
import permission.ShortcutPermissionChecker

/**
 * 根据上层提供的Bitmap或者miniAppInfo，创建对应的桌面快捷键。
 */

object ShortcutHelper {

    /**
     * Builds the sandbox-launch shortcut for packageName. A null bitmap switches the icon to the
     * logo_icon resource and returns early; otherwise the bitmap is the icon, and the intent is
     * identical in both branches. No existence or permission check happens here, so callers must
     * do it first.
     */
    private fun buildBitmapShortcut(
        bitmap: Bitmap?,
        context: Context,
        packageName: String,
        label: String?,
        is64Apk: Boolean
    ) {
        bitmap ?: kotlin.run {
            ShortcutCompatUtils.addShortcut(context,
                "bm_${packageName}",
                IconCompat.createWithResource(context, R.drawable.logo_icon),
                label,
                Intent().also {
                    // The target activity is named by a string, so it must match a class declared
                    // in the host package's manifest; a rename is not caught at compile time and
                    // the shortcut would then find no activity to launch.
                    it.component = ComponentName(context.packageName,
                        "com.torvenix.pellanix.sandbox.ui.activity.ShaheDefaultOpenActivity")
                    it.action = Intent.ACTION_VIEW
                    // These extras are stored in the pinned shortcut when it is created, so the
                    // launched activity always sees the package name, label and flags from that
                    // moment, not current values.
                    it.putExtra("packageName", packageName)
                    it.putExtra("gameName", label)
                    it.putExtra("modshortcut", true)
                    it.putExtra("is64Apk", is64Apk)
                })
            return
        }
        ShortcutCompatUtils.addShortcut(context,
            "bm_${packageName}",
            IconCompat.createWithBitmap(bitmap),
            label,
            Intent().also {
                it.component = ComponentName(context.packageName,
                    "com.torvenix.pellanix.sandbox.ui.activity.ShaheDefaultOpenActivity")
                it.action = Intent.ACTION_VIEW
                it.putExtra("packageName", packageName)
                it.putExtra("gameName", label)
                it.putExtra("modshortcut", true)
                it.putExtra("is64Apk", is64Apk)
            })
    }

    /**
     * Same intent and icon fallback as buildBitmapShortcut, but routed through
     * addShortcutWithStarApp with both starApp and callback forwarded, so when and how each one
     * fires is decided by ShortcutCompatUtils.
     */
    private fun buildBitmapShortcutWithCallbacks(
        bitmap: Bitmap?,
        context: Context,
        packageName: String,
        label: String?,
        is64Apk: Boolean,
        starApp: ResultCallback<Boolean>,
        callback: ResultCallback<Boolean>?
    ) {
        bitmap ?: kotlin.run {
            ShortcutCompatUtils.addShortcutWithStarApp(context,
                "bm_${packageName}",
                IconCompat.createWithResource(context, R.drawable.logo_icon),
                label,
                Intent().also {
                    it.component = ComponentName(context.packageName,
                        "com.torvenix.pellanix.sandbox.ui.activity.ShaheDefaultOpenActivity")
                    it.action = Intent.ACTION_VIEW
                    it.putExtra("packageName", packageName)
                    it.putExtra("gameName", label)
                    it.putExtra("modshortcut", true)
                    it.putExtra("is64Apk", is64Apk)
                },
                starApp,
                callback)
            return
        }
        ShortcutCompatUtils.addShortcutWithStarApp(context,
            "bm_${packageName}",
            IconCompat.createWithBitmap(bitmap),
            label,
            Intent().also {
                it.component = ComponentName(context.packageName,
                    "com.torvenix.pellanix.sandbox.ui.activity.ShaheDefaultOpenActivity")
                it.action = Intent.ACTION_VIEW
                it.putExtra("packageName", packageName)
                it.putExtra("gameName", label)
                it.putExtra("modshortcut", true)
                it.putExtra("is64Apk", is64Apk)
            },
            starApp,
            callback)
    }

    /**
     * Converts the drawable on the worker thread; any exception from convertToBitmap is logged and
     * turned into the logo_icon fallback instead of aborting. In both branches the callback is
     * forwarded to addShortcut rather than invoked here.
     */
    private fun buildDrawableShortcut(
        drawable: Drawable,
        context: Context,
        packageName: String,
        label: String?,
        is64Apk: Boolean,
        callback: ResultCallback<Boolean>?
    ) {
        val bitmap = try {
            drawable.convertToBitmap()
        } catch (exception: Exception) {
            Log.e("Alex.Doe", "addShortcut: icon get failed.", exception)
            null
        }
        bitmap ?: kotlin.run {
            ShortcutCompatUtils.addShortcut(context,
                "bm_${packageName}",
                IconCompat.createWithResource(context, R.drawable.logo_icon),
                label,
                Intent().also {
                    it.component = ComponentName(context.packageName,
                        "com.torvenix.pellanix.sandbox.ui.activity.ShaheDefaultOpenActivity")
                    it.action = Intent.ACTION_VIEW
                    it.putExtra("packageName", packageName)
                    it.putExtra("gameName", label)
                    it.putExtra("modshortcut", true)
                    it.putExtra("is64Apk", is64Apk)
                    Log.w("jdo", "快捷方式：3")
                },
                callback)
            return
        }
        ShortcutCompatUtils.addShortcut(context,
            "bm_${packageName}",
            IconCompat.createWithBitmap(bitmap),
            label,
            Intent().also {
                it.component = ComponentName(context.packageName,
                    "com.torvenix.pellanix.sandbox.ui.activity.ShaheDefaultOpenActivity")
                it.action = Intent.ACTION_VIEW
                it.putExtra("packageName", packageName)
                it.putExtra("gameName", label)
                it.putExtra("modshortcut", true)
                it.putExtra("is64Apk", is64Apk)
                Log.w("jdo", "快捷方式：3")
            },
            callback)
    }

    /**
     * Builds the main-screen shortcut under "bm_" plus id. Kotlin string templates turn a null id
     * into "bm_null", the same key createMainShortcut checks, so the check and the creation stay
     * consistent.
     */
    private fun buildMainShortcut(
        bitmap: Bitmap?,
        context: Context,
        id: String?,
        label: String?
    ) {
        bitmap ?: kotlin.run {
            ShortcutCompatUtils.addShortcut(context,
                "bm_${id}",
                IconCompat.createWithResource(context, R.drawable.logo_icon),
                label,
                Intent(context, SchemeActivity::class.java).also {
                    // Setting the component replaces the SchemeActivity target given to the
                    // constructor, so this shortcut opens the MainActivity class named here.
                    it.component = ComponentName(context.packageName,
                        "com.torvenix.pellanix.mvp.ui.activity.MainActivity")
                    it.action = Intent.ACTION_VIEW
                    it.putExtra("index", 2)
                })
            return
        }
        ShortcutCompatUtils.addShortcut(context,
            "bm_${id}",
            IconCompat.createWithBitmap(bitmap),
            label,
            Intent(context, SchemeActivity::class.java).also {
                it.component = ComponentName(context.packageName,
                    "com.torvenix.pellanix.mvp.ui.activity.MainActivity")
                it.action = Intent.ACTION_VIEW
                it.putExtra("index", 2)
            })
    }

    /**
     * Loads appIcon and builds a shortcut that opens the web view activity with the given url. For
     * example, if appIcon fails to download, the exception is caught, logged and the logo_icon
     * branch runs with the same url extra.
     */
    private fun buildWebShortcut(
        context: Context,
        appIcon: String,
        url: String,
        id: String,
        label: String?
    ) {
        val bitmap = try {
            // submit().get() blocks until Glide has decoded the bitmap, so this must not run on
            // the main thread; createWebShortcut guarantees that by running it on ThreadPoolUtils.
            Glide.with(context)
                .asBitmap()
                .load(appIcon)
                .submit()
                .get()
        } catch (exception: Exception) {
            Log.e("Alex.Doe", "addShortcut: icon get failed.", exception)
            null
        }
        bitmap ?: kotlin.run {
            ShortcutCompatUtils.addShortcut(context,
                "bm_${id}",
                IconCompat.createWithResource(context, R.drawable.logo_icon),
                label,
                Intent().also {
                    it.component = ComponentName(context.packageName,
                        "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity")
                    it.action = Intent.ACTION_VIEW
                    it.putExtra("url", url)
                })
            return
        }
        ShortcutCompatUtils.addShortcut(context,
            "bm_${id}",
            IconCompat.createWithBitmap(bitmap),
            label,
            Intent().also {
                it.component = ComponentName(context.packageName,
                    "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity")
                it.action = Intent.ACTION_VIEW
                it.putExtra("url", url)
            })
    }

    /**
     * Takes the icon URL, label and id from miniAppInfo. The intent keeps the SchemeActivity class
     * target from its constructor and only carries shortcut_appId, so SchemeActivity must route
     * the mini app from that extra.
     */
    private fun buildMiniAppShortcut(context: Context, miniAppInfo: MiniAppInfo) {
        val bitmap = try {
            Glide.with(context)
                .asBitmap()
                .load(miniAppInfo.iconUrl)
                .submit()
                .get()
        } catch (exception: Exception) {
            Log.e("Alex.Doe", "addShortcut: icon get failed.", exception)
            null
        }
        bitmap ?: kotlin.run {
            ShortcutCompatUtils.addShortcut(context,
                "bm_${miniAppInfo.appId}",
                IconCompat.createWithResource(context, R.drawable.logo_icon),
                miniAppInfo.name,
                Intent(context, SchemeActivity::class.java).also {
                    it.action = Intent.ACTION_VIEW
                    it.putExtra("shortcut_appId", miniAppInfo.appId)
                })
            return
        }
        ShortcutCompatUtils.addShortcut(context,
            "bm_${miniAppInfo.appId}",
            IconCompat.createWithBitmap(bitmap),
            miniAppInfo.name,
            Intent(context, SchemeActivity::class.java).also {
                it.action = Intent.ACTION_VIEW
                it.putExtra("shortcut_appId", miniAppInfo.appId)
            })
    }

    /**
     * Builds a shortcut to the app detail activity. Besides the app identifiers it stores channel,
     * statistics, user, token and version values read at creation time, so a later login, logout
     * or update does not change what an existing shortcut sends.
     */
    private fun buildAppDetailShortcut(
        context: Context,
        appIcon: String,
        packageName: String,
        label: String?,
        id: String
    ) {
        val bitmap = try {
            Glide.with(context)
                .asBitmap()
                .load(appIcon)
                .submit()
                .get()
        } catch (exception: Exception) {
            Log.e("Alex.Doe", "addShortcut: icon get failed.", exception)
            null
        }
        bitmap ?: kotlin.run {
            ShortcutCompatUtils.addShortcut(context,
                "bm_${id}",
                IconCompat.createWithResource(context, R.drawable.logo_icon),
                label,
                Intent().also {
                    it.component = ComponentName(context.packageName,
                        "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity")
                    it.action = Intent.ACTION_VIEW
                    it.putExtra("packageName", packageName)
                    it.putExtra("gameName", label)
                    it.putExtra("appId", id)
                    it.putExtra("channel", AppChannelUtils.getChannel(context))
                    // When there is no cached user, or its id is null, the elvis operator stores
                    // 0.
                    it.putExtra("userId", SystemUserCache.getSystemUserCache()?.id?.toInt() ?: 0)
                    it.putExtra("platformId", 1)
                    it.putExtra("productId", 4)
                    it.putExtra("statisticsNo", AppChannelUtils.getStatisticsNo(context))
                    // With no cached user the token extra is stored as null, and the receiving
                    // activity has to handle that.
                    it.putExtra("token", SystemUserCache.getSystemUserCache()?.token)
                    // The version code is stored as a String, so readers must use the String
                    // getter for this extra.
                    it.putExtra("versionCode",
                        AppChannelUtils.getVersionCode(context).toString())
                })
            return
        }
        ShortcutCompatUtils.addShortcut(context,
            "bm_${id}",
            IconCompat.createWithBitmap(bitmap),
            label,
            Intent().also {
                it.component = ComponentName(context.packageName,
                    "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity")
                it.action = Intent.ACTION_VIEW
                it.putExtra("packageName", packageName)
                it.putExtra("gameName", label)
                it.putExtra("appId", id)
                it.putExtra("channel", AppChannelUtils.getChannel(context))
                it.putExtra("userId", SystemUserCache.getSystemUserCache()?.id?.toInt() ?: 0)
                it.putExtra("platformId", 1)
                it.putExtra("productId", 4)
                it.putExtra("statisticsNo", AppChannelUtils.getStatisticsNo(context))
                it.putExtra("token", SystemUserCache.getSystemUserCache()?.token)
                it.putExtra("versionCode",
                    AppChannelUtils.getVersionCode(context).toString())
            })
    }

    /**
     * Starts a fresh Thread for each call with no existence or permission check; createShortcut
     * calls it only after both checks.
     */
    fun createBitmapShortcutAsync(
        bitmap: Bitmap?,
        context: Context,
        packageName: String,
        label: String?,
        is64Apk: Boolean
    ) {
        Thread {
            buildBitmapShortcut(bitmap,
                context,
                packageName,
                label,
                is64Apk)
        }.start()
    }

    /**
     * Thread wrapper for buildBitmapShortcutWithCallbacks; both callbacks may therefore be called
     * from that background thread unless ShortcutCompatUtils switches threads.
     */
    fun createBitmapShortcutAsyncWithCallbacks(
        bitmap: Bitmap?,
        context: Context,
        packageName: String,
        label: String?,
        is64Apk: Boolean,
        starApp: ResultCallback<Boolean>,
        callback: ResultCallback<Boolean>?
    ) {
        Thread {
            buildBitmapShortcutWithCallbacks(bitmap,
                context,
                packageName,
                label,
                is64Apk,
                starApp,
                callback)
        }.start()
    }

    /**
     * Thread wrapper for buildDrawableShortcut, so the drawable conversion also happens off the
     * caller's thread.
     */
    fun createDrawableShortcutAsync(
        drawable: Drawable,
        context: Context,
        packageName: String,
        label: String?,
        is64Apk: Boolean,
        callback: ResultCallback<Boolean>?
    ) {
        Thread {
            buildDrawableShortcut(drawable,
                context,
                packageName,
                label,
                is64Apk,
                callback)
        }.start()
    }

    /**
     * When the shortcut already exists, a toast is shown and the method returns without calling
     * callback.
     */
    fun createShortcut(
        context: Context,
        bitmap: Bitmap?,
        label: String?,
        packageName: String,
        is64Apk: Boolean,
        callback: ResultCallback<Boolean>?
    ) {
        if (ShortcutCompatUtils.isShortcutExist(context, "bm_${packageName}")) {
            "Desktop shrotcut already created, no need to repeat~".showToast()
            return
        }
        // Because && binds tighter than ||, the callback branch reads (oppo && code == -1) || code
        // == 0 || code == 2, where code is checkPermission's result, queried up to three times.
        // For example, a non-oppo device with code -1 gives false, while any device with code 2
        // gives true. Without a callback, canCreateShortcut decides instead.
        val isCompat = if (callback == null) ShortcutCompatUtils.canCreateShortcut(context)
        else Build.MANUFACTURER.lowercase().contains("oppo") && ShortcutPermissionChecker.checkPermission(context) == -1 || ShortcutPermissionChecker.checkPermission(context) == 0 || ShortcutPermissionChecker.checkPermission(context) == 2
        if (isCompat) {
            createBitmapShortcutAsync(bitmap,
                context,
                packageName,
                label,
                is64Apk)
            // True is reported right after the thread starts, before the shortcut request has run,
            // and the else branch also reports true, so callers cannot use the value to tell which
            // branch ran.
            callback?.onResult(true)
        } else {
            callback?.onResult(true)
        }
    }

    /**
     * Unlike createShortcut, the allowed path passes callback into the async build, where it
     * reaches ShortcutCompatUtils.addShortcut; only the blocked path calls it with true here.
     */
    fun createShortcutFromDrawable(
        context: Context,
        drawable: Drawable,
        label: String?,
        packageName: String,
        is64Apk: Boolean,
        callback: ResultCallback<Boolean>?
    ) {
        if (ShortcutCompatUtils.isShortcutExist(context, "bm_${packageName}")) {
            "桌面已创建，无需重复~".showToast()
            return
        }
        // Same decision as in createShortcut: with a callback it is (oppo && code == -1) || code
        // == 0 || code == 2, otherwise canCreateShortcut.
        val isCompat =
            if (callback == null) ShortcutCompatUtils.canCreateShortcut(context) else Build.MANUFACTURER.lowercase().contains(
                "oppo") && ShortcutPermissionChecker.checkPermission(context) == -1 || ShortcutPermissionChecker.checkPermission(context) == 0 || ShortcutPermissionChecker.checkPermission(context) == 2
        if (isCompat) {
            createDrawableShortcutAsync(drawable,
                context,
                packageName,
                label,
                is64Apk,
                callback)
        } else {
            callback?.onResult(true)
        }
    }

    /**
     * Has no callback, so when canCreateShortcut is false the method returns silently and the
     * caller gets no signal.
     */
    fun createMainShortcut(
        context: Context,
        bitmap: Bitmap?,
        label: String?,
        id: String?
    ) {
        if (ShortcutCompatUtils.isShortcutExist(context, "bm_${id}")) {
            "桌面已创建，无需重复~".showToast()
            return
        }
        if (!ShortcutCompatUtils.canCreateShortcut(context)) return
        ThreadPoolUtils.execute {
            buildMainShortcut(
                bitmap,
                context,
                id,
                label
            )
        }
    }

    /**
     * Checks and permission gating match createMainShortcut; the blocking icon download runs later
     * on ThreadPoolUtils.
     */
    fun createWebShortcut(
        context: Context,
        id: String,
        appIcon: String,
        label: String?,
        url: String
    ) {
        if (ShortcutCompatUtils.isShortcutExist(context, "bm_${id}")) {
            "桌面已创建，无需重复~".showToast()
            return
        }
        if (!ShortcutCompatUtils.canCreateShortcut(context)) return
        ThreadPoolUtils.execute {
            buildWebShortcut(
                context,
                appIcon,
                url,
                id,
                label
            )
        }
    }

    /**
     * Uses miniAppInfo.appId for both the existence check and the shortcut id, so repeated calls
     * for the same app show the toast instead of adding another shortcut.
     */
    fun createMiniAppShortcut(
        context: Context,
        miniAppInfo: MiniAppInfo
    ) {
        if (ShortcutCompatUtils.isShortcutExist(context, "bm_${miniAppInfo.appId}")) {
            "桌面已创建，无需重复~".showToast()
            return
        }
        if (!ShortcutCompatUtils.canCreateShortcut(context)) return
        ThreadPoolUtils.execute {
            buildMiniAppShortcut(
                context,
                miniAppInfo
            )
        }
    }

    /**
     * The existence check uses id, not packageName, so two ids for the same package produce
     * separate shortcuts.
     */
    fun createAppDetailShortcut(
        context: Context,
        id: String,
        appIcon: String,
        label: String?,
        packageName: String
    ) {
        if (ShortcutCompatUtils.isShortcutExist(context, "bm_${id}")) {
            "桌面已创建，无需重复~".showToast()
            return
        }
        if (!ShortcutCompatUtils.canCreateShortcut(context)) return
        ThreadPoolUtils.execute {
            buildAppDetailShortcut(
                context,
                appIcon,
                packageName,
                label,
                id
            )
        }
    }

    /**
     * When the shortcut already exists, starApp receives true and callback is never called;
     * otherwise the same condition as createShortcut's callback branch decides.
     */
    fun createShortcutWithStarApp(
        context: Context,
        bitmap: Bitmap?,
        label: String?,
        packageName: String,
        is64Apk: Boolean,
        callback: ResultCallback<Boolean>?,
        starApp: ResultCallback<Boolean>
    ) {
        if (ShortcutCompatUtils.isShortcutExist(context, "bm_${packageName}")) {
            starApp.onResult(true)
            return
        }
        // Parsed as (oppo && code == -1) || code == 0 || code == 2; for example, code 0 on any
        // device starts creation.
        if (Build.MANUFACTURER.lowercase().contains("oppo") && ShortcutPermissionChecker.checkPermission(context) == -1 || ShortcutPermissionChecker.checkPermission(context) == 0 || ShortcutPermissionChecker.checkPermission(context) == 2) {
            createBitmapShortcutAsyncWithCallbacks(bitmap,
                context,
                packageName,
                label,
                is64Apk,
                starApp,
                callback)
        } else {
            Log.w("jdo", "快捷方式：6 ")
            // On the blocked path only callback gets true; starApp is not invoked.
            callback?.onResult(true)
        }
    }
}
