package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditBean
import com.torvenix.pellanix.sandbox.databinding.ActivityArchiveAuditBinding
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 存档审核（沙盒首页标题栏的存档按钮打开）：待审核的玩家存档分享，每份可「通过」或「驳回」，
 * 审核后从列表移除。
 */
class ArchiveAuditActivity : BmBaseActivity<ActivityArchiveAuditBinding>() {

    private val auditAdapter = object : BaseQuickAdapter<ArchiveAuditBean, BaseViewHolder>(R.layout.item_sandbox3_archive_audit) {
        override fun convert(holder: BaseViewHolder, item: ArchiveAuditBean) {
            holder.setText(R.id.tv_audit_title, item.title)
            holder.setText(R.id.tv_audit_info, listOfNotNull(item.nickname, item.appName).joinToString("  "))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_archive_audit

    override fun getClassName(): String = getString(R.string.sandbox3_archive_audit)

    override fun initView() {
        val binding = binding ?: return
        binding.actionBar.setMiddleTitle(getString(R.string.sandbox3_archive_audit), "#000000")
        binding.actionBar.setBackBtnResource(R.drawable.back_black)
        binding.actionBar.backBtn?.setOnClickListener { finish() }
        binding.linearSearch.visibility = View.GONE
        binding.rvVagueSearch.visibility = View.GONE
        binding.magicIndicator.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@ArchiveAuditActivity)
            adapter = auditAdapter
        }
        binding.linearTabInfo.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        auditAdapter.addChildClickViewIds(R.id.tv_audit_pass, R.id.tv_audit_reject)
        auditAdapter.setOnItemChildClickListener { _, view, position ->
            audit(auditAdapter.getItem(position), if (view.id == R.id.tv_audit_pass) 1 else 2)
        }
    }

    override fun loadData() {
        lifecycleScope.launch {
            SandboxRepo.getArchiveAuditList(PublicParams.create(this@ArchiveAuditActivity))
                .catch { it.printStackTrace() }
                .collect {
                    auditAdapter.setList(it)
                    if (it.isNullOrEmpty()) {
                        Toast.makeText(this@ArchiveAuditActivity, R.string.sandbox3_audit_empty, Toast.LENGTH_SHORT).show()
                    }
                }
        }
    }

    /** auditStatus：1 通过，2 驳回 */
    private fun audit(item: ArchiveAuditBean, auditStatus: Int) {
        val params = PublicParams.create(this)
        params["shareId"] = item.shareId.toString()
        params["auditStatus"] = auditStatus.toString()
        lifecycleScope.launch {
            SandboxRepo.archiveAudit(params)
                .catch { it.printStackTrace() }
                .collect {
                    auditAdapter.remove(item)
                    Toast.makeText(this@ArchiveAuditActivity, R.string.sandbox3_audit_done, Toast.LENGTH_SHORT).show()
                }
        }
    }
}
