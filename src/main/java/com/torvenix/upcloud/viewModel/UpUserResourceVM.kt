package com.torvenix.upcloud.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.community.http.CommunityRepo
import com.torvenix.community.vm.CommunityRepoProvider
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.up.UpUserInfoEntity
import com.torvenix.pellanix.basecommons.bean.up.UpUserResInfoBean
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.upcloud.http.UpCloudStorageRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * An UP user's page (MyUpUserResourceActivity): the user's shared resources by page, searched by
 * name or by word command, on the same requests as the community resource tab; the uploader's
 * head (name, avatar, VIP level); the use and share reports.
 */
class UpUserResourceVM : BasePageLoadViewModel<UpUserResInfoBean>() {

    private val repo: CommunityRepo by lazy { CommunityRepoProvider() }

    private val upRepo by lazy { UpCloudStorageRepo() }

    /** The query of every page: the public parameters, "userId" and at most one search key. */
    private val params: MutableMap<String, Any> = mutableMapOf()

    private var userId = 0L

    fun getParams(): MutableMap<String, Any> = params

    fun setUserId(userId: Long) {
        this.userId = userId
    }

    override suspend fun loadRequest(): Flow<List<UpUserResInfoBean>?> {
        params["pageNum"] = page
        params["pageSize"] = 10
        return if (params.containsKey("wordCommand")) repo.getUpUserWordofcommandList(params)
        else repo.getUpUserResourceList(params)
    }

    /** Asks for the uploader's head; a failed request leaves it unset. */
    fun getUpUserInfo(): LiveData<UpUserInfoEntity?> {
        val result = MutableLiveData<UpUserInfoEntity?>()
        val map: MutableMap<String, Any?> = PublicParams.getPublicParams(BaseApplication.getBaseApplication()).toMutableMap()
        map["userId"] = userId
        viewModelScope.launch {
            upRepo.getUpUserInfo(map)
                .catch { it.printStackTrace() }
                .collect { result.postValue(it) }
        }
        return result
    }

    /** A resource found by its word command was used (action 2). */
    fun updateAppStatus(sourceAppId: Long, action: Int) {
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
