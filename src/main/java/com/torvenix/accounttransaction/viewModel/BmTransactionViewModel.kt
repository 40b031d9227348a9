/*
 * Backs the trading home page by holding LiveData that the page observes: current page, init
 * parameters, purchase notes, search events, a red-point flag and several optional sections. Each
 * loader launches a coroutine in viewModelScope. It pulls a Flow from the inherited repo() or
 * loadTreasureFlow(), routes upstream errors through a catch handler and collects results with a
 * collector built by the base class. Click handlers record a tracking event and then open an
 * activity or web page. Several of them first return early when
 * SystemUserCache.handleLoginExpired() reports true. headRedPointVisible already holds a value
 * when construction finishes.
 */
package com.torvenix.accounttransaction.viewModel

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvoto.mvp.view.activity.TrumpetRecoveryActivity
import com.torvenix.accounttransaction.bean.InitParametersBean
import com.torvenix.accounttransaction.bean.NotesBean
import com.torvenix.accounttransaction.bean.SuperValueConfigBean
import com.torvenix.accounttransaction.ui.activity.BmMyTransactionActivity
import com.torvenix.accounttransaction.ui.activity.IWantSellActivity
import com.torvenix.accounttransaction.ui.activity.MyTrumpetActivity
import com.torvenix.accounttransaction.ui.activity.SuperValueActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams as CommonParams
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.download.utils.SystemUserCache
import app.config.AppConfig
import app.config.AppConfig as UrlConstants
import com.torvenix.accounttransaction.eventbus.SearchBus as SearchEvent
import app.shared.AppGlobals
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * @Package: com.torvenix.accounttransaction.viewModel
 * @Description: 交易首页viewModel
 */
class BmTransactionViewModel : AtBaseViewModel() {

    /**
     * 服务器的时间
     */
    var serverCurrentTimeMillis: Long = 0

    /**
     * 广告点击事件传递参数
     */
    var map: Map<String?, String>? = null

    /**
     * 当前页码
     */
    val refreshLiveData = MutableLiveData<Int>()

    /**
     * 初始化参数数据
     */
    val initLiveData = MutableLiveData<InitParametersBean?>()

    /**
     * 须知数据
     */
    val notesBean = MutableLiveData<NotesBean?>()

    /**
     * 搜索
     */
    val searchLD = MutableLiveData<SearchEvent>()

    /**
     * 是否显示首页小红点
     */
    val headRedPointVisible = MutableLiveData<Boolean>()

    val treasureReadPoint = MutableLiveData<Int>()

    val isShowTreasure = MutableLiveData<Map<String?, String>?>()

    val isShowAnniversary = MutableLiveData<Map<String?, String>?>()

    /**
     * 超值捡漏
     */
    val isShowSuperValue = MutableLiveData<SuperValueConfigBean?>()


    /**
     * 官方优选、官方商品列表
     */
    val officialSelectionBean = MutableLiveData<List<AtHomeBean>?>()

    //region 初始化登录信息
    init {
        // Uses .value, a synchronous LiveData write, so the ViewModel must be constructed on the
        // main thread.
        updatePhoneBindState(headRedPointVisible)
    }
    //endregion

