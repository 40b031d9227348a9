package com.torvenix.community.vm

import com.torvenix.community.bean.CommunityMultipleTypeModel
import com.torvenix.community.http.CommunityRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 帖子搜索结果（post/search）：关键词，sectionId 大于 0 时只搜该版块；每个帖子是社区列表的一行 "choice"。
 */
class PostListVM : BasePageLoadViewModel<CommunityMultipleTypeModel?>() {

    private val repo by lazy { CommunityRepo() }

    var keyword = ""
    var sectionId = 0

    override suspend fun loadRequest(): Flow<List<CommunityMultipleTypeModel?>?> {
        val map = PublicParams.getCommonParams(context)
        map["keyword"] = keyword
        if (sectionId > 0) map["plateId"] = sectionId
        map["pageNum"] = page
        map["pageSize"] = 10
        return repo.searchPost(map).map { posts ->
            posts?.map { CommunityMultipleTypeModel("choice").apply { post = it } }
        }
    }
}
