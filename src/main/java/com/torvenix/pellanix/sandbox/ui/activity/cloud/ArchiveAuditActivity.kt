package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 存档审核（沙盒首页标题栏的存档按钮打开）：待审核的玩家存档分享，按来源分两页（玩家上传、抓取），
 * 标题旁是各来源待审核的数目；每份可「通过」或「驳回」，审核后从列表移除。
 */
class ArchiveAuditActivity : BmBaseActivity<ActivityArchiveAuditBinding>() {

    /** 各页标题旁的数目，与标题同序（ArchiveAuditIndicatorAdapter 读） */
    val number: MutableList<String> = ArchiveAuditNumberFactory()

    private val titles by lazy { listOf(getString(R.string.sandbox3_audit_player), getString(R.string.sandbox3_audit_grasp)) }
    private val pages by lazy { titles.indices.map { AuditAdapter() } }
    private var navigator: CommonNavigator? = null

    private inner class AuditAdapter : BaseQuickAdapter<ArchiveAuditBean, BaseViewHolder>(R.layout.item_sandbox3_archive_audit) {
        init {
            addChildClickViewIds(R.id.tv_audit_pass, R.id.tv_audit_reject)
            setOnItemChildClickListener { _, view, position ->
                audit(this, getItem(position), if (view.id == R.id.tv_audit_pass) 1 else 2)
            }
        }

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
        titles.forEach { _ -> number.add("") }
        binding.viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = pages.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val list = RecyclerView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    layoutManager = LinearLayoutManager(parent.context)
                }
                return object : RecyclerView.ViewHolder(list) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as RecyclerView).adapter = pages[position]
            }
        }
        navigator = CommonNavigator(this).apply {
            isAdjustMode = true
            adapter = ArchiveAuditIndicatorAdapter(titles, this@ArchiveAuditActivity)
        }
        binding.magicIndicator.navigator = navigator
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)

            override fun onPageSelected(position: Int) = binding.magicIndicator.onPageSelected(position)

            override fun onPageScrollStateChanged(state: Int) = binding.magicIndicator.onPageScrollStateChanged(state)
        })
    }

    override fun loadData() {
        lifecycleScope.launch {
            SandboxRepo.listAuditSourceSum(PublicParams.create(this@ArchiveAuditActivity))
                .catch { it.printStackTrace() }
                .collect {
                    number[0] = (it?.playUploadNum ?: 0).toString()
                    number[1] = (it?.graspNum ?: 0).toString()
                    navigator?.notifyDataSetChanged()
                }
        }
        pages.forEachIndexed { index, adapter ->
            val params = PublicParams.create(this)
            params["source"] = (index + 1).toString()
            lifecycleScope.launch {
                SandboxRepo.getArchiveAuditList(params)
                    .catch { it.printStackTrace() }
                    .collect {
                        adapter.setList(it)
                        if (it.isNullOrEmpty()) adapter.setEmptyView(R.layout.sandbox3_audit_empty)
                    }
            }
        }
    }

    /** auditStatus：1 通过，2 驳回 */
    private fun audit(adapter: AuditAdapter, item: ArchiveAuditBean, auditStatus: Int) {
        val params = PublicParams.create(this)
        params["shareId"] = item.shareId.toString()
        params["auditStatus"] = auditStatus.toString()
        lifecycleScope.launch {
            SandboxRepo.archiveAudit(params)
                .catch { it.printStackTrace() }
                .collect {
                    adapter.remove(item)
                    val index = pages.indexOf(adapter)
                    number.getOrNull(index)?.toIntOrNull()?.let { number[index] = (it - 1).coerceAtLeast(0).toString() }
                    navigator?.notifyDataSetChanged()
                    Toast.makeText(this@ArchiveAuditActivity, R.string.sandbox3_audit_done, Toast.LENGTH_SHORT).show()
                }
        }
    }
}
