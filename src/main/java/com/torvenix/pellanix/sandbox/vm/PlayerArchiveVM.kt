package com.torvenix.pellanix.sandbox.vm

import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.Flow

/**
 * 玩家存档列表的数据：按排序类型（1 精选、2 最新、3 最热）分页拉取玩家分享的云存档，
 * 给了 appId 时只取这款游戏的。
 */
class PlayerArchiveVM : BasePageLoadViewModel<PlayerArchiveEntity>() {

    /** 排序类型：1 精选、2 最新、3 最热 */
    var type = 1

    /** 只看这款游戏的存档；空时是所有游戏的 */
    var appId: String? = null

    override suspend fun loadRequest(): Flow<List<PlayerArchiveEntity>?> {
        val params = PublicParams.create(context)
        params["type"] = type.toString()
        params["pageNum"] = page.toString()
        params["pageSize"] = BasePageLoadFragment.PAGE_SIZE.toString()
        appId?.takeIf { it.isNotEmpty() }?.let { params["appId"] = it }
        return SandboxRepo.listArchive(params)
    }
}
