package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.ArchiveDetailsEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.ArchiveDetailsActivityBinding
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 存档包详情（page.playerArchiveDetails）：一份玩家分享的存档，标题、分享人、说明与所属游戏；
 * 「查看游戏存档」打开这款游戏的存档列表并标出这一份，在那里把它下载到沙盒里的游戏。
 * 入参："id"（分享的 id，跳转地址带来）。
 */
class ArchiveDetailsActivity : BmBaseActivity<ArchiveDetailsActivityBinding>() {

    /** 存档详情，取到前为 null */
    var details: ArchiveDetailsEntity? = null
        private set

    override fun getLayoutId(): Int = R.layout.archive_details_activity

    override fun getClassName(): String = getString(R.string.sandbox2_archive_details)

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(getString(R.string.sandbox2_archive_details), "#000000")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.tvArchiveGameArchives?.setOnClickListener { openGameArchives() }
    }

    override fun loadData() {
        val id = intent.extras?.get("id")?.toString() ?: return
        lifecycleScope.launch {
            val params = PublicParams.create(this@ArchiveDetailsActivity)
            params["id"] = id
            SandboxRepo.archiveDetails(params).catch { it.printStackTrace() }.collect { show(it) }
        }
    }

    private fun show(entity: ArchiveDetailsEntity?) {
        entity ?: return
        details = entity
        entity.cloudArchiveShareVo?.let {
            binding?.tvArchiveTitle?.text = it.title
            binding?.tvArchiveAuthor?.text = listOfNotNull(it.nickname, it.shareDate).joinToString("  ")
            binding?.tvArchiveDescription?.text = it.description
        }
        binding?.tvArchiveGame?.text = entity.appInfo?.app?.name
    }

    /** 这款游戏的存档列表（游戏存档），标出这一份 */
    private fun openGameArchives() {
        val entity = details ?: return
        val app = entity.appInfo?.app ?: return
        val bundle = Bundle().apply {
            putString("tag_app_id", app.id.toString())
            putString("tag_app_name", app.name)
            putString("packageName", entity.appInfo?.androidPackage?.packageName)
            entity.cloudArchiveShareVo?.let { putString("tag_highlight_archive_id", it.shareId.toString()) }
        }
        ARouterUtils.navigate(bundle, "/modManager/CloudFileListActivity", this)
    }
}
