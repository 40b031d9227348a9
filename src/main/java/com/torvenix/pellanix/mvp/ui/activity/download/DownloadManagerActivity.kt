package com.torvenix.pellanix.mvp.ui.activity.download

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.adapter.DownloadManagerAdapter
import com.torvenix.downframework.ui.fragments.DownloadUpdateFragment
import com.torvenix.downloadframework.R
import event.ProgressEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.LinkedList

/**
 * 下载管理器：列出所有下载任务（按状态排序），随下载进度刷新各行；删除任务后刷新列表，
 * 游戏更新页报告可更新的数量。
 */
class DownloadManagerActivity : AppCompatActivity() {

    private lateinit var adapter: DownloadManagerAdapter
    private lateinit var listView: ListView
    private lateinit var emptyView: View
    private lateinit var updateTab: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_manager_tabs)
        findViewById<View>(R.id.download_manager_back).setOnClickListener { onBackPressed() }
        updateTab = findViewById(R.id.download_manager_tab_update)
        findViewById<View>(R.id.download_manager_tab_download).setOnClickListener { showDownloads() }
        updateTab.setOnClickListener { showUpdates() }
        listView = findViewById(R.id.download_manager_list)
        emptyView = findViewById(R.id.download_manager_empty)
        adapter = DownloadManagerAdapter(this)
        adapter.callback = object : DownloadManagerAdapter.RefreshCallback {
            override fun onRefresh() {
                refreshList()
            }
        }
        listView.adapter = adapter
        refreshList()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 重新读取下载任务
     */
    fun refreshList() {
        val tasks = LinkedList(AppCache.getAppMap().values.sortedBy { it.state })
        adapter.setLists(tasks, emptyList(), arrayOf())
        adapter.notifyDataSetChanged()
        emptyView.visibility = if (tasks.isEmpty()) View.VISIBLE else View.GONE
        listView.visibility = if (tasks.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * 下载任务页
     */
    private fun showDownloads() {
        findViewById<View>(R.id.download_manager_update_container).visibility = View.GONE
        refreshList()
    }

    /**
     * 游戏更新页 (DownloadUpdateFragment)
     */
    private fun showUpdates() {
        listView.visibility = View.GONE
        emptyView.visibility = View.GONE
        findViewById<View>(R.id.download_manager_update_container).visibility = View.VISIBLE
        val fragment = supportFragmentManager.findFragmentById(R.id.download_manager_update_container)
        if (fragment == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.download_manager_update_container, DownloadUpdateFragment.newInstance(null))
                .commitNow()
        } else {
            (fragment as? DownloadUpdateFragment)?.refreshData()
        }
    }

    fun setUpdateCount(count: Int) {
        updateTab.text = if (count > 0) "游戏更新($count)" else "游戏更新"
    }

    fun onTaskDeleted() {
        refreshList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgressEvent(event: ProgressEvent) {
        val info = event.data as? AppInfo ?: return
        adapter.updateProgress(info)
    }

    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }
}
