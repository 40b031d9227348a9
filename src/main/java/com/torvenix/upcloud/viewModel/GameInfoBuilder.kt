package com.torvenix.upcloud.viewModel

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit

/**
 * Fills a UP resource's game info from its two requests: the app (map, to
 * api/app-new/v1/app/getById) and its peripheral information (peripheralParams). A request that fails leaves
 * its part empty, so the page shows what it got.
 */
internal suspend fun GameInfoEntity.buildBy(map: Map<String, String>, peripheralParams: Map<String, String>) {
    val api = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    appInfo = runCatching { api.getAppById(map).data() }.onFailure { it.printStackTrace() }.getOrNull()
    appInfo?.app?.let {
        id = it.id.toInt()
        name = it.name
        icon = it.icon
    }
    peripheralInfo = runCatching { api.getPeripheralInfo(peripheralParams).data() }.getOrNull()
}
