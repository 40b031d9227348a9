/*
 * Shows one paged list of the user's cloud-disk resources, chosen by the "type" argument, with
 * search, per-row edit, delete, copy and community-share actions. The type is read from arguments
 * in onViewCreated, which builds the adapter and attaches click listeners; initView maps the type
 * to a "status" request parameter and wires the search box and two view-model observers. Row
 * actions either open screens directly or show BmDialogs confirmations, whose confirm callbacks
 * call MyWebDiskVM; the observers then update the adapter, notify the host MyWebDiskActivity and
 * post UpUserEvent on EventBus. Searching stores the unfiltered rows and page in
 * tempList/tempPage, and clearing puts them back without a new request. Delete-type taps pass
 * through shouldAcceptClick, which throttles by resource id using timeHasMap.
 */
package com.torvenix.upcloud.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.pellanix.greendaolib.bean.AppWebDiskInfo
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.putFragmentArguments
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog.ViewClickListener
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment
import com.torvenix.upcloud.R
import com.torvenix.upcloud.bean.UpAppImagesBean
import com.torvenix.upcloud.bean.WebDiskInfoBean
import com.torvenix.upcloud.bean.event.UpUserEvent
import com.torvenix.upcloud.databinding.FragmentWebdiskSearchBinding
import com.torvenix.upcloud.ui.MainPickerActivity
import com.torvenix.upcloud.ui.activity.MyWebDiskActivity
import com.torvenix.upcloud.ui.activity.UpResourceDetailsActivity
import com.torvenix.upcloud.ui.adapter.MyWebDiskCommonAdapter
import com.torvenix.upcloud.viewModel.MyWebDiskVM
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 我的云碟列表
 */
class MyWebDiskFragment : BaseObserverPageLoadFragment<WebDiskInfoBean, FragmentWebdiskSearchBinding>() {

    /**
     * getInstance passes these values as "type". The click handlers compare type against the raw
     * numbers 0, 1, 2 and 4, which match TYPE_MAIN, TYPE_PENDING, TYPE_FAILED and TYPE_SHARED.
     */
    companion object {
        const val TYPE_MAIN = 0
        const val TYPE_PENDING = 1
        const val TYPE_FAILED = 2
        const val TYPE_SHARING = 3
        const val TYPE_SHARED = 4

        /**
         * The value is stored under "type". onViewCreated reads it back and falls back to
         * TYPE_MAIN when it is absent.
         */
        fun getInstance(type: Int): MyWebDiskFragment {
            return MyWebDiskFragment().putFragmentArguments {
                putInt("type", type)
            }
        }
    }