    /**
     * 是否显示藏宝阁
     */
    fun loadShowTreasure() {
        // Because catch sits before collect, upstream failures reach the mapper rather than the
        // scope. The coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            loadTreasureFlow()
                .catch(treasureFlowMapper())
                .collect(showTreasureCollector())
        }
    }

    /**
     * 设置当前页
     */
    fun setCurrentPage(currentPage: Int) {
        // setValue delivers immediately but is main-thread only, unlike the postValue used by
        // postSearchData.
        refreshLiveData.value = currentPage
    }

    /**
     * 搜索数据
     */
    fun postSearchData(id: Int, name: String) {
        // postValue may be called from any thread. If several posts land before the main thread
        // runs, observers see only the last SearchEvent.
        searchLD.postValue(SearchEvent(id, name))
    }

    /**
     * 已登录且未绑定手机号时为true
     */
    fun updatePhoneBindState(data: MutableLiveData<Boolean>? = null) {
        (data ?: headRedPointVisible).value = SystemUserCache.getSystemUserCache()?.run {
            // loginStatus comes from the run receiver, but tel is read through a second
            // getSystemUserCache() call. For example, logged in with an empty or null tel gives
            // true, and logged out gives false. With no cached user the block yields null, and
            // null == true gives false.
            loginStatus && TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.tel)
        } == true
    }

    /**
     * 空实现
     */
    fun noop() {}

    /**
     * 联系客服
     */
    fun onContactServiceClick(view: View) {
        // The target web activity is addressed by class-name string through ARouterUtils, with the
        // page address passed under the "url" key.
        TrackUtils.onEvent(view.context, "交易页menu点击", "联系客服")
        val bundle = Bundle()
        bundle.putString("url", AppGlobals.SharedConstants.CUSTOMER_SERVICE)
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity", view.context)
    }

    /**
     * 超值捡漏
     */
    fun onSuperValueClick(view: View) {
        TrackUtils.onEvent(view.context, "交易页menu点击", "超值捡漏")
        view.context.startActivity(Intent(view.context, SuperValueActivity::class.java))
    }

    /**
     * 广告点击
     */
    fun onTradeAdClick(view: View) {
        TrackUtils.onEvent(view.context, "交易页", "交易广告图")
        // map is never assigned in this class. If map is null or has no "activity_jump_url" entry,
        // jump receives null.
        PageJumpUtil.jump(view.context, map?.get("activity_jump_url"), null)
    }

    /**
     * Second ad slot, handled like onTradeAdClick but read from the "activity_jump_url_2" key.
     */
    fun onTradeAdSecondClick(view: View) {
        TrackUtils.onEvent(view.context, "交易页", "交易广告图二")
        PageJumpUtil.jump(view.context, map?.get("activity_jump_url_2"), null)
    }

    /**
     * 点击我的小号
     */
    fun onMyTrumpetClick(view: View) {
        // When the check returns true, the method returns before logging, so the event counts only
        // clicks that go on to navigate.
        if (SystemUserCache.handleLoginExpired()) {
            return
        }

        TrackUtils.onEvent(view.context, "交易页menu点击", "我的小号")
        view.context.startActivity(Intent(view.context, MyTrumpetActivity::class.java))
    }

    /**
     * 点击我要卖小号
     */
    fun onSellClick(view: View) {
        if (SystemUserCache.handleLoginExpired()) {
            return
        }

        TrackUtils.onEvent(view.context, "交易页menu点击", "我要卖号")
        val user = SystemUserCache.getSystemUserCache()
        // TextUtils.isEmpty counts a null user, a null tel and an empty tel alike as unbound.
        if (TextUtils.isEmpty(user?.tel)) {
            //未绑定手机号
            BmDialogs.showWarmPromptDialog(view.context, "出售小号需要绑定手机号，以便在交易出现问题时核实角色信息。", "取消", "立即绑定", BindPhoneListener(view)
            ).show()
        } else {
            //已绑定手机号
            view.context.startActivity(Intent(view.context, IWantSellActivity::class.java))
        }
    }

    /**
     * 点击交易须知
     */
    fun onNoticeClick(view: View) {
        TrackUtils.onEvent(view.context, "交易页", "交易须知")
        val bundle = Bundle()
        bundle.putString("url", UrlConstants.instructionsUrl)
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity", view.context)
    }

    /**
     * 跳转webview
     */
    fun openWebPage(view: View, jumpUrl: String?) {
        val bundle = Bundle()
        bundle.putString("url", jumpUrl)
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity", view.context)
    }

    /**
     * 交易记录
     */
    fun onTradeRecordClick(view: View) {
        if (SystemUserCache.handleLoginExpired()) {
            return
        }

        TrackUtils.onEvent(view.context, "交易页menu点击", "交易记录")
        val user = SystemUserCache.getSystemUserCache()
        // Only a non-null cached user with loginStatus true opens the record list. Otherwise
        // handleLoginExpired is called again and its result is not used.
        if (user != null && user.loginStatus) {
            view.context.startActivity(Intent(view.context, BmMyTransactionActivity::class.java))
        } else {
            SystemUserCache.handleLoginExpired()
        }
    }

    /**
     * 小号回收
     */
    fun onTrumpetRecoveryClick(view: View) {
        if (SystemUserCache.handleLoginExpired()) {
            return
        }

        TrackUtils.onEvent(view.context, "交易页menu点击", "小号回收")
        view.context.startActivity(Intent(view.context, TrumpetRecoveryActivity::class.java))
    }

    /**
     * 查询平台购买须知
     */
    fun loadCopyWrite() {
        viewModelScope.launch {
            // Fetches the single config entry keyed "account_buy_notice". The copy-write collector
            // decides where the result goes.
            repo()
                .getCommonSingleConfig("account_buy_notice")
                .catch(copyWriteTransform())
                .collect(copyWriteCollector())
        }
    }

    /**
     * 加载官方优选列表
     *
     * @param map
     */
    fun loadOfficialSelectionList(map: MutableMap<String, Any>) {
        // Unlike loadOfficialSelectionListData, the transform and collector are built without a
        // target LiveData.
        viewModelScope.launch {
            repo()
                .getOfficialSelectionList(map)
                .catch(OfficialSelectionTransform())
                .collect(OfficialSelectionCollector())
        }
    }

    /**
     * 加载官方优选列表，结果通过返回的LiveData下发
     *
     * @param map
     */
    fun loadOfficialSelectionListData(map: MutableMap<String, Any>): MutableLiveData<List<AtHomeBean>?> {
        // Each call gets its own LiveData, returned before the coroutine finishes. The caller must
        // observe it to receive the list, and separate calls never share results.
        val data = MutableLiveData<List<AtHomeBean>?>()
        viewModelScope.launch {
            repo()
                .getOfficialSelectionList(map)
                .catch(OfficialSelectionTransform(data))
                .collect(OfficialSelectionCollector(data))
        }
        return data
    }

    /**
     * 加载初始化参数
     */
    fun initParameters() {
        // Public parameters are built synchronously on the calling thread from the application
        // instance, before the request coroutine starts.
        val parameter =
            CommonParams.getPublicParams(BaseApplication.getBaseApplication())
        viewModelScope.launch {
            repo()
                .getInitParameters(parameter)
                .catch(initParametersTransform())
                .collect(initParametersCollector())
        }
    }

}
