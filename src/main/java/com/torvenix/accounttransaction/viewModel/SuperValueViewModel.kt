package com.torvenix.accounttransaction.viewModel

import android.app.Activity
import android.content.Context
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.ChannelJumpUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.accounttransaction.bean.SuperValueAccountBean
import com.torvenix.accounttransaction.bean.SuperValueConfigBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.download.utils.SystemUserCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 超值捡漏：价格区间配置与在售账号分页（游戏、排序、价格区间筛选）。
 */
class SuperValueViewModel : BasePageLoadViewModel<SuperValueAccountBean>() {

    companion object {
        private const val BUY_NOW_ACTIVITY = "com.torvenix.accounttransaction.ui.activity.BuyNowActivity"
    }

    private val repo = AccountTransactionRepo.getInstance()
    private val configLiveData = MutableLiveData<SuperValueConfigBean?>()
    private val dialogEvent = MutableLiveData<Boolean>()

    private var gameId = 0
    /** 0 默认，1 价格降序，2 价格升序 */
    private var sortType = 0
    private var startAmount = 0
    private var endAmount = 0

    fun setGameId(gameId: Int) {
        this.gameId = gameId
    }

    fun setSortType(sortType: Int) {
        this.sortType = sortType
    }

    fun setStartAmount(startAmount: Int) {
        this.startAmount = startAmount
    }

    fun setEndAmount(endAmount: Int) {
        this.endAmount = endAmount
    }

    fun getCurrentTime(): Long = System.currentTimeMillis()

    /** Asks the screen for the purchase notice before a purchase. */
    fun getDialogEvent(): LiveData<Boolean> = dialogEvent

    /** Loads the config once per call; the screen observes the returned data. */
    fun getSuperValueConfig(): LiveData<SuperValueConfigBean?> {
        viewModelScope.launch {
            repo.getSuperValueConfig(PublicParams.getPublicParams(context))
                .catch { handlerError(it) }
                .collect { configLiveData.value = it }
        }
        return configLiveData
    }

    /**
     * A logged-out user is sent to log in; otherwise the real-name check comes first
     * (moduleUserAuthentication), and a verified adult gets the purchase notice.
     */
    fun checkPurchase(activity: Activity) {
        if (SystemUserCache.handleLoginExpired()) return
        moduleUserAuthentication(activity)
    }

    /**
     * Status 1 with adultStatus 1 shows the purchase notice; an under-age user gets the rule,
     * status 2 the in-progress notice, and any other status the go-verify prompt.
     */
    fun updateRealNameStatus(context: Context, status: Int?, adultStatus: Int?) {
        when (status) {
            1 -> if (adultStatus == 1) {
                dialogEvent.value = true
            } else {
                BmDialogs.showConfirmDialog(context, context.getString(R.string.real_name_prompt),
                    context.getString(R.string.under_age_rule), context.getString(R.string.confirm), null).show()
            }
            2 -> BmDialogs.showConfirmDialog(context, context.getString(R.string.real_name_prompt),
                context.getString(R.string.in_real_name_authentication), context.getString(R.string.confirm), null).show()
            else -> BmDialogs.showTwoButtonDialog(context, context.getString(R.string.real_name_prompt),
                context.getString(R.string.small_purchase_real_content), context.getString(R.string.cancel),
                context.getString(R.string.go_real_name_authentication),
                object : BmCommonDialog.ViewClickListener {
                    override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
                        dialog?.dismiss()
                        if (position == BmCommonDialog.POSITION_CONFIRM) ChannelJumpUtils.openRealNameAuth(context)
                    }
                }).show()
        }
    }

    /** 购买：打开购买页，以游戏信息样式（pageType 1）展示所选账号 */
    fun purchase(activity: Activity, item: SuperValueAccountBean?) {
        item ?: return
        val app = item.appInfo?.app
        val bundle = Bundle()
        bundle.putString("id", item.id.toString())
        bundle.putString("gameIcon", app?.icon)
        bundle.putString("gameName", app?.name)
        bundle.putString("rechargeAmount", item.totalRecharge)
        bundle.putString("goodsPrice", item.priceStr)
        bundle.putString("label", app?.nameSuffix)
        bundle.putString("desc", "${item.gameServiceInfo ?: ""} ${item.roleName ?: ""}".trim())
        bundle.putInt("pageType", 1)
        bundle.putBoolean("detectLeakage", false)
        ARouterUtils.navigate(bundle, BUY_NOW_ACTIVITY, activity)
    }

    override suspend fun loadRequest(): Flow<List<SuperValueAccountBean>?> {
        val params = PublicParams.getPublicParams(context)
        params["pageNum"] = page
        params["pageSize"] = 10
        params["sortType"] = sortType
        if (gameId != 0) params["gameId"] = gameId
        if (endAmount > 0) {
            params["startAmount"] = startAmount
            params["endAmount"] = endAmount
        }
        return repo.getSuperValueList(params)
    }
}
