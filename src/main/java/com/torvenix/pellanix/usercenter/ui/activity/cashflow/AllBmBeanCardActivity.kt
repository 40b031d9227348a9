package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.BmBeanCardAdapter
import com.torvenix.pellanix.usercenter.databinding.ActivityAllCardBinding
import com.torvenix.pellanix.usercenter.vm.cashflow.AllBmBeanCardVM

/**
 * All coin cards of one state (extra "flag" 1 usable, 2 used up, 3 expired; "status" whether they
 * show in the active style), page by page (AllBmBeanCardVM). Usable cards can be merged: the
 * merge mode lets the user tick cards, the server checks them, and a confirmed merge is sent.
 * Outside that mode a card opens its details.
 */
class AllBmBeanCardActivity : BmBaseActivity<ActivityAllCardBinding>() {

    private var vm: AllBmBeanCardVM? = null
    private var adapter: BmBeanCardAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_all_card

    override fun getClassName(): String = getString(R.string.all_bmb_card)

    override fun initViewModel() {
        vm = getActivityViewModel(AllBmBeanCardVM::class.java)
        vm?.flag = intent.getStringExtra("flag")
    }

    override fun initView() {
        val b = binding ?: return
        b.actionBar.apply {
            setMiddleTitle(R.string.all_bmb_card, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        val cards = BmBeanCardAdapter(null, 1, intent.getBooleanExtra("status", true))
        adapter = cards
        b.recyclerView.layoutManager = LinearLayoutManager(this)
        b.recyclerView.adapter = cards
        cards.loadMoreModule.setOnLoadMoreListener { vm?.loadMore() }
        cards.setOnItemClickListener { _, _, position ->
            val card = cards.data[position]
            if (!cards.editMode) {
                startActivity(Intent(this, BmCardDetailsActivity::class.java).putExtra("relationId", card.relationId))
                return@setOnItemClickListener
            }
            card.isCheck = !card.isCheck
            cards.notifyItemChanged(position)
            vm?.ids?.value = cards.data.filter { it.isCheck }.map { it.id.toString() }
        }
        // Only usable cards can be merged.
        b.tvMerge.visibility = if (vm?.flag == "1") View.VISIBLE else View.GONE
        b.tvMerge.dispatchDebouncedClick {
            if (cards.editMode) vm?.checkMerge(it) else cards.editMode = true
            b.tvMerge.setText(if (cards.editMode) R.string.merge_card_confirm else R.string.merge_card)
        }
    }

    override fun observe() {
        val owner = this
        vm?.apply {
            loadLiveData.observe(owner) { list ->
                binding?.tvEmpty?.visibility = View.GONE
                if (page == 1) adapter?.setList(list) else adapter?.addData(list)
                adapter?.loadMoreModule?.loadMoreComplete()
            }
            emptyLiveData.observe(owner) {
                adapter?.setList(null)
                binding?.tvEmpty?.visibility = View.VISIBLE
            }
            loadMoreEndLiveData.observe(owner) { adapter?.loadMoreModule?.loadMoreEnd() }
            loadMoreFailLiveData.observe(owner) { adapter?.loadMoreModule?.loadMoreFail() }
            errorLiveData.observe(owner) {
                adapter?.loadMoreModule?.loadMoreFail()
                ToastUtils.show(owner, it)
            }
            noMergeCardLiveData.observe(owner) { ToastUtils.show(owner, it) }
            checkMergeCardLiveData.observe(owner) { check ->
                BmDialogs.showTwoButtonDialog(owner, getString(R.string.merge_card), check.content,
                    getString(R.string.collect_cancel), getString(R.string.merge_card_confirm),
                    object : BmCommonDialog.ViewClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
                            if (position != BmCommonDialog.POSITION_CONFIRM) return
                            val params = PublicParams.getCommonParams(owner)
                            params["ids"] = ids.value.orEmpty().joinToString(",")
                            mergeCard(params)
                        }
                    }).show()
            }
            mergeSuccess.observe(owner) {
                ToastUtils.show(owner, it)
                adapter?.editMode = false
                binding?.tvMerge?.setText(R.string.merge_card)
                ids.value = emptyList()
                refresh()
            }
        }
    }

    override fun loadData() {
        vm?.refresh()
    }
}
