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

    /** Stores a filled record, in place of the package's earlier one. */
    @JvmStatic
    fun insertOrUpdate(entity: SandboxAppEntity) {
        entity.id = find(entity.packageName)?.id
        dao().insertOrReplace(entity)
    }

    /**
     * Puts the game's record (server id, icon address, switches, times) onto a game read from the space, so
     * that writing the game back keeps them; a game without a record stays as it is.
     */
    @JvmStatic
    fun fillFromRecord(appData: PackageAppData) {
        val entity = find(appData.packageName) ?: return
        appData.appId = entity.appId
        appData.iconHttp = entity.iconHttp
        appData.installTime = entity.installTime
        appData.openGameTime = entity.openGameTime
        appData.addTopTime = entity.addTopTime
        appData.isTop = entity.isTop
        appData.canAccelerate = entity.canAccelerate == 1
        appData.secondPlay = entity.secondPlay
        appData.netWork = entity.netWork
        appData.neddGooglPlay = entity.neddGooglPlay
        appData.gameAgeAppropriate = entity.gameAgeAppropriate
        appData.antiAddictionGameFlag = entity.antiAddictionGameFlag
        appData.openFloatBall = entity.openFloatBall
    }

    @JvmStatic
    fun delect(packageName: String?) {
        find(packageName)?.let { dao().delete(it) }
    }
}