    // —— 字段 ——
    override val viewModel: MyWebDiskVM by viewModels<MyWebDiskVM>()
    /**
     * Set from the arguments in onViewCreated. It decides the adapter's mode, the "status" request
     * parameter and which click branches run.
     */
    private var type = 0                              // 列表类型
    /**
     * Created in onViewCreated. Code that runs before that uses safe calls and does nothing.
     */
    private var webDiskAdapter: MyWebDiskCommonAdapter? = null  // 资源列表适配器
    override val refreshLayoutId = R.id.refreshLayout  // 刷新控件ID
    override val recyclerViewId = R.id.recycler_view  // 列表控件ID
    /**
     * Rewritten on every text change of the search box. An empty value blocks both the IME action
     * and the search button from searching.
     */
    private var searchName = ""                      // 当前搜索关键词
    /**
     * Maps a resource id to the time in ms of the last click accepted for it. Entries are only
     * added or overwritten, never removed.
     */
    private val timeHasMap = HashMap<Long, Long>()     // 点击节流记录表
    // —— 方法 ——
    private fun onClickListener() {
        // 列表项点击事件
        webDiskAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = (adapter.getItem(position) as WebDiskInfoBean)
            // Only the main and shared lists open the detail screen. A sourceAppId of 0 is treated
            // as "no linked app", so tapping such a row does nothing.
            if (type == 0 || type == 4) {
                if (item.sourceAppId != 0L) {
                    val intent = Intent(activity, UpResourceDetailsActivity::class.java)
                    intent.putExtra("appId", item.sourceAppId.toString())
                    startActivity(intent)
                }
            }
        }
        // Child clicks reach the listener below only for these registered ids. A new row button
        // needs its id added here as well as a branch in the listener.
        webDiskAdapter?.addChildClickViewIds(
            R.id.iv_edit,
            R.id.iv_delect,
            R.id.app_edit,
            R.id.copy_url,
            R.id.tv_copy_command,
            R.id.tv_share_community,
            R.id.tv_share_community_two
        )
        // 列表子项点击事件
        webDiskAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = (adapter.getItem(position) as WebDiskInfoBean)
            // Type 3 (TYPE_SHARING) has no branch, so child clicks in that list are ignored.
            when (type) {
                0, 4 -> {   // 编辑、删除、复制与引用至社区
                    when (view.id) {
                        R.id.iv_edit -> {   // 点击编辑：转存的资源不能编辑；待审核中重新编辑将取消审核
                            // Status 9 or 2 always blocks editing. Otherwise a resource with
                            // shareStatus 1 must be confirmed through the cancel-audit dialog
                            // before the picker opens.
                            if (item.status == 9 || item.status == 2) {
                                ToastUtils.showWithContext(context, "转存的资源不能编辑")
                            } else if (item.shareStatus == 1) {
                                showEditCancelAuditDialog(item, position)
                            } else {
                                openEditPicker(item)
                            }
                        }
                        R.id.iv_delect -> {   // 点击删除：按资源状态与分享状态提示或删除
                            // Throttling keeps repeated taps on the same row within 2000 ms from
                            // opening several dialogs.
                            if (shouldAcceptClick(item.id)) {
                                // Traced cases: status 3 with shareStatus 1 gives the
                                // audit-in-progress notice, and status 3 with shareStatus 0 gives
                                // the delete confirmation. Status 5 with authStatus 2 and
                                // shareStatus 0 gives the cancel-share dialog, and status 5 with
                                // authStatus 1 gives the "已分享" unsupported notice.
                                if (item.status == 3 || item.status == 2 || item.status == 9) {
                                    if (item.status == 3 && item.shareStatus == 1) {
                                        showShareAuditInProgressDialog()
                                    } else {
                                        showDeleteDialog(item, position)
                                    }
                                } else if (item.authStatus == 2) {
                                    if (item.shareStatus == 1) {
                                        showShareAuditInProgressDialog()
                                    } else {
                                        showCancelShareDialog(item, position)
                                    }
                                } else {
                                    showUnsupportedDeleteDialog("已分享")
                                }
                            }
                        }
                        R.id.copy_url -> {   // 复制分享链接到剪贴板
                            val clipbos = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("text", item.shareUrl)
                            clipbos.setPrimaryClip(clip)
                            // The toast appears only if reading the clipboard back returns exactly
                            // shareUrl. The coroutine runs on the fragment's lifecycleScope.
                            lifecycleScope.launch {
                                if (clipbos.primaryClip?.getItemAt(0)?.text?.toString() == item.shareUrl) {
                                    ToastUtils.showWithContext(this@MyWebDiskFragment.context, "复制成功")
                                }
                            }
                        }

                        R.id.tv_copy_command -> {   // 复制口令到剪贴板
                            val clipbos = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("text", item.wordCommand)
                            clipbos.setPrimaryClip(clip)
                            lifecycleScope.launch {
                                // This branch only checks that some clip is present. It does not
                                // compare the clip with wordCommand.
                                if (clipbos.hasPrimaryClip()) {
                                    ToastUtils.showWithContext(this@MyWebDiskFragment.context, "复制成功")
                                }
                            }
                        }

                        R.id.tv_share_community, R.id.tv_share_community_two -> {   // 引用至社区
                            val bundle = Bundle()
                            // Resources with authStatus 2 send the word command and features but
                            // no gameId or icon. All others send sourceAppId and icon. authStatus
                            // goes in either way, so the receiving screen can tell which set it
                            // received.
                            if (item.authStatus == 2) {
                                bundle.putString("gameName", item.name)
                                bundle.putString("gameSize", item.sizeStr)
                                bundle.putString("gameVersion", item.versionName)
                                bundle.putString("gameWordCommand", item.wordCommand)
                                bundle.putString("gameUp", item.features)
                            } else {
                                bundle.putLong("gameId", item.sourceAppId)
                                bundle.putString("gameIcon", item.icon)
                                bundle.putString("gameName", item.name)
                                bundle.putString("gameSize", item.sizeStr)
                                bundle.putString("gameVersion", item.versionName)
                            }
                            bundle.putInt("authStatus", item.authStatus)//授权状态
                            // The target activity is named by a string, so the compiler does not
                            // check it. A renamed class would only fail at navigation time.
                            ARouterUtils.navigate(
                                bundle,
                                "com.torvenix.community.ui.activity.CommunitySendPostActivity",
                                context,
                            )
                            TrackUtils.onEvent(context, "UP资源_引用至社区点击")
                        }
                    }
                }

                // In the pending list, edit always goes through the cancel-audit confirmation.
                // Delete only offers cancelling the share audit and never deletes directly.
                1 -> {   // 编辑、取消分享审核
                    when (view.id) {
                        R.id.iv_edit -> showEditCancelAuditDialog(item, position)
                        R.id.iv_delect -> if (shouldAcceptClick(item.id)) showCancelShareAuditDialog(item, position)
                    }
                }

                2 -> {   // 编辑、删除
                    when (view.id) {
                        R.id.app_edit -> {
                            // Only failed items with status 7 can be reopened in the picker.
                            if (item.status == 7) openEditPicker(item) else ToastUtils.showToast("审核不通过,不支持编辑")
                        }

                        // Failed items are deleted at once, with no confirmation dialog. If the
                        // fragment has no activity, the return leaves the whole listener.
                        R.id.iv_delect -> if (shouldAcceptClick(item.id)) {
                            val activity = activity ?: return@setOnItemChildClickListener
                            viewModel.webDiskDelect(activity, item.id, position)
                        }
                    }
                }
            }
        }
    }


    // —— 搜索恢复 ——
    private var tempList = ArrayList<WebDiskInfoBean>()
    /**
     * -1 means no pre-search snapshot exists. The clear button restores tempList and the page only
     * when this holds a saved page.
     */
    private var tempPage = -1

    // —— 公开接口 ——
    fun refreshData() = refresh()
    /**
     * Does nothing before the adapter exists or when the mode is already the requested one.
     * Otherwise it rebinds every row so each one redraws in the new mode.
     */
    fun setEditMode(editor: Boolean) {
        val adapter = webDiskAdapter
        if (adapter != null && editor == adapter.isEditMode) {
            return
        }
        if (adapter == null) {
            return
        }
        adapter.isEditMode = editor
        adapter.notifyDataSetChanged()
    }

    /**
     * A snapshot is taken only when "upAppName" is not yet a parameter, which means on the first
     * search. Example: a list of 30 rows on page 3, then searching "a", saves those 30 rows and
     * page 3. A later search for "b" keeps that snapshot, so clearing returns to the original
     * list.
     */
    fun searchResources(appName: String) {
        if (!viewModel.appCommonParams.containsKey("upAppName")) {
            tempList.clear()
            val oldData = webDiskAdapter?.data
            if (!oldData.isNullOrEmpty()) tempList.addAll(oldData)
            tempPage = viewModel.page
        }
        viewModel.appCommonParams["upAppName"] = appName
        refresh()
    }

    /**
     * Only which == 3 goes on to the picker. Any other callback value does nothing.
     */
    private fun showEditCancelAuditDialog(bean: WebDiskInfoBean, position: Int) {
        val activity = activity ?: return
        BmDialogs.showTwoButtonDialog(activity, "温馨提示", "该资源在待审核中，重新编辑将会取消审核.", "取消", "确定", object : ViewClickListener {
            override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                if (which == 3) {
                    openEditPicker(bean)
                }
            }
        }).show()
    }

    /**
     * Confirming sends the same delectMyWebDiskShare request as showCancelShareDialog, with the
     * row position. Only the dialog text differs, and the list is not changed here.
     */
    private fun showCancelShareAuditDialog(bean: WebDiskInfoBean, position: Int) {
        val activity = activity ?: return
        BmDialogs.showTwoButtonDialog(activity, "取消分享审核", "当前资源正在提交分享审核，需先取消分享审核才可删除。是否确定取消审核？", "取消", "确定", object : ViewClickListener {
            override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                if (which == 3) {
                    viewModel.delectMyWebDiskShare(activity, bean.id, position)
                }
            }
        }).show()
    }

    private fun showCancelShareDialog(bean: WebDiskInfoBean, position: Int) {
        val activity = activity ?: return
        BmDialogs.showTwoButtonDialog(activity, "取消分享", "当前资源为可分享状态。需先取消分享，才可删除。是否确定取消分享？", "取消", "确定", object : ViewClickListener {
            override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                if (which == 3) {
                    viewModel.delectMyWebDiskShare(activity, bean.id, position)
                }
            }
        }).show()
    }

    /**
     * Confirming passes the row position to webDiskDelect. The webDiskDelect observer in initView
     * removes a row by the index it receives.
     */
    private fun showDeleteDialog(bean: WebDiskInfoBean, position: Int) {
        val activity = activity ?: return
        BmDialogs.showTwoButtonDialog(activity, "删除资源", "是否确定删除资源？", "取消", "确定", object : ViewClickListener {
            override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                if (which == 3) {
                    viewModel.webDiskDelect(activity, bean.id, position)
                }
            }
        }).show()
    }

    /**
     * The status text is placed in front of the message, for example "已分享的资源暂不支持删除…". The single
     * button's callback does nothing.
     */
    private fun showUnsupportedDeleteDialog(status: String) {
        val activity = activity ?: return
        BmDialogs.showConfirmDialog(activity, "删除资源", "${status}的资源暂不支持删除，请联系客服处理。（口令分享资源可支持取消分享后删除）", "好的", object : ViewClickListener {
            override fun onViewClick(dialog: BmCommonDialog?, which: Int) {}
        }).show()
    }

    /**
     * This is an information notice only, so the user has to cancel the audit from the pending
     * list first.
     */
    private fun showShareAuditInProgressDialog() {
        val activity = activity ?: return
        BmDialogs.showConfirmDialog(activity, "提示", "当前资源正在提交分享审核，请先在待审核区取消审核，再做资源删除", "好的", object : ViewClickListener {
            override fun onViewClick(dialog: BmCommonDialog?, which: Int) {}
        }).show()
    }

    /**
     * Copies the row into an AppWebDiskInfo for the picker. appId comes from bean.id, not
     * sourceAppId, and etName repeats name. Image URLs keep only non-null entries with non-empty
     * urls; for example [null, url "", url "x"] becomes ["x"].
     */
    private fun openEditPicker(bean: WebDiskInfoBean) {
        val activity = activity ?: return
        val i: Intent = Intent(activity, MainPickerActivity::class.java)
        i.putExtra("extraUpdate", AppConfig.layoutStyle)
        val appWebDiskInfo = AppWebDiskInfo()
        val localImgPaths = ArrayList<String>()
        val appImages: List<UpAppImagesBean?>? = bean.upAppImages
        if (appImages != null) {
            for (item in appImages) {
                if (item != null && !TextUtils.isEmpty(item.url)) {
                    localImgPaths.add(item.url!!)
                }
            }
        }

        appWebDiskInfo.appId = bean.id
        appWebDiskInfo.uploadImgIcon=bean.icon
        appWebDiskInfo.name=bean.name
        appWebDiskInfo.etName=bean.name
        appWebDiskInfo.version=bean.versionName
        appWebDiskInfo.versionCode=bean.versionCode
        appWebDiskInfo.features=bean.features
        appWebDiskInfo.size=bean.size
        appWebDiskInfo.packageName = bean.packageName
        appWebDiskInfo.localImgPaths = localImgPaths
        i.putExtra("extraObject", appWebDiskInfo)
        startActivity(i)
        (activity as? MyWebDiskActivity)?.setEditStarted(true)
    }

    override fun getLayoutId() = R.layout.fragment_webdisk_search
    /**
     * obj must be an AppInfo or null, otherwise the cast throws. A null value is passed on to
     * removeApp as it is.
     */
    override fun handleAppDelete(obj: Any?) {
        val info = obj as AppInfo?
        if (webDiskAdapter != null)
            webDiskAdapter?.removeApp(info)
    }

    /**
     * Handled the same way as handleAppDelete, using the same cast rule.
     */
    override fun handleExcption(obj: Any?) {
        val info = obj as AppInfo?
        webDiskAdapter?.removeApp(info)
    }

    /**
     * Mapping from type to "status": main gives "2", pending gives "1", failed and sharing give
     * "0", shared gives "3", and any other value gives "0". Both the public parameters and the
     * status are set before super.initView() is called.
     */
    override fun initView() {
        // 初始化公共参数
        viewModel.appCommonParams.putAll(PublicParams.getParams(activity))
        //设置默认status
        viewModel.appCommonParams["status"] = when (type) {
            TYPE_MAIN -> "2"
            TYPE_PENDING -> "1"
            TYPE_FAILED -> "0"
            TYPE_SHARED -> "3"
            TYPE_SHARING -> "0"
            else ->
                "0"
        }
        super.initView()
        // 滚动监听（通知宿主 Activity 进行滑动处理）
        setupScrollListener()
        // 搜索输入框文本变化监听
        baseBinding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.isNotEmpty()) {
                    searchName = s.toString()
                    baseBinding?.clearButton?.visibility = View.VISIBLE//搜索关闭按钮
                } else {
                    searchName = ""
                    baseBinding?.clearButton?.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // IME_ACTION_UNSPECIFIED is accepted along with SEARCH. The action is reported as consumed
        // even when the query is empty, so nothing is searched and the event stops here.
        baseBinding?.searchInput?.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (searchName.isNotEmpty()) {
                    searchResources(searchName)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // 清除搜索按钮
        baseBinding?.clearButton?.setOnClickListener {
            // Setting empty text fires onTextChanged, which hides the clear button again. Removing
            // "upAppName" means the next search takes a fresh snapshot.
            searchName = ""
            baseBinding?.searchInput?.setText(searchName)
            viewModel.appCommonParams.remove("upAppName")
            // Without a saved snapshot, only the text and the parameter are reset. With one, the
            // old rows and page come back without a new request.
            if (tempPage == -1) return@setOnClickListener
            viewModel.page = tempPage
            webDiskAdapter?.setList(tempList)
            tempPage = -1
            tempList.clear()
        }
        // 搜索按钮
        baseBinding?.searchButton?.setOnClickListener {
            if (searchName.isNotEmpty()) {
                searchResources(searchName)
            }
        }
        //删除观察者
        viewModel.webDiskDelect.observe(viewLifecycleOwner,
            Observer { t ->
                try {
                    // t is the index of the row to drop, and -1 means no row. A stale index at or
                    // past the list size is skipped. Any exception in this block is caught and
                    // ignored.
                    var bean: WebDiskInfoBean? = null
                        if (t != -1) {
                        if (webDiskAdapter?.data?.size!! > t!!) {
                            bean = webDiskAdapter?.data?.get(t)

                            webDiskAdapter?.data?.removeAt(t)
                            webDiskAdapter?.notifyItemRemoved(t)

                        }
                    }

                    // If that was the last row, the empty-state view is shown.
                    if (webDiskAdapter?.data != null && webDiskAdapter?.data?.size == 0) {
                        showNoDataView()
                    }
                    // 通知宿主 Activity
                    activity?.let {
                        if (it is MyWebDiskActivity) {
                            it.onResourceDeleted()
                        }
                    }

                    // 按资源 id 处理本地缓存中对应的应用
                    if (type == 0 || type == 4) {
                        // The cache key is sourceAppId when it is non-zero, otherwise the
                        // resource's own id. Examples: id 55 with sourceAppId 0 gives 55;
                        // sourceAppId 900 gives 900. This runs only when a row was actually
                        // removed, so bean is set.
                        var id: Long = 0
                        if (bean != null) {
                            if (bean.sourceAppId == 0L) {
                                id  = bean.id
                            } else {
                                id  = bean.sourceAppId
                            }
                            if (AppCache.hasApp(id )) {
                                // The cached entry is read and passed straight back to
                                // updateAppInfo.
                                AppCache.updateAppInfo(AppCache.getAppInfo(id ))
                            }
                        }
                    }
                    // Posted after every delete result, including -1 and results for out-of-range
                    // indexes.
                    EventBus.getDefault()
                        .post(UpUserEvent())

                } catch (e: Exception) {
                }
            }
        )
        //取消审核/分享观察
        viewModel.abandonMyWebDisk.observe(viewLifecycleOwner,
            Observer {d ->
                if (d != -1) {
                    // An index outside the list makes get throw, and the catch swallows it. No
                    // rows are removed here. Type 1 only shows "已取消审核"; other types also post
                    // UpUserEvent.
                    try {
                        activity?.let {
                            if (webDiskAdapter?.data?.get(d!!) != null) {
                                if (it is MyWebDiskActivity) {
                                    it.setShareCancelled(true)
                                }
                                if (type == 1) {
                                    ToastUtils.showToast("已取消审核")
                                } else {
                                    ToastUtils.showToast("已取消分享，可再次操作删除")
                                    EventBus.getDefault()
                                        .post(UpUserEvent())

                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            })

    }

    /**
     * type is read after super.onViewCreated returns. onClickListener must follow adapter
     * creation, because its safe calls would attach nothing to a null adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle -> type = bundle.getInt("type", TYPE_MAIN) }
        webDiskAdapter = MyWebDiskCommonAdapter(type)
        onClickListener()
    }

    /**
     * Throttle window in milliseconds used by shouldAcceptClick.
     */
    private val DEFAULT_TIME_INTERVAL = 2000
    /**
     * 防抖处理
     * @param id Long 资源id（为了区分对应资源）
     * @return Boolean 是否处理点击事件
     */
    fun shouldAcceptClick(id: Long): Boolean {
        // The first click on an id is always accepted and recorded. Later clicks are accepted only
        // if at least 2000 ms have passed since the last accepted click, and rejected clicks do
        // not move that time. Example: clicks at 0, 1500 and 2100 ms are accepted, rejected, then
        // accepted.
        val nowTime = System.currentTimeMillis()
        if (timeHasMap.containsKey(id)) {
            val lastTime: Long? = timeHasMap[id]
            val distanceTime: Long = nowTime - (lastTime ?: 0)
            return if (distanceTime >= DEFAULT_TIME_INTERVAL) {
                timeHasMap[id] = nowTime
                true
            } else {
                false
            }
        } else {
            timeHasMap[id] = nowTime
        }
        return true
    }

    override fun getSelfAdapter(): MyWebDiskCommonAdapter? {
        return webDiskAdapter
    }

    /**
     * The AppInfo goes to the adapter, and the method always returns 0.
     */
    override fun updateProgress(obj: Any?): Int {
        webDiskAdapter?.updateProgress(obj as AppInfo?)
        return 0
    }

    /**
     * 监听列表滚动，通知宿主 Activity（MyWebDiskActivity）进行滑动处理
     */
    private fun setupScrollListener() {
        // The host is cast without a check, so every vertical delta dy of each scroll event goes
        // to MyWebDiskActivity.onListScrolled.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                activity?.let {
                    (it as MyWebDiskActivity).onListScrolled(dy)
                }
            }
        })
    }
}
