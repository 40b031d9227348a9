package com.torvenix.community.vm

import com.torvenix.community.bean.CommunityUserSearchEntity
import com.torvenix.community.http.CommunityRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.Flow

/** 用户搜索结果（up-user/search）。 */
class CommunityUserSearchVM : BasePageLoadViewModel<CommunityUserSearchEntity>() {

    private val repo by lazy { CommunityRepo() }

    var keyword = ""

    override suspend fun loadRequest(): Flow<List<CommunityUserSearchEntity>?> {
        val map = PublicParams.getCommonParams(context)
        map["keyword"] = keyword
        map["pageNum"] = page
        map["pageSize"] = 10
        return repo.searchUpUser(map)
    }
}
