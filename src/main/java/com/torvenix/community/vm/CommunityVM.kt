package com.torvenix.community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.community.bean.CommunityHomeEntity
import com.torvenix.community.http.CommunityRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The community home tab: the home page (banners, sections, posts; null when the request fails)
 * and the posting threshold that the post button checks (kept in ConfigManager under
 * [POST_THRESHOLD_KEY], which CommonUtils.getPostingThresholdLevel reads).
 */
class CommunityVM : BaseViewModel() {

    private val repo: CommunityRepo by lazy { CommunityRepoProvider() }

    val homeData = MutableLiveData<CommunityHomeEntity?>()

    fun getCommunityHome() {
        viewModelScope.launch {
            repo.getCommunityHomeInfo(PublicParams.buildBaseObjectParams())
                .catch { homeData.postValue(null) }
                .collect { homeData.postValue(it) }
        }
    }

    fun getCommonSingleConfig() {
        viewModelScope.launch {
            repo.getCommonSingleConfig(POST_THRESHOLD_KEY)
                .catch { }
                .collect { config -> config.value?.let { ConfigManager.put(POST_THRESHOLD_KEY, it) } }
        }
    }

    companion object {
        const val POST_THRESHOLD_KEY = "release_post_threshold"
    }
}
