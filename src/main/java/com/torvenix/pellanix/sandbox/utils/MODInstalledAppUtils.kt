package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import android.graphics.drawable.Drawable
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.pellanix.sandbox.ui.fragment.NewSandboxHomeFragment
import com.solrotro.virtualbox_core.VirtualCore
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.pellanix.basecommons.base.BaseApplication

/**
 * MOD 游戏的安装情况：本应用的虚拟空间里的，与 64 位 MOD 应用保存的。
 */
object MODInstalledAppUtils {

    /** Every installed MOD game, this app's space first, then the 64-bit MOD app's (getModApps fills it). */
    @JvmField
    val mLists = ArrayList<PackageAppData>()

    /** Icons of games handed to the 64-bit MOD app, shown while it installs them. */
    @JvmField
    val SANDBOXAPPICON = HashMap<String, Drawable?>()

    /**
     * Reads the games of this app's space and adds those the 64-bit MOD app keeps; their packages
     * go on to the update check's map (GetAppListUtils.loadModApps reads the space's APKs).
     */
    @JvmStatic
    fun getModApps(context: Context) {
        val self = VirtualCore.getInstance().getInstalledPackages()
            .mapNotNull { it.applicationInfo }.map { PackageAppData(context, it) }
        mLists.clear()
        mLists.addAll(self)
        mLists.addAll(NewSandboxHomeFragment.mModDataRemote)
        GetAppListUtils.loadModApps(mLists.map { it.packageName }, context)
    }

    /** Reads the installed games again (after the sandbox's list was loaded or the 64-bit MOD app left). */
    @JvmStatic
    fun resetModInstall() {
        getModApps(BaseApplication.getContext())
    }

    /** The game's id from its entry, else from its download record; "" when neither knows it. */
    @JvmStatic
    fun getAppId(packageName: String?): String {
        if (packageName.isNullOrEmpty()) return ""
        mLists.find { it.packageName == packageName && it.appId > 0 }?.let { return it.appId.toString() }
        return AppCache.getAppMap().values.find { it.apppackagename == packageName }?.appid?.toString() ?: ""
    }

    @JvmStatic
    fun isAppInstalled(packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        return VirtualCore.getInstance().isAppInstalled(packageName) ||
            NewSandboxHomeFragment.mModDataRemote.any { it.packageName == packageName }
    }
}
