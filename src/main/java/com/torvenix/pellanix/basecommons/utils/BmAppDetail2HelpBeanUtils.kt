package com.torvenix.pellanix.basecommons.utils

import com.torvenix.pellanix.data.appdetails.AppInfoEntity

/** The statistics' record of a game that a block of games shows: which game, and the block (advName, module, position). */
object BmAppDetail2HelpBeanUtils {

    class HelpBean(val appId: Long, val appName: String?) {
        var advName: String? = null
        var moduleName: String? = null
        var positionId: String? = null
    }

    @JvmStatic
    fun createHelpBeanWitchAppDetailInfoBean(entity: AppInfoEntity?): HelpBean? =
        entity?.app?.let { HelpBean(it.id.toLong(), it.name) }
}
