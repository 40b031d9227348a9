package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrotro.virtualbox_core.VirtualCore
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.mvp.ui.adapter.CloudFileAdapter
import com.torvenix.pellanix.sandbox.databinding.CloudFileListActivityBinding
import com.torvenix.pellanix.sandbox.interfaces.CloudFileDownDialogListener
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.torvenix.pellanix.sandbox.repo.getListAppDetailFlow
import com.torvenix.pellanix.sandbox.utils.CloudFileStrategy
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 游戏存档（page.gameArchiveList）：一款游戏里玩家分享的云存档。游戏已在沙盒里时，下载一份存档就解到
 * 游戏的数据目录（下次启动就是这份存档）并上报；底部按钮启动游戏，游戏不在沙盒里时去详情页下载。
 * 入参："tag_app_id"（字符串或整数）、"tag_app_name"、"packageName"，及要突出的那份存档 "tag_highlight_archive_id"。
 */
class CloudFileListActivity : BmBaseActivity<CloudFileListActivityBinding>() {

    /** 游戏详情，取到前为 null */
    var appInfo: AppInfoEntity? = null

    /** 游戏包名 */
    var packagename: String? = null

    private var appId: String? = null

    private val adapter = CloudFileAdapter(null, null)

    private val cloudFileStrategy = CloudFileStrategy()

    /** 这款游戏的存档路径（列表接口的 localArchivePath） */
    private var localArchivePath: String? = null

    override fun getLayoutId(): Int = R.layout.cloud_file_list_activity

    override fun getClassName(): String = "游戏存档列表"

    override fun initView() {
        // The detail page sends the id as a String, the home archive row as an Int.
        appId = intent.extras?.get("tag_app_id")?.toString()
        packagename = intent.getStringExtra("packageName")
        adapter.highlightArchiveId = intent.getStringExtra("tag_highlight_archive_id")
        adapter.addChildClickViewIds(R.id.tv_file_down)
        binding?.actionBar?.setMiddleTitle(intent.getStringExtra("tag_app_name") ?: getString(R.string.player_archive), "#000000")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.rvCloudFile?.layoutManager = LinearLayoutManager(this)
        binding?.rvCloudFile?.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position -> CloudFileListDownAction(this, position, view)() }
        binding?.tvBottomDown?.setOnClickListener { CloudFileListBottomDownAction(this)() }
        showBottomButton()
    }

    override fun loadData() {
        val id = appId ?: return
        lifecycleScope.launch {
            val params: MutableMap<String, Any> = PublicParams.getPublicParams(this@CloudFileListActivity)
            params["appId"] = id
            SandboxRepo.appDetailsNoPeriphery(params).catch { it.printStackTrace() }.collect { showHead(it) }
        }
        lifecycleScope.launch {
            val params = PublicParams.create(this@CloudFileListActivity)
            params["appId"] = id
            packagename?.let { params["packageName"] = it }
            getListAppDetailFlow(params).catch { it.printStackTrace() }.collect { bean ->
                localArchivePath = bean?.localArchivePath
                val shares = bean?.cloudArchiveShareVos ?: emptyList()
                adapter.setList(shares)
                val highlighted = shares.indexOfFirst { it.shareId.toString() == adapter.highlightArchiveId }
                if (highlighted >= 0) binding?.rvCloudFile?.scrollToPosition(highlighted)
                binding?.tvCloudArchiveCount?.text = getString(R.string.cloud_file_list_count, shares.size)
            }
        }
    }

    private fun showHead(info: AppInfoEntity?) {
        info ?: return
        appInfo = info
        if (packagename.isNullOrEmpty()) packagename = info.androidPackage?.packageName
        info.app?.let {
            binding?.ivCloudGameIcon?.setIconImage(it.icon)
            binding?.ivCloudGameIcon?.setTagImage(info.appCornerMarks)
            binding?.tvCloudGameName?.text = it.name
        }
        binding?.llCloudHead?.setOnClickListener(CloudFileListHeadAction(info, this))
        showBottomButton()
    }

    private fun isInSandbox(): Boolean {
        val pkg = packagename
        return !pkg.isNullOrEmpty() && VirtualCore.getInstance().isAppInstalled(pkg)
    }

    private fun showBottomButton() {
        adapter.setModInstall(isInSandbox())
        binding?.tvBottomDown?.setText(if (isInSandbox()) R.string.cloud_file_start_game else R.string.cloud_file_download_game)
    }

    /** 底部按钮：游戏在沙盒里就启动，否则去详情页下载 */
    fun detailBottomDownClicked(info: AppInfoEntity?) {
        if (isInSandbox()) {
            FloatCommonStart.getInstance().gameStart(this, appId, packagename, info?.app?.name ?: intent.getStringExtra("tag_app_name"))
        } else {
            val bundle = Bundle()
            bundle.putString("appId", appId)
            ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity", this)
        }
    }

    /** 下载第 position 份存档到这款游戏的数据目录（CloudFileStrategy：沙盒里的或手机上的那一份），并上报下载 */
    fun downCloudFile(position: Int, view: View) {
        val share = adapter.getItemOrNull(position) ?: return
        val pkg = packagename
        if (pkg.isNullOrEmpty() || !isInSandbox()) {
            Toast.makeText(this, R.string.cloud_file_need_install, Toast.LENGTH_SHORT).show()
            return
        }
        cloudFileStrategy.initData(pkg, this, appId?.toLongOrNull() ?: 0L, appInfo?.app?.name ?: intent.getStringExtra("tag_app_name"))
        cloudFileStrategy.downCloudFile(share.id.toLong(), true, 2, share.newCloudArchivePath ?: "", false,
            localArchivePath ?: "", share.shareId.toLong(), object : CloudFileDownDialogListener {
                override fun updataFileSuccess(objectName: String?) {
                    adapter.setRecentFile(share.newCloudArchivePath)
                    adapter.notifyDataSetChanged()
                    Toast.makeText(this@CloudFileListActivity, R.string.cloud_file_down_success, Toast.LENGTH_SHORT).show()
                }
            })
    }
}
