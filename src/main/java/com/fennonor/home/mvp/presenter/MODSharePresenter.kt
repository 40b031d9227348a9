package com.fennonor.home.mvp.presenter

import app.api.AppCenterApi
import com.fennonor.home.mvp.contract.MODShareContract
import com.torvenix.pellanix.basecommons.bean.BmShareInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 分享内容（share-content/get）：结果交给界面，失败时为 null。
 */
class MODSharePresenter(private val view: MODShareContract.View) : MODShareContract.Presenter {

    override fun getShareInfo(params: MutableMap<String, Any>) {
        MainScope().launch {
            val info: BmShareInfo? = try {
                ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                    .getBmShareInfo(params.mapValues { it.value.toString() }.toMutableMap()).data()
            } catch (e: Exception) {
                null
            }
            view.getShareInfo(info)
        }
    }
}
