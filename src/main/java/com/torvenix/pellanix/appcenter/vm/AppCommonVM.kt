package com.torvenix.pellanix.appcenter.vm

import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A list of games from one data set of the server (the home rows' "more" lists, the MOD game
 * list): the screen sets the request's params (dataId, pageSize, filters), the view model asks
 * for page after page of them.
 */
class AppCommonVM : BasePageLoadViewModel<AppInfoEntity>() {

    private var requestParams: Map<String, Any> = emptyMap()

    fun setRequestParams(params: Map<String, Any>) {
        requestParams = params
    }

    override suspend fun loadRequest(): Flow<List<AppInfoEntity>?> {
        val params = requestParams.mapValues { it.value.toString() }.toMutableMap()
        params["pageNum"] = page.toString()
        return HomeBaseRepo.instance.fetchAppInfoList(params).map { it?.filterNotNull() }
    }
}
