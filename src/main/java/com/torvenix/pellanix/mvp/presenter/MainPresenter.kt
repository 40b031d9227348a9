package com.torvenix.pellanix.mvp.presenter

import android.content.Context
import com.google.gson.Gson
import com.torvenix.pellanix.basecommons.bean.AdvContentData
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.data.model.home.AdvTemplatesData
import com.torvenix.pellanix.mvp.contract.MainContract
import com.torvenix.pellanix.repo.MainRepo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 马甲包主页的请求，经当前的 MainRepo 发出；回复在主线程交给页面，请求失败时页面不显示任何东西。
 */
class MainPresenter(private val context: Context, private val view: MainContract.View) : MainContract.Presenter {

    private val repo = MainRepo()
    private val scope = MainScope()

    private fun strings(params: Map<String, Any?>): MutableMap<String, String> =
        params.filterValues { it != null }.mapValues { it.value.toString() }.toMutableMap()

    override fun checkAppVersion(packageName: String, channel: String, versionCode: Int, context: Context) {
        scope.launch {
            repo.checkAppVersion(packageName, channel, versionCode, strings(PublicParams.getPublicParams(context)))
                .catch { it.printStackTrace() }
                .collect { view.checkAppVersionResult(it) }
        }
    }

    override fun errorInfo(params: Map<String, Any>) {
        scope.launch {
            repo.errorInfo(strings(params))
                .catch { it.printStackTrace() }
                .collect { if (it != null && !it.content.isNullOrEmpty()) view.errorInfo(it) }
        }
    }

    override fun vipUnreadSum(params: Map<String, Any>) {
        scope.launch {
            repo.upGradeData(strings(params))
                .catch { it.printStackTrace() }
                .collect { view.vipUnreadSum(it) }
        }
    }

    /** 退出页的模板按页面读取的样子（AdvTemplatesData，其 data 为孔雀位数据）交给页面 */
    override fun getExitDialog() {
        scope.launch {
            repo.getExitDialog()
                .catch { it.printStackTrace() }
                .collect { content ->
                    val gson = Gson()
                    val templates = content?.templates?.map { gson.fromJson(gson.toJson(it), AdvTemplatesData::class.java) as Any }
                    view.getExitDialog(AdvContentData().apply { this.templates = templates?.toMutableList() })
                }
        }
    }

    override fun getVowSwitch(keys: String) {
        scope.launch {
            repo.getVowSwitch(mutableMapOf("keys" to keys)).catch { it.printStackTrace() }.collect { }
        }
    }

    override fun commentLimit(params: Map<String, Any>) {
        scope.launch {
            repo.commentLimit(strings(params)).catch { it.printStackTrace() }.collect { }
        }
    }

    override fun sendPushClientId(params: Map<String, Any>) {
        scope.launch {
            repo.sendPushClientId(strings(params)).catch { it.printStackTrace() }.collect { }
        }
    }
}
