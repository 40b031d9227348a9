package com.torvenix.pellanix.mvp.ui.activity.download

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torvenix.downframework.ui.fragments.BmDownloadManagerFragment
import com.torvenix.downframework.ui.fragments.DownloadUpdateFragment
import com.torvenix.downloadframework.R

/**
 * 下载管理器：下载任务页 (BmDownloadManagerFragment) 与游戏更新页 (DownloadUpdateFragment)，
 * 游戏更新页报告可更新的数量。
 */
class DownloadManagerActivity : AppCompatActivity() {

    private lateinit var updateTab: TextView
    private lateinit var downloadContainer: View
    private lateinit var updateContainer: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_manager_tabs)
        findViewById<View>(R.id.download_manager_back).setOnClickListener { onBackPressed() }
        updateTab = findViewById(R.id.download_manager_tab_update)
        downloadContainer = findViewById(R.id.download_manager_download_container)
        updateContainer = findViewById(R.id.download_manager_update_container)
        findViewById<View>(R.id.download_manager_tab_download).setOnClickListener { showDownloads() }
        updateTab.setOnClickListener { showUpdates() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.download_manager_download_container, BmDownloadManagerFragment.newInstance(intent.extras))
                .commitNow()
        }
    }

    private val downloadFragment: BmDownloadManagerFragment?
        get() = supportFragmentManager.findFragmentById(R.id.download_manager_download_container) as? BmDownloadManagerFragment

    private val updateFragment: DownloadUpdateFragment?
        get() = supportFragmentManager.findFragmentById(R.id.download_manager_update_container) as? DownloadUpdateFragment

    /**
     * 重新读取下载任务
     */
    fun refreshList() {
        downloadFragment?.refreshList()
    }

    /**
     * 下载任务页
     */
    private fun showDownloads() {
        updateContainer.visibility = View.GONE
        downloadContainer.visibility = View.VISIBLE
        refreshList()
    }

    /**
     * 游戏更新页 (DownloadUpdateFragment)
     */
    private fun showUpdates() {
        downloadContainer.visibility = View.GONE
        updateContainer.visibility = View.VISIBLE
        val fragment = updateFragment
        if (fragment == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.download_manager_update_container, DownloadUpdateFragment.newInstance(null))
                .commitNow()
        } else {
            fragment.refreshData()
        }
    }

    fun setUpdateCount(count: Int) {
        updateTab.text = if (count > 0) "游戏更新($count)" else "游戏更新"
    }

    /**
     * 删除任务后，已打开的游戏更新页也重新读取
     */
    fun onTaskDeleted() {
        updateFragment?.reloadData()
    }

    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }
}
