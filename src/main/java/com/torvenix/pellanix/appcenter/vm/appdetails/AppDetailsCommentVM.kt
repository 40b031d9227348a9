/*
 * Loads an app's comments page by page and runs related rating, praise, "light" and config
 * requests for an app details screen. Paging goes through the base class, which calls loadRequest;
 * that method reads appId, filterType, variable and the base class's page at call time, so they
 * must be set before a load starts. Each other method launches a coroutine in viewModelScope,
 * collects one repository flow and reports through its own LiveData via postValue.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.appdetails.LiangPingGroupEntity
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentScoreInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.ScoreInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.BmActivityEntity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AppDetailsCommentVM : BasePageLoadViewModel<CommentListInfo>() {

    private val repo by lazy { AppRepo() }

    // sent as "sortType" when loading a page
    var variable = 0
    var filterType = 1
    /**
     * Sent as "id" with each comment page request, so it must hold the current app before the
     * first page loads.
     */
    var appId = 0
    val scoreInfo = MutableLiveData<CommentScoreInfo?>() // 评分相关信息
    val scoreLiveData = MutableLiveData<ScoreInfo?>()
    val scoreSuccess = MutableLiveData<Boolean>() // 评分是否成功
    val commentListActivity = MutableLiveData<List<BmActivityEntity>?>()
    val lightStatus = MutableLiveData<Boolean>()
    val liangPing = MutableLiveData<LiangPingGroupEntity?>()

    /**
     * Both results and failures are ignored, so no LiveData reports the outcome.
     */
    fun appPraise(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.appPraise(map)
                .catch { }
                .collect { }      //应用点赞
        }
    }

    fun appStatistics(map: Map<String, Any>) {
        viewModelScope.launch {
            // A failed request posts null, so observers get a value on failure as well as on
            // success.
            repo.appStatistics(map)
                .catch { scoreInfo.postValue(null) }
                .collect { scoreInfo.postValue(it) }   //应用统计
        }
    }

    fun checkScore(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.checkScore(map)
                .catch { }
                .collect { scoreLiveData.postValue(it) }
        }
    }

    fun getByPositionCodes(appId: Int) {
        viewModelScope.launch {
            repo.getCommonSingleConfig("comment_activity_config")
                .catch { commentListActivity.postValue(null) }
                .collect { }
        }
    }

    fun getIdentity() {
        val map = PublicParams.getPublicParams(BaseApplication.getInstance())
        viewModelScope.launch {
            // Errors are dropped, so liangPing changes only when the identity request emits.
            repo.getIdentity(map)
                .catch { }
                .collect { liangPing.postValue(it) }
        }
    }

    override suspend fun loadRequest(): Flow<List<CommentListInfo>?> {
        val map = PublicParams.getPublicParams(
            context
        )
        map["sortType"] = variable
        map["filterType"] = filterType
        map["pageNum"] = page
        // With pageSize fixed at 10, each value of the base class's page selects a block of ten
        // comments.
        map["pageSize"] = 10
        map["id"] = appId
        return repo.getCommentList(map)
    }


    /**
     * lightStatus holds the last successful action: true after an add emits, false after a cancel
     * emits; a failed call leaves it unchanged.
     */
    fun lightCommentAdd(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.lightCommentAdd(map)
                .catch { }
                .collect { lightStatus.postValue(true) }
        }
    }

    fun lightCommentCancel(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.lightCommentCancel(map)
                .catch { }
                .collect { lightStatus.postValue(false) }
        }
    }


    fun praiseCancel(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.praiseCancel(map)
                .catch { }
                .collect { }
        }
    }

    /**
     * Posts true for each emitted result and false if the flow throws.
     */
    fun submitScore(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.submitScore(map)
                .catch { scoreSuccess.postValue(false) }
                .collect { scoreSuccess.postValue(true) }
        }
    }
}
