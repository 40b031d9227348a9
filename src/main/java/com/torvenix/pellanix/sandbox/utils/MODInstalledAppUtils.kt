package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import android.graphics.drawable.Drawable
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.pellanix.sandbox.ui.fragment.NewSandboxHomeFragment
import com.solrotro.virtualbox_core.VirtualCore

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

    /** Reads the games of this app's space and adds those the 64-bit MOD app keeps. */
    @JvmStatic
    fun getModApps(context: Context) {
        val self = VirtualCore.getInstance().getInstalledPackages()
            .mapNotNull { it.applicationInfo }.map { PackageAppData(context, it) }
        mLists.clear()
        mLists.addAll(self)
        mLists.addAll(NewSandboxHomeFragment.mModDataRemote)
    }

    @JvmStatic
    fun isAppInstalled(packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        return VirtualCore.getInstance().isAppInstalled(packageName) ||
            NewSandboxHomeFragment.mModDataRemote.any { it.packageName == packageName }
    }
}
