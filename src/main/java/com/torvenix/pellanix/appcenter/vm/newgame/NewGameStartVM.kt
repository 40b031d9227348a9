package com.torvenix.pellanix.appcenter.vm.newgame

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.ui.fragment.newGame.NewGameStartFragment
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 新游开服: the new games list (app-data/list-new-game), DEFAULT_PAGE_SIZE games a page; null
 * entries of a page are dropped.
 */
class NewGameStartVM : BasePageLoadViewModel<AppInfoEntity>() {

    override suspend fun loadRequest(): Flow<List<AppInfoEntity>?> = flow {
        val params = PublicParams.getPublicParams(context)
        params["pageNum"] = page
        params["pageSize"] = NewGameStartFragment.DEFAULT_PAGE_SIZE
        emit(
            ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                .getNewGameList(params).data()?.filterNotNull()
        )
    }
}
