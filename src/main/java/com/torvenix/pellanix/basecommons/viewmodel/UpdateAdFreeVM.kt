package com.torvenix.pellanix.basecommons.viewmodel

import androidx.lifecycle.viewModelScope
import app.api2.AppApiService
import com.google.gson.Gson
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.launch

/**
 * 刷新会员免广告特权：向服务器取当前用户的免广告项，存为 "vip_ad_free_bean"（MOD 启动页与云存档列表读它）。
 * A failed request keeps the stored value.
 */
class UpdateAdFreeVM : BaseViewModel() {

    private val api by lazy { TaurusDomainRetrofit.getInstance().getApiService(AppApiService::class.java) }

    fun refresh() {
        viewModelScope.launch {
            try {
                val params = PublicParams.buildLoginParams(BaseApplication.getBaseApplication()).toMutableMap()
                val bean = api.getVipAdFree(params)?.data()
                if (bean != null) {
                    ConfigManager.put("vip_ad_free_bean", Gson().toJson(bean))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
