/*
 * Shows the list of apps with pending updates inside the download manager. It lets the user start
 * an update, ignore one update, or ignore them all. downloadDataList rebuilds the list from
 * AppCache on every read, pruning and rewriting cache entries along the way. initView runs once
 * through lazyInit and wires the adapter and its click listeners. reloadData then swaps in fresh
 * data after an ignore, an uninstall event, or an appstatus 2 progress update, and also pushes the
 * new count to the hosting DownloadManagerActivity.
 */
package com.torvenix.downframework.ui.fragments

import abi.AbiUtils
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.data.entity.UnInstallAppEvent
import com.torvenix.downframework.ui.adapter.DownloadUpdateAdapter
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.DownloadStateUtils
import com.torvenix.downframework.utils.FileUtils
import com.torvenix.downloadframework.R
import com.torvenix.downloadframework.databinding.FragmentDownloadUpdateBinding
import event.ProgressEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.ConcurrentHashMap

class DownloadUpdateFragment : BaseObserverLazyFragment<FragmentDownloadUpdateBinding>() {

    var emptyView: View? = null
    private var adapter: DownloadUpdateAdapter? = null
    var mapValuesList: MutableList<AppInfo>? = null
    /**
     * When true, action-button clicks are dropped. handleExcption and updateProgress reset it to
     * false.
     */
    private var isUpdate = false

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?) = DownloadUpdateFragment().apply { arguments = bundle }
    }

    /**
     * Re-reads the cached AppInfo by appid rather than trusting the row object. It returns
     * silently when the app is no longer cached or the fragment has no activity.
     */
    private fun update(appInfo: AppInfo) {
        val info: AppInfo = AppCache.getAppInfo(appInfo.appid) ?: return
        activity?.run { AppDownloadUtils.onDownloadAllStarted(this, info, true) }
    }

    /**
     * Every access rebuilds a new list and mutates the cache, so callers read it once and keep the
     * result in mapValuesList.
     */
    private val downloadDataList: MutableList<AppInfo>
        private get() {
            // The cast throws ClassCastException if the cache hands back any other map type.
            val appMap = AppCache.getAppMap() as ConcurrentHashMap<Long, AppInfo>
            val temp: MutableList<AppInfo> = ArrayList(appMap.values)
            // Sorts ascending by state through subtraction, so entries with state 2 come before
            // those with state 7.
            temp.sortWith { lhs, rhs -> lhs.state - rhs.state }
            val size = temp.size
            val appInfos: MutableList<AppInfo> = ArrayList()
            for (i in 0 until size) {
                val appInfo = temp[i]
                // Entries with any of these three package names are never listed.
                if (appInfo.apppackagename == "com.android.vending" || appInfo.apppackagename == "com.google.android.gms" || appInfo.apppackagename == "com.google.android.gsf") {
                    continue
                }
                val modListId = appInfo.modListId
                // Only modListId 1, 2 or 3 qualifies; every other entry is dropped from the list
                // but kept in the cache.
                if (modListId == 1L || modListId == 2L || modListId == 3L) {
                    // If DownloadStateUtils reports a match but the APK at apksavedpath is gone,
                    // the entry is forced to state 7.
                    if (DownloadStateUtils.isStateMatch(appInfo.state, appInfo.appstatus) && !FileUtils.isFileExist(appInfo.apksavedpath)) {
                        appInfo.state = 7
                    }
                    // Persists appstatus 3 only when it differs, which avoids a cache write for
                    // every entry on every rebuild.
                    if (appInfo.appstatus != 3) {
                        appInfo.appstatus = 3
                        AppCache.updateAppInfo(appInfo)
                    }
                    // Entries that are neither installed nor ABI-supported are deleted from the
                    // cache, so later rebuilds no longer see them.
                    if (AppInstallUtils.isInstalled(activity, appInfo.apppackagename) || AbiUtils.isAbiSupported(appInfo.apppackagename)) {
                        appInfos.add(appInfo)
                    } else {
                        AppCache.removeAppInfo(appInfo)
                    }
                }
            }
            temp.clear()
            val updateNum = appInfos.size
            // With 1 entry the ignore-all control is hidden; with 2 or more it is shown.
            getBaseBinding()?.ignoreAllView?.visibility = if (updateNum >= 2) View.VISIBLE else View.GONE
            return appInfos
        }

    override fun getLayoutId(): Int = R.layout.fragment_download_update

    override fun handleExcption(o: Any?) {
        isUpdate = false
    }

    fun initView() {
        emptyView = baseView?.findViewById<View>(R.id.id_emptyView)
        if (null != emptyView) {
            // Replaces the empty view's label with this screen's own text.
            val downloadTextView = emptyView?.findViewById<View>(R.id.download_text) as TextView?
            downloadTextView?.text = "全部应用均为最新版本"
        }
        mapValuesList = downloadDataList
        val updateNum = mapValuesList?.size
        updateNum?.let {
            // The cast throws if the host is a different non-null activity type; the update count
            // is reported only when the list exists.
            val downloadManagerActivity = activity as DownloadManagerActivity?
            downloadManagerActivity?.setUpdateCount(it)
        }
        getBaseBinding()?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        getBaseBinding()?.recyclerView?.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        adapter = DownloadUpdateAdapter(mapValuesList)
        // Only these two child views trigger the child-click listener below.
        adapter?.addChildClickViewIds(R.id.item_download_list_action, R.id.item_download_opration)
        adapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)

        getBaseBinding()?.recyclerView?.adapter = adapter
        // The empty view shows only for a non-null, empty list; a null list hides it.
        if (null != mapValuesList && mapValuesList!!.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
        // The index and type guards protect against clicks that arrive after the adapter data has
        // been replaced.
        adapter?.setOnItemChildClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View?, i: Int ->
            if (i >= baseQuickAdapter.data.size) {
                return@setOnItemChildClickListener
            }

            val itemData = baseQuickAdapter.data[i]
            if (itemData !is AppInfo) {
                return@setOnItemChildClickListener
            }

            val appInfo = itemData
            val id = view?.id
            if (id == R.id.item_download_list_action) { //如果更新列表事件将会被拦截，直到更新完成才响应
                // While isUpdate is set, and for rows in state 2, the action click does nothing;
                // all other states call update.
                if (isUpdate) return@setOnItemChildClickListener
                if (appInfo.state == 2) {
                    return@setOnItemChildClickListener
                }
                if (appInfo.state == 7) {
                    if (appInfo?.modListId == 1L) {
                        update(appInfo)
                    } else {
                        update(appInfo)
                    }
                } else {
                    update(appInfo)
                }
            } else if (id == R.id.item_download_opration) {
                // Ignores just this row, using the dialog with isAll false.
                showIgnoreDialog(itemData, false)
            }
        }


        // For a row in state 7, each tap flips isIgnoreUpdate and toggles the row's ignore button
        // in step with it. Rows in other states ignore taps.
        adapter?.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            mapValuesList.let { appInfos ->
                if (appInfos == null) return@let
                if (appInfos.isEmpty()) return@let
                val appInfo = appInfos[i]
                if (appInfo.state == 7) {
                    activity?.let {
                        TrackUtils.onEvent(it, "下载管理器_被点击应用更新", appInfos[i].appname ?: "")
                    }
                    val item = view.findViewById<View>(R.id.item_download_opration)
                    if (appInfo.isIgnoreUpdate) {
                        item.visibility = View.GONE
                        appInfo.isIgnoreUpdate = false
                    } else {
                        item.visibility = View.VISIBLE
                        appInfo.isIgnoreUpdate = true
                    }


                }

            }

       }


        // Opens the ignore-all dialog only when there is at least one listed update.
        getBaseBinding()?.ignoreAllView?.setOnClickListener {
            if (ObjectUtils.isEmpty(mapValuesList)) {
                return@setOnClickListener
            }
            showIgnoreDialog(null, true)
        }
    }


    override fun lazyInit() {
        initView()
    }

    /**
     * Removes the app from the cache and resets its state to -1 and progress to 0. It stores a
     * flag under "u_" plus the package name; for package a.b the key is u_a.b. It then posts a
     * ProgressEvent so other EventBus subscribers see the change.
     */
    private fun ignoreUpdate(appInfo: AppInfo?) {
        activity?.let {
            TrackUtils.onEvent(it, "下载管理器_忽略更新", appInfo?.appname
                    ?: "")

        }
        /**
         * 将appInfo信息从配置中移除
         */
        AppCache.removeAppInfo(appInfo)
        appInfo?.state = -1
        appInfo?.progress = 0
        appInfo?.apppackagename?.let { ConfigManager.put("u_" + it, true) }
        EventBus.getDefault().post(ProgressEvent(appInfo))
    }


    /**
     * 显示忽略更新弹窗
     *
     * @param info  应用信息
     * @param isAll 是否全部忽略
     */
    private fun showIgnoreDialog(info: AppInfo?, isAll: Boolean) {
        // The dialog acts only on viewId 3; any other button closes it without ignoring anything.
        activity?.let { context ->
            val dialog = BmDialogs.showWarmPromptDialog(context, "忽略更新将删除本地更新数据，不在显示此更新数据", object : BmCommonDialog.ViewClickListener {
                override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
                    when (viewId) {
                        3 -> {
                            if (!isAll) {
                                ignoreUpdate(info)
                                reloadData()
                            } else {
                                // Loops over the fragment's own list, which removeAppInfo on the
                                // cache does not shorten. reloadData runs once after the loop, not
                                // once per item.
                                val updateDataList = mapValuesList
                                updateDataList?.let {
                                    val size = it.size
                                    for (i in 0 until size) {
                                        ignoreUpdate(it[i])
                                    }
                                }
                                reloadData()
                            }
                        }
                    }

                }
            })
            dialog?.show()
        }
    }


    /**
     * EventBus delivers UnInstallAppEvent here so that removed apps drop out of the list.
     */
    @Subscribe
    fun onUnInstallApp(event: UnInstallAppEvent?) {
        reloadData()
    }

    /**
     * 刷新
     */
    fun refreshData() {
        reloadData()
    }

    /**
     * 刷新
     */
    fun reloadData() {
        // Still runs, and prunes the cache, if called before lazyInit has created the adapter; in
        // that case only the count gets updated.
        val appInfos = downloadDataList
        mapValuesList = appInfos
        (activity as DownloadManagerActivity?)?.setUpdateCount(appInfos.size)
        adapter?.also {
            // setNewInstance hands the adapter the same list object now held in mapValuesList.
            it.setNewInstance(mapValuesList)
            emptyView?.visibility = if (appInfos.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }


    /*************************************************** 下载状态 多应用刷新  */
    override fun updateProgress(obj: Any?): Int {
        // Any progress callback clears isUpdate, which lets action clicks through again.
        isUpdate = false
        var model = obj as AppInfo
        // With appstatus 3, a full redraw happens at progress 0 in state 2 or 0, and again at
        // progress 100. Appstatus 2 rebuilds the whole list instead, and all other updates change
        // nothing. The return value is always 0.
        if (model.progress == 0 && (model.state == 2 || model.state == 0) && model.appstatus == 3) {
            adapter?.notifyDataSetChanged()
        } else if (model.appstatus == 3 && model.progress == 100) {
            //数据强制刷新 在刷新进度
            adapter?.notifyDataSetChanged()
        } else if (model.appstatus == 2) {
            reloadData()
        }
        return 0
    }
}
