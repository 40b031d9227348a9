/*
 * Shows a paged list of app entries for one data id, loaded through AppCommonVM and drawn by
 * AppCommonAdapter, with a back button and a download-manager button whose badge shows the
 * download count. The viewModel getter returns null until initViewModel has assigned appCommonVM.
 * loadData stores the request parameters in the view model before handing off to the base class's
 * loading. Download callbacks arrive as untyped objects, are cast to AppInfo and forwarded to the
 * adapter, and the delete and error callbacks also refresh the count.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import event.DownloadStartEvent
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityGameModBinding
import com.torvenix.pellanix.appcenter.ui.adapter.AppCommonAdapter
import com.torvenix.pellanix.appcenter.vm.AppCommonVM
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverPageLoadActivity
import com.torvenix.downframework.utils.AppStatusUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import listener.NoDoubleClickListener

class GameModActivity : BaseObserverPageLoadActivity<AppInfoEntity, ActivityGameModBinding>() {

    override val refreshLayoutId: Int = R.id.refreshLayout

    override val recyclerViewId: Int = R.id.recycler_view

    private var mAdapter: AppCommonAdapter? = null

    private var appCommonVM: AppCommonVM? = null

    private var title: String? = null   //页面标题

    private var dataId: Long = 0


    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        // The adapter starts empty and is kept in mAdapter so the download callbacks below can
        // update its rows.
        mAdapter = AppCommonAdapter(ArrayList(), false)
        return mAdapter
    }

    /**
     * Null until initViewModel runs, since appCommonVM is only assigned there.
     */
    override val viewModel: BasePageLoadViewModel<AppInfoEntity>?
        get() = appCommonVM


    override fun getLayoutId(): Int {
        return R.layout.activity_game_mod
    }

    override fun initView() {
        super.initView()
        title = intent.extras?.getString("title")
        // The id is stored as an Int extra and widened to Long, with a missing bundle giving 0L.
        // For example, an extra of 42 is sent as "dataId" = 42L.
        dataId = intent.extras?.getInt("manage_dataid", 0)?.toLong() ?: 0L
        binding?.actionBar?.setMiddleTitle(title, R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
        binding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black, true)
        binding?.actionBar?.rightBtn?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                startActivity(Intent(this@GameModActivity, DownloadManagerActivity::class.java))
            }
        })
        initDownStatus()

    }


    override fun initViewModel() {
        appCommonVM = getActivityViewModel(AppCommonVM::class.java)
    }

    override fun getClassName(): String {
        return getString(R.string.game_mod_page)
    }

    override fun loadData() {
        // The parameters must be set before super.loadData, or the request would lack this page's
        // dataId, filterRule and pageSize.
        appCommonVM?.setRequestParams(getRequestParams())
        super.loadData()
    }

    override fun handleAppDelete(obj: Any?) {
        // obj must be an AppInfo or null, because any other type makes this cast throw
        // ClassCastException.
        val info = obj as AppInfo?
        mAdapter?.notifyDownloadChanged(info)
        initDownStatus()
    }

    /**
     * Forwards the state change only when the adapter exists, and always returns 0 whatever the
     * state.
     */
    override fun updateProgress(obj: Any?): Int {
        if (mAdapter != null) {
            val info = obj as AppInfo?
            mAdapter?.onDownloadStateChanged(info)
        }
        return 0
    }

    override fun handleExcption(obj: Any?) {
        val info = obj as AppInfo?
        mAdapter?.notifyDownloadChanged(info)
        initDownStatus()

    }


    private fun getRequestParams(): MutableMap<String, Any> {
        val params = PublicParams.helper.buildParams(this)
        params["dataId"] = dataId
        // A fixed filter value of 1 and pages of 10 entries are added on top of the shared
        // parameters built by PublicParams.
        params["filterRule"] = 1
        params["pageSize"] = 10
        return params
    }


    private fun initDownStatus() {
        AppStatusUtils.updateDownloadCount(binding?.actionBar)

    }

    /**
     * Delivered on the main thread, so the count refresh can touch the action bar views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadStartEvent?) {
        initDownStatus()
    }
}
