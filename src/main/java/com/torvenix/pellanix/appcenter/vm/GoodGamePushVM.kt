package com.torvenix.pellanix.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.NoticeDetails
import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * A game-push notice (好游推送): its details (title, text and the data set of its games), then the
 * games of that data set page after page.
 */
class GoodGamePushVM : BasePageLoadViewModel<AppInfoEntity>() {

    private val noticeDetails = MutableLiveData<NoticeDetails?>()

    private var dataId = ""

    fun getNoticeDetailsLiveData(): MutableLiveData<NoticeDetails?> = noticeDetails

    fun setDataId(id: String) {
        dataId = id
    }

    /** The notice [id]'s details; a failure posts null. */
    fun requestNoticeDetails(id: String) {
        viewModelScope.launch {
            val params = PublicParams.getPublicParams(context).toMutableMap<String, Any>()
            params["id"] = id
            val details = try {
                ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getNoticeDetails(params)?.data()
            } catch (e: Exception) {
                handlerError(e)
                null
            }
            noticeDetails.value = details
        }
    }

    override suspend fun loadRequest(): Flow<List<AppInfoEntity>?> {
        val params = mutableMapOf("dataId" to dataId, "pageNum" to page.toString(), "pageSize" to "10")
        return HomeBaseRepo.instance.fetchAppInfoList(params).map { it?.filterNotNull() }
    }
}
