package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.UseRecordsAdapter
import com.torvenix.pellanix.usercenter.databinding.ActivityUseRecordsBinding
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The use records of one coin card (extra "relationId"), ten a page. */
class UseRecordsActivity : BmBaseActivity<ActivityUseRecordsBinding>() {

    private val adapter = UseRecordsAdapter(null)
    private var page = 1

    override fun getLayoutId(): Int = R.layout.activity_use_records

    override fun getClassName(): String = getString(R.string.usage_record)

    override fun initView() {
        val b = binding ?: return
        b.actionBar.apply {
            setMiddleTitle(R.string.usage_record, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        b.recyclerView.layoutManager = LinearLayoutManager(this)
        b.recyclerView.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener { load(page + 1) }
    }

    override fun loadData() {
        load(1)
    }

    private fun load(pageNum: Int) {
        val params = PublicParams.getCommonParams(this)
        params["relationId"] = intent.getStringExtra("relationId") ?: ""
        params["pageNum"] = pageNum
        params["pageSize"] = 10
        lifecycleScope.launch {
            MineRepo().getUseRecords(params)
                .catch {
                    adapter.loadMoreModule.loadMoreFail()
                    ToastUtils.show(this@UseRecordsActivity, it.message)
                }
                .collect { list ->
                    page = pageNum
                    if (pageNum == 1) adapter.setList(list) else if (!list.isNullOrEmpty()) adapter.addData(list)
                    binding?.tvEmpty?.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
                    if (list.isNullOrEmpty()) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
                }
        }
    }
}
