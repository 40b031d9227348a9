/*
 * Builds a fresh SandboxAppEntity for one package and saves it with
 * SandboxAppDbUtils.insertOrUpdate. The shared reference decides where the fields come from. When
 * it holds no AppInfo, everything is copied from the local PackageAppData. When it holds one,
 * local state such as install, top, open and add-top times still comes from PackageAppData, while
 * the id, name, icon and game flags come from the AppInfo. Because the entity is new on each call,
 * any field the chosen branch does not set keeps the entity's default.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import com.pellanix.greendaolib.bean.SandboxAppEntity
import com.torvenix.pellanix.sandbox.newcommon.SandboxAppDbUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.solrotro.virtualbox_core.bean.PackageAppData
import kotlin.jvm.internal.Ref

class NewSandboxHomeFragmentAppStateNotify3(
    private val info: Ref.ObjectRef<AppInfo?>,
    private val appData: PackageAppData,
    private val packageName: String
) {
    suspend operator fun invoke() {
        val sandboxAppEntity = SandboxAppEntity()
        // With no AppInfo, the entity is filled only from appData, with Booleans stored as 1 or 0,
        // and no app id or icon is set.
        if (info.element == null) {
            sandboxAppEntity.setType(appData.type)
            sandboxAppEntity.setPackageName(appData.packageName)
            sandboxAppEntity.setName(appData.name)
            sandboxAppEntity.setIsRemotApk(if (appData.isRemotApk) 1 else 0)
            sandboxAppEntity.setInstallTime(appData.installTime)
            sandboxAppEntity.setOpenGameTime(appData.openGameTime)
            sandboxAppEntity.setAddTopTime(appData.addTopTime)
            sandboxAppEntity.setCanAccelerate(if (appData.canAccelerate) 1 else 0)
            sandboxAppEntity.setGameAgeAppropriate(appData.gameAgeAppropriate)
            sandboxAppEntity.setAntiAddictionGameFlag(appData.antiAddictionGameFlag)
            sandboxAppEntity.setIsTop(appData.isTop)
            sandboxAppEntity.setOpenFloatBall(appData.openFloatBall)
        } else {
            // A nonzero history id takes precedence as the app id: history id 42 gives appId 42,
            // while 0 falls back to getAppid().
            if (info.element!!.getHistoryId() != 0L) {
                sandboxAppEntity.setAppId(info.element!!.getHistoryId())
            } else {
                sandboxAppEntity.setAppId(if (info.element == null) 0 else info.element!!.getAppid())
            }
            sandboxAppEntity.setIsTop(appData.isTop)
            sandboxAppEntity.setInstallTime(appData.installTime)
            sandboxAppEntity.setAddTopTime(appData.addTopTime)
            sandboxAppEntity.setType(appData.type)
            // This branch uses the packageName argument rather than appData.packageName, unlike
            // the branch above.
            sandboxAppEntity.setPackageName(packageName)
            sandboxAppEntity.iconHttp = if (info.element == null) null else info.element!!.getIcon()
            sandboxAppEntity.setCanAccelerate(if (appData.canAccelerate) 1 else 0)
            sandboxAppEntity.setIsRemotApk(if (appData.isRemotApk) 1 else 0)
            sandboxAppEntity.setOpenGameTime(appData.openGameTime)
            sandboxAppEntity.setName(if (info.element == null) null else info.element!!.getAppname())
            sandboxAppEntity.setSecondPlay(if (info.element == null) 0 else info.element!!.getSecondPlay())
            sandboxAppEntity.setNetWork(if (info.element == null) 1 else info.element!!.getNeedNetwork())
            sandboxAppEntity.setNeddGooglPlay(if (info.element == null) 1 else info.element!!.getOverseasGame())
            sandboxAppEntity.setGameAgeAppropriate(if (info.element == null) 0 else info.element!!.getGameAgeAppropriate())
            sandboxAppEntity.setAntiAddictionGameFlag(if (info.element == null) 0 else info.element!!.getAntiAddictionGameFlag())
            sandboxAppEntity.setOpenFloatBall(if (info.element == null) 0 else info.element!!.getOpenFloatBall())
        }
        SandboxAppDbUtils.insertOrUpdate(sandboxAppEntity)
    }
}
