package com.torvenix.downframework.ui.fragments

import android.Manifest
import android.os.Bundle
import android.view.View
import app.download.DownloadStarter
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.adapter.DownloadManagerAdapter
import com.torvenix.downloadframework.R
import com.torvenix.downloadframework.databinding.FragmentBmDownloadManagerBinding
import com.torvenix.pellanix.basecommons.baseFloat.BmModLoadLayout
import com.torvenix.pellanix.basecommons.utils.AppUsageTimeUtils
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.basecommons.view.dialog.GameTimeTipsDialog
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import event.ProgressEvent
import org.greenrobot.eventbus.EventBus
import permission.PermissionHelper
import permissionkit.PermissionRequester
import java.util.LinkedList

/**
 * 下载管理器的下载任务页：列出所有下载任务（按状态排序），随下载进度刷新各行；
 * 长按删除单个任务，底部可删除所选或全部任务；未授权使用情况访问时显示游戏时长统计提示栏。
 */
class BmDownloadManagerFragment : BaseObserverLazyFragment<FragmentBmDownloadManagerBinding>() {

    private var adapter: DownloadManagerAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?) = BmDownloadManagerFragment().apply { arguments = bundle }
    }

    override fun getLayoutId(): Int = R.layout.fragment_bm_download_manager

    override fun lazyInit() {
        val binding = baseBinding ?: return
        val activity = activity ?: return
        adapter = DownloadManagerAdapter(activity).also {
            it.callback = object : DownloadManagerAdapter.RefreshCallback {
                override fun onRefresh() {
                    refreshList()
                }
            }
        }
        binding.downloadManagerList.adapter = adapter
        binding.downloadManagerList.setOnItemLongClickListener { _, _, position, _ ->
            val info = adapter?.lists?.getOrNull(position) ?: return@setOnItemLongClickListener false
            BmDialogs.showWarmPromptDialog(activity, "删除任务将同时删除已下载的本地文件,确定删除？",
                DeleteAppDialogListener(activity, info, this)).show()
            true
        }
        binding.deleteSelectedView.setOnClickListener {
            if (selectedTasks().isNotEmpty()) {
                BmDialogs.showWarmPromptDialog(activity, "确定删除所选任务及已下载的本地文件？",
                    DeleteSelectedTasksListener(this)).show()
            }
        }
        binding.deleteAllView.setOnClickListener {
            if (allTasks().isNotEmpty()) {
                BmDialogs.showWarmPromptDialog(activity, "确定删除全部任务及已下载的本地文件？",
                    DeleteAllTasksListener(this)).show()
            }
        }
        val granted = PermissionRequester.isPermissionGranted(activity, Manifest.permission.PACKAGE_USAGE_STATS)
        binding.permissionTipsLayout.visibility = if (granted) View.GONE else View.VISIBLE
        binding.permissionTipsLayout.setOnClickListener {
            // 说明弹窗只在未勾选“不再提示”时出现，此后直接申请权限
            if (!ConfigManager.getBoolean("game_time_statistics_tips")) {
                GameTimeTipsDialog.create(activity)
                    .withCloseCallback(TipsDismissCallback)
                    .withSettingCallback(TipsConfirmCallback(activity, this))
                    .show()
            } else {
                PermissionHelper.requestUsageStats(activity, HideBaseViewCallback(this), EmptyCallback)
            }
        }
        refreshList()
        if (granted) refreshGameTime()
    }

    /**
     * 重新读取下载任务
     */
    fun refreshList() {
        val binding = baseBinding ?: return
        val tasks = LinkedList(AppCache.getAppMap().values.sortedBy { it.state })
        adapter?.setLists(tasks, emptyList(), arrayOf())
        adapter?.notifyDataSetChanged()
        binding.downloadManagerList.clearChoices()
        binding.downloadManagerEmpty.visibility = if (tasks.isEmpty()) View.VISIBLE else View.GONE
        binding.downloadManagerList.visibility = if (tasks.isEmpty()) View.GONE else View.VISIBLE
    }

    fun allTasks(): List<AppInfo> = adapter?.lists?.toList() ?: emptyList()

    /**
     * 列表中被勾选（点击行）的任务
     */
    fun selectedTasks(): List<AppInfo> {
        val checked = baseBinding?.downloadManagerList?.checkedItemPositions ?: return emptyList()
        val tasks = adapter?.lists ?: return emptyList()
        return (0 until checked.size()).filter { checked.valueAt(it) }
            .mapNotNull { tasks.getOrNull(checked.keyAt(it)) }
    }

    /**
     * 删除任务及其文件，并通知各页面该任务已回到未下载状态
     */
    fun deleteTasks(tasks: List<AppInfo>) {
        val context = context ?: return
        for (info in tasks) {
            BmModLoadLayout.getInstance(context).removeByAppId(info.appid)
            AppCache.removeApp(info)
            info.state = -1
            info.progress = 0
            EventBus.getDefault().post(ProgressEvent(info))
        }
        refreshList()
        (context as? DownloadManagerActivity)?.onTaskDeleted()
    }

    /**
     * 重新下载任务（已确认可使用移动网络）
     */
    fun startDownload(appInfo: AppInfo) {
        val info = AppCache.resetAppInfo(appInfo) ?: appInfo
        info.appstatus = 0
        DownloadStarter.getInstance().startDownload(activity, info, false)
        refreshList()
    }

    /**
     * 已安装游戏最近一天的游戏时长（需使用情况访问权限）
     */
    fun refreshGameTime() {
        val binding = baseBinding ?: return
        val context = context ?: return
        val usage = AppUsageTimeUtils()
        val millis = allTasks().filter { it.appstatus == 2 && !it.apppackagename.isNullOrEmpty() }
            .sumOf { usage.getAppUsageTime(context, it.apppackagename!!) }
        binding.gameTimeView.text = "今日游戏时长：${millis / 60000}分钟"
        binding.gameTimeView.visibility = View.VISIBLE
    }

    override fun updateProgress(o: Any?): Int {
        (o as? AppInfo)?.let { adapter?.updateProgress(it) }
        return 0
    }

    override fun handleExcption(o: Any?) {
        (o as? AppInfo)?.let { adapter?.showException(it) }
    }
}
