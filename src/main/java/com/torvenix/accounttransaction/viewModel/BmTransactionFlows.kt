package com.torvenix.accounttransaction.viewModel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.torvenix.accounttransaction.bean.InitParametersBean
import com.torvenix.accounttransaction.bean.NotesBean
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import app.shared.AppGlobals
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/*
 * The requests, error handlers and collectors of the trading home (BmTransactionViewModel).
 */

/** 藏宝阁配置（交易活动配置的 JSON 值，解析为键值表） */
suspend fun BmTransactionViewModel.loadTreasureFlow(): Flow<Map<String?, String>?> =
    repo().getAccountTransConfig(PublicParams.create(context)).map { parseConfigMap(it) }

/** A failed treasure config hides the treasure entry. */
fun BmTransactionViewModel.treasureFlowMapper(): suspend FlowCollector<Map<String?, String>?>.(Throwable) -> Unit = {
    it.printStackTrace()
    isShowTreasure.value = null
}

fun BmTransactionViewModel.showTreasureCollector(): FlowCollector<Map<String?, String>?> =
    FlowCollector { isShowTreasure.value = it }

/** A failed notice request leaves the notes empty. */
fun BmTransactionViewModel.copyWriteTransform(): suspend FlowCollector<CommonSingleConfig?>.(Throwable) -> Unit = {
    it.printStackTrace()
    notesBean.value = null
}

/** 平台购买须知：配置值即须知内容，空值不显示 */
fun BmTransactionViewModel.copyWriteCollector(): FlowCollector<CommonSingleConfig?> =
    FlowCollector { config ->
        notesBean.value = config?.value?.takeIf { it.isNotEmpty() }?.let { NotesBean().apply { content = it } }
    }

/** 官方优选出错：交给 handlerError 提示，列表为空 */
fun BmTransactionViewModel.OfficialSelectionTransform(
    data: MutableLiveData<List<AtHomeBean>?> = officialSelectionBean
): suspend FlowCollector<List<AtHomeBean>?>.(Throwable) -> Unit = {
    handlerError(it)
    data.value = null
}

fun BmTransactionViewModel.OfficialSelectionCollector(
    data: MutableLiveData<List<AtHomeBean>?> = officialSelectionBean
): FlowCollector<List<AtHomeBean>?> = FlowCollector { data.value = it }

fun BmTransactionViewModel.initParametersTransform(): suspend FlowCollector<InitParametersBean?>.(Throwable) -> Unit = {
    it.printStackTrace()
    initLiveData.value = null
}

fun BmTransactionViewModel.initParametersCollector(): FlowCollector<InitParametersBean?> =
    FlowCollector { initLiveData.value = it }

/** The account-trans config is one JSON object string; a value that is not one gives null. */
private fun parseConfigMap(config: CommonSingleConfig?): Map<String?, String>? {
    val json = config?.value?.takeIf { it.isNotEmpty() } ?: return null
    return try {
        GsonUtils.getGson().fromJson<Map<String?, String>>(json, BeanMapTypeToken().type)
    } catch (e: Exception) {
        null
    }
}

/**
 * 绑定手机号提示框的点击：确定时打开绑定手机页面。
 */
class BindPhoneListener(private val view: View) : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
        dialog?.dismiss()
        if (position == BmCommonDialog.POSITION_CONFIRM) {
            ARouterUtils.navigate(AppGlobals.ActivityRoutes.BIND_TEL_ACTIVITY, view.context)
        }
    }
}
