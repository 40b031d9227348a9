package com.torvenix.pellanix.sandbox.presenter

import com.solrotro.virtualbox_core.bean.PackageAppData

/**
 * 沙盒首页：接收沙盒（本应用的 64 位空间，aloneMod 时为 32 位 MOD 应用）里游戏的列表、添加与删除。
 */
interface HomeView {
    /** 一款游戏加进了沙盒；添加失败时 appData 为 null */
    fun addAppVirtualBox(appData: PackageAppData?, aloneMod: Boolean)

    /** 一款游戏从沙盒删除了 */
    fun delAppVirtualBox(packageName: String, aloneMod: Boolean)

    /** 沙盒里全部游戏的列表读完了 */
    fun loadVirtualBoxFinsh(appInfos: List<PackageAppData>, aloneMod: Boolean)
}
