package com.torvenix.pellanix.appcenter.vm.oneyuan

import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The games of a 0.1-yuan column: data set [setDataId] (app-data/list), a page at a time; empty rows dropped. */
open class ZeroYuanColumnVM : BasePageLoadViewModel<AppInfoEntity>() {

    private var dataId = 0

    fun setDataId(dataId: Int) {
        this.dataId = dataId
    }

    override suspend fun loadRequest(): Flow<List<AppInfoEntity>?> {
        val params = PublicParams.create(context)
        params["dataId"] = dataId.toString()
        params["pageNum"] = page.toString()
        params["pageSize"] = BasePageLoadFragment.PAGE_SIZE.toString()
        val request = HomeBaseRepo.instance.fetchAppInfoList(params)
        return flow { request.collect { emit(it?.filterNotNull()) } }
    }
}
