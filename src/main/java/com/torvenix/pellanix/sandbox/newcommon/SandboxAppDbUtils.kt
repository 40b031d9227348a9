package com.torvenix.pellanix.sandbox.newcommon

import com.pellanix.greendaolib.bean.SandboxAppEntity
import com.pellanix.greendaolib.db.SandboxAppEntityDao
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.pellanix.basecommons.base.BaseApplication

/**
 * 沙盒游戏在本地库中的记录（图标地址、appId、安装与最近打开时间、置顶等），一个包名一条。
 */
object SandboxAppDbUtils {

    private fun dao(): SandboxAppEntityDao {
        val manager = SyvimexDBManager.getInstance()
        manager.init(BaseApplication.getContext())
        return manager.daoSession.sandboxAppEntityDao
    }

    private fun find(packageName: String?): SandboxAppEntity? =
        dao().queryBuilder().where(SandboxAppEntityDao.Properties.PackageName.eq(packageName)).limit(1).unique()

    /** The game's record; a blank one (appId 0, no icon) when the game has none. */
    @JvmStatic
    fun getEntity(packageName: String?): SandboxAppEntity = find(packageName) ?: SandboxAppEntity()

    /** Writes the game's fields over its record, or adds one. */
    @JvmStatic
    fun insertOrUpdate(appData: PackageAppData) {
        val entity = find(appData.packageName) ?: SandboxAppEntity()
        entity.packageName = appData.packageName
        entity.appId = appData.appId
        entity.name = appData.name
        entity.iconHttp = appData.iconHttp
        entity.type = appData.type
        entity.isRemotApk = if (appData.isRemotApk) 1 else 0
        entity.installTime = appData.installTime
        entity.openGameTime = appData.openGameTime
        entity.addTopTime = appData.addTopTime
        entity.isTop = appData.isTop
        entity.canAccelerate = if (appData.canAccelerate) 1 else 0
        entity.secondPlay = appData.secondPlay
        entity.netWork = appData.netWork
        entity.neddGooglPlay = appData.neddGooglPlay
        entity.gameAgeAppropriate = appData.gameAgeAppropriate
        entity.antiAddictionGameFlag = appData.antiAddictionGameFlag
        entity.openFloatBall = appData.openFloatBall
        dao().insertOrReplace(entity)
    }

    @JvmStatic
    fun delect(packageName: String?) {
        find(packageName)?.let { dao().delete(it) }
    }
}
