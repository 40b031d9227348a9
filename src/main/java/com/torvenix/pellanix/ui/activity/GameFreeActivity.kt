/*
 * Shows a paged list of apps the user picks one from. On a throttled button press it checks the
 * cached real-name status, and either asks for real-name verification or requests a gift for the
 * chosen app and opens the exchange-code screen. Paging is driven by mPageNumAppList:
 * resetToFirstPage sets it to 1, the load-more listener increments it, and requestAppList sends it
 * and branches on that page number when the GameFreeVM result arrives. The LoadSir loadService
 * wraps the content layout and switches between the loading, error, empty and success views. The
 * real-name screen is opened for result, and onActivityResult writes the verified status back to
 * the caches the button reads.
 */
package com.torvenix.pellanix.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.bean.GiftInfoEntity
import com.torvenix.pellanix.databinding.ActivityGameFreeBinding
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.CacheUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.ui.adapter.GameFreeAdapter
import com.torvenix.pellanix.vm.GameFreeVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import java.util.concurrent.TimeUnit
import library.LoadStateHelper
import org.greenrobot.eventbus.EventBus
import event.ActivityDestroyEvent
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jakewharton.rxbinding2.view.RxView

class GameFreeActivity : BmBaseActivity<ActivityGameFreeBinding>(), OnItemClickListener,
    OnItemChildClickListener {

    companion object{
        /**
         * Request code checked in onActivityResult; both dialog listeners pass the literal 1006,
         * which matches it.
         */
        const val REAL_NAME_REQUEST_CODE = 1006
    }
    private var gameFreeVM: GameFreeVM? = null
    private var mAdapter: GameFreeAdapter? = null

    private var loadService: LoadService<*>? = null

    /**
     * Page number of the last requested page. It starts at 0, but showLoadingView resets it to 1
     * before any request is sent.
     */
    private var mPageNumAppList=0
    /**
     * Item last tapped in the list; while it is null, the receive button shows a toast instead of
     * requesting a gift.
     */
    private var selectedEntity:AppInfoEntity?=null


    override fun getLayoutId(): Int {

        return R.layout.activity_game_free
    }

    override fun getClassName(): String {
        return getString(R.string.bm_free_activity_page)
    }


    override fun initView() {

        initActionBar()
        // The adapter starts with no data; rows arrive through renderAppList. Load-more fires when
        // 6 items remain below the visible end, and each trigger advances the page before
        // requesting it.
        mAdapter = GameFreeAdapter(null)
        mAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        mAdapter?.loadMoreModule?.preLoadNumber = 6
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            mPageNumAppList++
            requestAppList()
        }
        mAdapter?.addChildClickViewIds(R.id.img_parent_layout)
        mAdapter?.setOnItemChildClickListener(this)
        mAdapter?.setOnItemClickListener(this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerView?.adapter = mAdapter
        // The load service must be registered before showLoadingView, which calls showCallback on
        // it and starts the first page request.
        onLoadOnClick()
        showLoadingView()
        onClick()
    }

    private fun resetToFirstPage() {
        mPageNumAppList = 1
        requestAppList()
    }


    /**
     * Used only when page 1 fails: with no connection it shows the timeout view, otherwise the
     * error view. Retry on either goes through the listener set in onLoadOnClick.
     */
    private fun showNetworkError() {
        if (!BmNetWorkUtils.isNetworkAvailable()){
            // 显示网络未链接
            loadService?.showCallback(TimeoutCallback::class.java)
        }else{
            // 显示服务器错误
             loadService?.showCallback(ErrorCallback::class.java)
        }
    }

    /**
     * 初始化actionBar
     */
    private fun initActionBar() {
        binding?.actionBar?.setTitleWithColor(R.string.bm_free_activity_page, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff") //设置ToolBar背景颜色
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    /**
     * 没有更多数据时调用
     */
    override fun loadMoreEnd() {
        mAdapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * 加载失败时调用
     */
    override fun loadMoreFail() {
        mAdapter?.loadMoreModule?.loadMoreFail()
    }


    @SuppressLint("CheckResult")
    private fun onClick() {
        binding?.tvReceive?.let {
            // Clicks within 2 seconds of an accepted one are dropped, so a quick double tap sends
            // one gift request. A status of 1 counts as verified; 2 shows the recertify dialog;
            // any other value shows the deauth dialog, and both dialogs can open the real-name
            // screen.
            RxView.clicks(it)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    val realNameStatus = SystemUserCache.commonRealNameStatus
                    if (1 != realNameStatus){
                        if (2 == SystemUserCache.commonRealNameStatus){
                            BmDialogs
                                .showTwoButtonDialogWithTitle(
                                    this,
                                    getString(R.string.real_name_tips),
                                    getString(R.string.real_name_obtain_card_in),
                                    getString(R.string.recertification),
                                    getString(R.string.fine),
                                    RealNameRecertifyListener(this)
                                ).show()
                        }else{
                            BmDialogs
                                .showTwoButtonDialog(
                                    this,
                                    getString(R.string.real_name_title),
                                    getString(R.string.complete_real_name_obtain_card),
                                    getString(R.string.i_think_about_again),
                                    getString(R.string.de_authentication),
                                    RealNameDeauthListener(this)
                                ).show()
                        }

                    }else{

                        // Gift path: runs only when the status is 1 and an app has been picked.
                        if (ObjectUtils.isEmpty(selectedEntity)){
                            ToastUtils.showToast(this,getString(R.string.choose_game))
                            return@subscribe
                        }
                        val params = PublicParams.helper.getParams(this)
                        params["activityCode"] = "newUser-Welfare"
                        params["appId"] = selectedEntity?.app?.id.toString()
                        // A null result is ignored and the user stays here; a non-null gift opens
                        // the exchange screen, which also finishes this activity.
                        gameFreeVM?.receiveGift(params)?.observe(this){
                            if (it!=null){
                                openGiftExchange(it)
                            }
                        }
                    }
                }
        }
    }


    /**
     * 初始化loading页面
     */
    private fun onLoadOnClick() {
        // Retry on an error or timeout view shows loading again and reloads from page 1.
        loadService = LoadSir.getDefault().register(binding?.layoutContent) {
            loadService?.showCallback(LoadingCallback::class.java)
            resetToFirstPage()
        }
    }

    /**
     * 显示Loading页面
     */
    override fun showLoadingView() {
        loadService?.showCallback(LoadingCallback::class.java)
        resetToFirstPage()
    }

    override fun showNoDataView() {
        LoadStateHelper.showEmpty(loadService, "暂无数据", R.drawable.no_data_page)
    }

    override fun loadData() {

    }

    override fun initViewModel() {
        gameFreeVM = getActivityViewModel(GameFreeVM::class.java)
    }

    /**
     * 显示相应的返回值
     *
     * @param result 返回值
     */
    private fun renderAppList(isRefresh:Boolean,result: List<AppInfoEntity>?) {
        // Called only with a non-empty list. A refresh replaces the adapter data; a later page is
        // appended.
        loadService?.showSuccess() // 显示成功布局
        val adapter = mAdapter ?: return
        if (isRefresh) {
            // 刷新数据
            adapter.setNewInstance(result as MutableList<AppInfoEntity?>?)
        } else {
            // 设置列数据
            if (result != null && result.size > 0) {
                adapter.addData(result)
            }
        }
        val size = result?.size ?: 0
        // A first page with fewer than 10 items ends paging at once with loadMoreEnd(true);
        // otherwise loading is marked complete, so scrolling can trigger the next page. For
        // example, a first page of 7 ends paging, while one of 40 lets load-more ask for page 2,
        // and paging then stops only when a later page comes back empty.
        if (isRefresh && size < 10) {
            adapter.loadMoreModule.loadMoreEnd(true)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 实名认证完成之后回调
        if (resultCode == Activity.RESULT_OK && requestCode == REAL_NAME_REQUEST_CODE) {
            CacheUtils.getInstance(this).put("isAuthentication", "1")
            CacheUtils.getInstance(this).put("isIdAuthentication", "1")
            SystemUserCache.setRealNameAuthentication(1)
            SystemUserCache.setCommonRealNameStatus(1)
        }
    }

    /**
     * Handles the dialog for users whose status is neither 1 nor 2. Only the button reported as
     * which == 3 opens the real-name screen, passing the module code and, when cached, the
     * real-name type.
     */
    class RealNameDeauthListener(private val activity: GameFreeActivity) : BmCommonDialog.ViewClickListener {
        override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
            if (which == 3){
                val extra = Bundle()
                extra.putString("moduleCode", "common_real_name_type")
                val commonRealNameType: Int? = SystemUserCache.getCommonRealNameType()
                if (null != commonRealNameType){
                    extra.putInt("authentication_type", commonRealNameType)
                }
                ARouterUtils.navigateForResult(activity, extra, 1006,
                    "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity")
            }
        }

    }

    /**
     * Handles the recertify dialog shown for status 2. Here only which == 2 opens the real-name
     * screen, with the same extras as RealNameDeauthListener.
     */
    class RealNameRecertifyListener(private val activity: GameFreeActivity) : BmCommonDialog.ViewClickListener {
        override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
            if (which == 2){
                val extra = Bundle()
                extra.putString("moduleCode", "common_real_name_type")
                val commonRealNameType: Int? = SystemUserCache.getCommonRealNameType()
                if (null != commonRealNameType){
                    extra.putInt("authentication_type", commonRealNameType)
                }
                ARouterUtils.navigateForResult(activity ,extra, 1006,
                    "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity")
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts the event on the default EventBus after the base class has run its own teardown.
        EventBus.getDefault().post(ActivityDestroyEvent())
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Single selection: every flag is cleared, the tapped row is flagged, and all rows are
        // redrawn so the previous highlight disappears. The tapped item is kept for the gift
        // request and passed to the exchange screen.
        mAdapter?.data?.forEach {
             it?.isFlag = false
        }
        mAdapter?.data?.get(position)?.isFlag=true
        mAdapter?.notifyDataSetChanged()
        selectedEntity = mAdapter?.data?.get(position)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only img_parent_layout was registered as a child click view in initView. The item's
        // jumpUrl decides the destination, and its app id is passed in the bundle.
        if (view.id == R.id.img_parent_layout) {
            val bundle = Bundle()

            val appInfoEntity = adapter.data[position] as AppInfoEntity
            bundle.putString("appId", appInfoEntity.app?.id.toString())
            PageJumpUtil.jump(this, appInfoEntity.app?.jumpUrl, bundle)
        }
    }

    private fun openGiftExchange(giftInfoEntity:GiftInfoEntity){
        startActivity(
            Intent(this, GameExchangeCodeActivity::class.java)
                .putExtra("appInfo", selectedEntity)
                .putExtra("giftInfo", giftInfoEntity)
        )
        // Finishing removes this screen, so going back from the exchange screen skips the list.
        finish()
    }

    fun requestAppList(){
        // The page is written into params as a string, and the observer compares params["pageNum"]
        // rather than the field, so each response is judged by the page it was requested for.
        val params = PublicParams.helper.getParams(this)
        params["dataId"] = "3194"
        params["pageNum"] = mPageNumAppList.toString()
        params["pageSize"] = "100"
        gameFreeVM?.loadAppList(params)?.observe(this){
            // A null result means failure. On page 1 the whole view shows an error. On a later
            // page the counter is stepped back and the footer shows a failure, so the next
            // load-more requests the same page again.
            if (null == it) {
                if (TextUtils.equals("1", params["pageNum"].toString())) {
                    showNetworkError()
                } else {
                    mPageNumAppList--
                    loadMoreFail()
                }
            } else {
                // Page 1 either fills the list or shows the empty view; later pages are appended,
                // and an empty later page ends paging.
                if (TextUtils.equals("1", params["pageNum"].toString())) {
                    if (it.isNotEmpty()) {
                        renderAppList(true, it) // 渲染数据
                    } else {
                        showNoDataView()// 显示暂无数据
                    }
                } else {
                    // 渲染列表
                    if (it.isNotEmpty()) {
                        renderAppList(false, it)
                    } else {
                        loadMoreEnd()
                    }
                }
            }
        }
    }
}
