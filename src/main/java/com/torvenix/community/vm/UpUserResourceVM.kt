package com.torvenix.community.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.community.bean.CommunityUserRewardEntity
import com.torvenix.community.http.CommunityRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.up.UpUserResInfoBean
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * A user's UP resources (the personal centre's resource tab): the pages of the user's shared
 * resources, searched by name or, for a text of 20 or more characters, by word command; the
 * user's resource reward and the share/use reports.
 */
class UpUserResourceVM : BasePageLoadViewModel<UpUserResInfoBean>() {

    private val repo: CommunityRepo by lazy { CommunityRepoProvider() }

    var userId: String = "0"

    var isSelf = false

    /** The query of every page: the public parameters, "userId" and at most one search key. */
    val params: MutableMap<String, Any> = mutableMapOf()

    override suspend fun loadRequest(): Flow<List<UpUserResInfoBean>?> {
        params["pageNum"] = page
        params["pageSize"] = 10
        // A word command looks the resource up by its command; otherwise the user's list, filtered
        // by "name" when one is set.
        return if (params.containsKey("wordCommand")) repo.getUpUserWordofcommandList(params)
        else repo.getUpUserResourceList(params)
    }

    fun getUserRewardInfo(): LiveData<CommunityUserRewardEntity?> {
        val result = MutableLiveData<CommunityUserRewardEntity?>()
        val map: MutableMap<String, Any> = PublicParams.getPublicParams(BaseApplication.getBaseApplication())
        map["userId"] = userId
        viewModelScope.launch {
            repo.userRewardInfo(map)
                .catch { result.postValue(null) }
                .collect { result.postValue(it) }
        }
        return result
    }

    /** A resource found by its word command was used (action 2). */
    fun reportResourceStatistic(sourceAppId: Long, action: Int) {
        report(sourceAppId, action)
    }

    /** The resource's share link was copied: reported as a share (action 1). */
    fun postUpCopyUrl(sourceAppId: Long) {
        report(sourceAppId, 1)
    }

    private fun report(appId: Long, action: Int) {
        val map: MutableMap<String, Any?> = PublicParams.getPublicParams(BaseApplication.getBaseApplication()).toMutableMap()
        map["appId"] = appId
        map["action"] = action
        viewModelScope.launch {
            repo.shareOrUseReport(map)
                .catch { it.printStackTrace() }
                .collect { }
        }
    }
}
