/*
 * Shows a user's uploaded resources in a paged list that can be refreshed and searched. On the
 * user's own page it also shows a reward summary panel. initView copies the fragment arguments
 * into the view model's request params and wires up the search box. applySearch writes the query
 * into params as either "wordCommand" or "name" and reloads. Before the first search it saves the
 * unfiltered list and page, so clearing the query can restore them without a reload.
 * showNoDataView chooses between a "no results" view and a "more resources" view, and it and each
 * loadLiveData emission refresh the reward panel.
 */
package com.torvenix.community.ui.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.up.UpUserResInfoBean
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.putFragmentArguments
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.community.R
import com.torvenix.community.databinding.FragmentCommunityPersonalCenterResourceBinding
import com.torvenix.community.dialog.CustomWebViewDialog
import com.torvenix.community.ui.activity.CommunityPersonalCenterActivity
import com.torvenix.community.ui.adapter.UpUserResourceAdapter
import com.torvenix.community.vm.UpUserResourceVM
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment

import app.config.AppConfig

import kotlinx.coroutines.launch

import viewhelper.ViewClickHelper

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemChildClickListener

//UP资源界面
class CommunityPersonalCenterResourceFragment :
    BaseObserverPageLoadFragment<UpUserResInfoBean, FragmentCommunityPersonalCenterResourceBinding>(),
    OnItemChildClickListener, OnItemClickListener {
    /**
     * Created lazily. getSelfAdapter registers the child-click ids and both listeners on this
     * instance before handing it to the base class.
     */
    private val mAdapter: UpUserResourceAdapter by lazy { UpUserResourceAdapter() }
    override val viewModel: UpUserResourceVM by viewModels()
    override val refreshLayoutId = R.id.refresh_layout
    override val recyclerViewId = R.id.recycler_view

    /**
     * Set by the reward observer and read by the tvViewReward click. When true the URL opens in a
     * CustomWebViewDialog; otherwise it goes through PageJumpUtil.
     */
    private var jumpDialog = false
    private var jumUrl = ""
    /**
     * Holds the last reward LiveData so its observers can be removed before a new request is
     * observed; otherwise each call would stack another observer.
     */
    private var rewardInfoLiveData: LiveData<*>? = null
    /**
     * Mirrors the search box text through the TextWatcher. An empty value means no search is
     * active.
     */
    var wordcommand = ""
    /**
     * tempPage and tempList snapshot the unfiltered page and rows taken just before the first
     * search. The clear button restores them and then resets both.
     */
    var tempPage = 0
    var tempList = ArrayList<UpUserResInfoBean>()

    companion object {

        // uid is stored under "userId". A non-empty extraUpWordCommand pre-fills the search box
        // and is sent as "wordCommand" on the first load.
        fun newInstance(uid: String, extraUpWordCommand: String = ""): CommunityPersonalCenterResourceFragment =
            CommunityPersonalCenterResourceFragment().putFragmentArguments {
                putString("userId", uid)
                putString("extraUpWordCommand", extraUpWordCommand)
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_community_personal_center_resource
    }

    /**
     * Only taps on the four ids registered here reach onItemChildClick.
     */
    override fun getSelfAdapter(): BaseQuickAdapter<UpUserResInfoBean, BaseViewHolder> {
        mAdapter.apply {
            addChildClickViewIds(R.id.copy_url)
            addChildClickViewIds(R.id.tv_quote_to_community)
            addChildClickViewIds(R.id.tv_share_community)
            addChildClickViewIds(R.id.tv_copy_command)
            setOnItemChildClickListener(this@CommunityPersonalCenterResourceFragment)
            setOnItemClickListener(this@CommunityPersonalCenterResourceFragment)
        }
        return mAdapter
    }

    /**
     * Passes the possibly null AppInfo to the adapter so the matching row can update its state.
     */
    override fun handleAppDelete(obj: Any?) {
        obj as AppInfo?
        mAdapter.onAppStatusChanged(obj)
    }

    /**
     * The adapter updates the row's progress, and this always returns 0.
     */
    override fun updateProgress(obj: Any?): Int {
        obj as AppInfo?
        mAdapter.updateItemProgress(obj)
        return 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // A missing "userId" falls back to "0". If the user cache returns null, the right side of
        // the next comparison is the string "null", so isSelf is then false for any real id.
        viewModel.userId = arguments?.getString("userId") ?: "0"
        viewModel.isSelf = viewModel.userId == SystemUserCache.getSystemUserCache()?.id.toString()
        wordcommand = arguments?.getString("extraUpWordCommand") ?: ""
        baseBinding?.tvViewReward?.setDebouncedClickListener {
            TrackUtils.onEvent(context, "查看资源奖励")
            if (jumpDialog) {
                CustomWebViewDialog(requireActivity(), jumUrl).show() //跳转到webview
            } else PageJumpUtil.jump(context, jumUrl, null)
        }
        if (!TextUtils.isEmpty(wordcommand)) {
            baseBinding?.etSearch?.setText(wordcommand)
            baseBinding?.ivClear?.visibility = View.VISIBLE
        }
        // Public params are added first, so the "userId" and "wordCommand" written after them take
        // precedence. A pre-filled command is always sent as "wordCommand", whatever its length,
        // unlike in applySearch.
        val appInfo = PublicParams.getPublicParams(BaseApplication.getBaseApplication())
        viewModel.params.putAll(appInfo)
        viewModel.params["userId"] = viewModel.userId
        if (!TextUtils.isEmpty(wordcommand)) viewModel.params["wordCommand"] = wordcommand

        // Clearing with no snapshot reloads page 1. applySearch then snapshots the current rows,
        // sets "name" to empty, and refresh() strips it, so an unfiltered request goes out. With a
        // snapshot, the saved rows and page are restored without any request.
        baseBinding?.ivClear?.setOnClickListener {
            wordcommand = ""
            baseBinding?.etSearch?.setText(wordcommand)
            viewModel.params.remove("wordCommand")
            viewModel.params.remove("name")
            if (tempList.size == 0) {
                viewModel.page = 1
                applySearch()
            } else {
                viewModel.page = tempPage
                mAdapter.setList(tempList)
            }
            tempPage = 0
            tempList.clear()
        }
        // Returning false lets the EditText still handle the touch for focus and cursor placement.
        // The cast assumes the host is CommunityPersonalCenterActivity.
        baseBinding?.etSearch?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) (context as CommunityPersonalCenterActivity).onSearchTouched()
            return@setOnTouchListener false
        }
        baseBinding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length!! > 0) {
                    wordcommand = s.toString()
                    baseBinding?.ivClear?.visibility = View.VISIBLE
                } else {
                    wordcommand = ""
                    baseBinding?.ivClear?.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // IME_ACTION_UNSPECIFIED also covers keyboards that send Enter with no action. The event
        // is consumed even when the query is empty, but no search runs then.
        baseBinding?.etSearch?.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (wordcommand.isNotEmpty()) applySearch()
                true
            } else false
        }
        baseBinding?.tvSearch?.setOnClickListener {
            ViewClickHelper.onViewClick(it)
            if (wordcommand.isNotEmpty()) applySearch()
        }
        super.initView()
    }

    /**
     * The snapshot is taken only while neither key is present, meaning the list is still
     * unfiltered, so a second search keeps the original rows. Queries of 20 or more characters go
     * out as "wordCommand", and shorter ones as "name": a 20-character string is a command, while
     * a 19-character one is a name. Only one of the two keys is ever left set.
     */
    private fun applySearch() {
        if (!viewModel.params.containsKey("wordCommand") && !viewModel.params.containsKey("name")) {
            tempList.clear()
            tempList.addAll(mAdapter.data)
            tempPage = viewModel.page
        }
        if (wordcommand.length >= 20) {
            viewModel.params.remove("name")
            viewModel.params["wordCommand"] = wordcommand
        } else {
            viewModel.params.remove("wordCommand")
            viewModel.params["name"] = wordcommand
        }
        refresh()
    }

    /**
     * In search mode a "未搜索到资源" view replaces the rows. Otherwise an empty "more resources" view
     * is shown with its no-data block visible, plus a fresh header. loadMoreEnd(true) ends paging
     * in both branches. Inflating is skipped once the activity is destroyed.
     */
    override fun showNoDataView() {
        loadUserRewardInfo()
        if (wordcommand.isNotEmpty()) {
            baseBinding?.refreshLayout?.finishRefresh(true)
            if (ActivityUtils.isDestroyed(activity)) return
            baseBinding?.refreshLayout?.let {
                val emptyView = LayoutInflater.from(activity)
                    .inflate(
                        com.torvenix.pellanix.basecommons.R.layout.view_default_page_no_data,
                        baseBinding?.recyclerView?.parent as ViewGroup, false
                    )
                emptyView.findViewById<TextView>(R.id.tv_no_data).text = "未搜索到资源"
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                mAdapter.setEmptyView(emptyView)
                mAdapter.loadMoreModule.loadMoreEnd(true)
            }
        } else {
            baseBinding?.refreshLayout?.finishRefresh(true)
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            if (ActivityUtils.isDestroyed(activity)) return
            val emptyView = LayoutInflater.from(activity).inflate(
                R.layout.view_more_resource,
                baseBinding?.recyclerView?.parent as ViewGroup, false
            )
            emptyView.findViewById<LinearLayoutCompat?>(R.id.linear_more_res)
                ?.setDebouncedClickListener {
                    ARouterUtils.navigate("com.torvenix.upcloud.ui.activity.UpCloudStorageActivity", context)
                }
            emptyView.findViewById<LinearLayout>(R.id.no_data_layout).visibility = View.VISIBLE
            mAdapter.setEmptyView(emptyView)
            mAdapter.loadMoreModule.loadMoreEnd(true)
            // Old headers are removed first so repeated empty loads do not stack duplicate "more"
            // headers.
            mAdapter.removeAllHeaderView()
            mAdapter.addHeaderView(addMoreView())
        }
    }

    /**
     * An empty query removes both search keys before reloading, so a refresh after clearing always
     * fetches the unfiltered list.
     */
    override fun refresh() {
        if (TextUtils.isEmpty(wordcommand)) {
            viewModel.params.remove("wordCommand")
            viewModel.params.remove("name")
        }
        super.refresh()
    }

    /**
     * A "wordCommand" search that returns exactly one item reports that item's sourceAppId to the
     * view model with type 2; "name" searches report nothing.
     */
    override fun onDataLoaded(isRefresh: Boolean, data: List<UpUserResInfoBean>?) {
        super.onDataLoaded(isRefresh, data)
        if (viewModel.params.containsKey("wordCommand")) {
            if (data != null && data.size == 1) {
                viewModel.reportResourceStatistic(data[0].sourceAppId, 2)
            }
        }
    }

    /**
     * Registered before the base observers. On each emission the header is replaced and the reward
     * panel is reloaded.
     */
    override fun observe() {
        viewModel.loadLiveData.observe(viewLifecycleOwner) {
            mAdapter.removeAllHeaderView()
            mAdapter.addHeaderView(addMoreView())
            loadUserRewardInfo()
        }
        super.observe()
    }

    /**
     * Treated like a deletion: the row's app state is refreshed from the given AppInfo.
     */
    override fun handleExcption(obj: Any?) {
        obj as AppInfo?
        mAdapter.onAppStatusChanged(obj)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = mAdapter.getItem(position)
        when (view.id) {
            R.id.tv_quote_to_community, R.id.tv_share_community -> { //引用到社区或分享到社区
                TrackUtils.onEvent(context, "UP资源_引用至社区点击")
                val bundle = Bundle()
                // For authStatus 2 the post receives the word command and features in place of the
                // app id and icon. authStatus itself is added in both cases.
                if (data.authStatus == 2) {
                    bundle.putString("gameName", data.name)
                    bundle.putString("gameSize", data.androidPackage?.sizeStr)
                    bundle.putString("gameVersion", data.androidPackage?.version)
                    bundle.putString("gameWordCommand", data.wordCommand)
                    bundle.putString("gameUp", data.features)
                } else {
                    bundle.putLong("gameId", data.sourceAppId)
                    bundle.putString("gameIcon", data.icon)
                    bundle.putString("gameName", data.name)
                    bundle.putString("gameSize", data.androidPackage?.sizeStr)
                    bundle.putString("gameVersion", data.androidPackage?.version)
                }
                bundle.putInt("authStatus", data.authStatus)
                ARouterUtils.navigate(bundle, "com.torvenix.community.ui.activity.CommunitySendPostActivity", context)
            }

            R.id.copy_url -> { //复制分享链接
                context?.let { ctx ->
                    val clipboardManager = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Only the share-link copy reports to the view model. The command copy just
                    // shows a toast.
                    val clipData = ClipData.newPlainText("text", data.shareUrl)
                    clipboardManager.setPrimaryClip(clipData)
                    // The toast and report run only if the clipboard reports a primary clip after
                    // the write.
                    lifecycleScope.launch {
                        if (clipboardManager.hasPrimaryClip()) {
                            viewModel.postUpCopyUrl(data.sourceAppId)
                            Toast.makeText(ctx, "复制成功", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            R.id.tv_copy_command -> { //复制搜索命令
                context?.let { ctx ->
                    val clipboardManager = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("text", data.wordCommand)
                    clipboardManager.setPrimaryClip(clipData)
                    lifecycleScope.launch {
                        if (clipboardManager.hasPrimaryClip()) {
                            Toast.makeText(ctx, "复制成功", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Row taps are registered but do nothing; only the child views act.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * Runs only on the user's own page. With "on" and 0 + 0 + 0 ≤ 0 while the list is empty, the
     * button opens AppConfig.upSettlementUrl in a dialog and the bonus statement shows. Otherwise
     * the amounts show, with waiting = waitAmount + estimateWaitAmount (for example 5 + 3 shows
     * "8豆"), and jumpUrl opens through PageJumpUtil. With "off", the panel appears only when
     * totalAmount > 0, and its view button is hidden. Any other switch value changes nothing.
     */
    private fun loadUserRewardInfo() {
        if (viewModel.isSelf) {
            rewardInfoLiveData?.removeObservers(viewLifecycleOwner)
            val rewardLiveData = viewModel.getUserRewardInfo()
            rewardInfoLiveData = rewardLiveData
            rewardLiveData.observe(viewLifecycleOwner) {
                if (it == null) return@observe
                when (it.activitySwitch) {
                    "on" -> {
                        baseBinding?.layoutReward?.visibility = View.VISIBLE
                        if (it.totalAmount + it.waitAmount + it.estimateWaitAmount <= 0 && mAdapter.data.isEmpty()) {
                            jumpDialog = true
                            jumUrl = AppConfig.upSettlementUrl
                            baseBinding?.tvBonusStatement?.visibility = View.VISIBLE
                        } else {
                            baseBinding?.tvBonusStatement?.visibility = View.GONE
                            jumUrl = it.jumpUrl
                            jumpDialog = false
                            baseBinding?.tvTotalAmount?.text = "${it.totalAmount}豆"
                            baseBinding?.tvWaitAmount?.text = "${it.waitAmount + it.estimateWaitAmount}豆"
                        }
                    }

                    "off" -> {
                        if (it.totalAmount > 0) {
                            baseBinding?.tvTotalAmount?.text = "${it.totalAmount}豆"
                            baseBinding?.tvWaitAmount?.text = "${it.waitAmount + it.estimateWaitAmount}豆"
                            baseBinding?.layoutReward?.visibility = View.VISIBLE
                            baseBinding?.tvViewReward?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    //更多UP资源
    private fun addMoreView(): View = View.inflate(context, R.layout.view_more_resource, null).apply {
        // Builds a new header view on each call, so callers remove existing headers before adding
        // it. The click opens UpCloudStorageActivity by its route string.
        findViewById<LinearLayoutCompat?>(R.id.linear_more_res)?.setDebouncedClickListener {
            ARouterUtils.navigate(
                "com.torvenix.upcloud.ui.activity.UpCloudStorageActivity",
                this@CommunityPersonalCenterResourceFragment.context
            )
        }
    }
}
