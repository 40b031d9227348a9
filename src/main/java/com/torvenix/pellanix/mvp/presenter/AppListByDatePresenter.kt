package com.torvenix.pellanix.mvp.presenter

import android.content.Context
import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.mvp.contract.AppListByDateContract
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 新游首发：按页请求 app-data/listByDate。第一页（pageNum 为 1）失败或为空时显示错误页或空页，
 * 后续页失败时加载更多失败，为空或不足一页时加载结束。
 */
class AppListByDatePresenter(private val context: Context, private val view: AppListByDateContract.View) :
    AppListByDateContract.Presenter {

    override fun getAppListByDate(params: MutableMap<String, Any>) {
        val isRefresh = params["pageNum"]?.toString() == "1"
        val pageSize = params["pageSize"]?.toString()?.toIntOrNull() ?: 0
        MainScope().launch {
            val list = try {
                ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                    .getAppDataListByDate(params.mapValues { it.value.toString() }.toMutableMap()).data()
            } catch (e: Exception) {
                if (isRefresh) view.showErrorView(e.message ?: "") else view.loadMoreFail()
                return@launch
            }
            when {
                list.isNullOrEmpty() -> if (isRefresh) view.showNoDataView() else view.loadMoreEnd()
                else -> {
                    view.getAppListByDate(isRefresh, list)
                    if (!isRefresh && list.size < pageSize) view.loadMoreEnd()
                }
            }
        }
    }
}
