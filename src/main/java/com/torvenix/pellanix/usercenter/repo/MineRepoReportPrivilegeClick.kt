package com.torvenix.pellanix.usercenter.repo

import android.content.Context
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.Flow

/**
 * Reports a VIP privilege the user opened: its function badge (red point) is cancelled on the
 * server, under the privilege's code as functionKey.
 */
fun MineRepo.reportPrivilegeClick(context: Context, code: String?): Flow<String?> {
    val params = HashMap(PublicParams.helper.buildStatisticsParams(context))
    params["functionKey"] = code ?: ""
    return redPointCancelFlow(params)
}
