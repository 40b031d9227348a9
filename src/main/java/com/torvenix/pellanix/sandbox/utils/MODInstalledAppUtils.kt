package com.torvenix.pellanix.sandbox.utils

import com.torvenix.pellanix.sandbox.ui.fragment.NewSandboxHomeFragment
import com.solrotro.virtualbox_core.VirtualCore

/**
 * MOD 游戏的安装情况：本应用的虚拟空间里的，与 64 位 MOD 应用保存的。
 */
object MODInstalledAppUtils {

    @JvmStatic
    fun isAppInstalled(packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        return VirtualCore.getInstance().isAppInstalled(packageName) ||
            NewSandboxHomeFragment.mModDataRemote.any { it.packageName == packageName }
    }
}
