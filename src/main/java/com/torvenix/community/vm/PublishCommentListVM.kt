package com.torvenix.community.vm

import androidx.lifecycle.viewModelScope
import com.torvenix.community.bean.PostCommentEntity
import com.torvenix.community.http.CommunityRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * A user's published comments, page by page, and the like / unlike of one of them.
 */
class PublishCommentListVM : BasePageLoadViewModel<PostCommentEntity>() {
    private val repo by lazy { CommunityRepo() }
    private var uid = "0"
    private var privacySwitch = true

    fun updateUserId(userId: String) {
        uid = userId
    }

    fun updatePrivacySwitch(on: Boolean) {
        privacySwitch = on
    }

    fun isPrivacySwitchOn() = privacySwitch

    override suspend fun loadRequest(): Flow<List<PostCommentEntity>?> {
        return with(PublicParams.helper.getPublicParams(BaseApplication.getBaseApplication())) {
            this["pageNum"] = page
            this["pageSize"] = 10
            this["userId"] = uid.toLong()
            repo.getPublishCommentList(this)
        }
    }

    fun praiseComment(id: Long) {
        val map = PublicParams.helper.getPublicParams(context)
        map["id"] = id
        viewModelScope.launch { repo.appUpvote(map).catch { }.collect { } }
    }

    fun cancelPraiseComment(id: Long) {
        val map = PublicParams.helper.getPublicParams(context)
        map["id"] = id
        viewModelScope.launch { repo.cancelAppUpvote(map).catch { }.collect { } }
    }
}
