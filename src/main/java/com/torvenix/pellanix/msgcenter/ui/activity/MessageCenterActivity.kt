package com.torvenix.pellanix.msgcenter.ui.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.msgcenter.ui.rvadapter.BmMessageAdapter
import com.torvenix.pellanix.msgcenter.vm.MessageCenterVM
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityMessageCenterBinding

/**
 * 消息中心（/userCenter/MessageCenterActivity）：回复、系统等各类消息一类一行，
 * 显示最新一条与未读提示；点一行进入该类的消息列表 MsgSubListActivity。
 */
class MessageCenterActivity : BmBaseActivity<ActivityMessageCenterBinding>() {

    private val viewModel: MessageCenterVM by viewModels()

    private val adapter = BmMessageAdapter(0)

    override fun getLayoutId(): Int = R.layout.activity_message_center

    override fun initView() {
        findViewById<SyvimexActionBar>(R.id.action_bar)?.apply {
            setMiddleTitle(getString(R.string.msgcenter_title), "#000000")
            backBtn?.setOnClickListener { finish() }
        }
        findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(this@MessageCenterActivity)
            adapter = this@MessageCenterActivity.adapter
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setEnableLoadMore(false)
            setOnRefreshListener { viewModel.getMessageTypes() }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            MsgSubListActivity.start(this, item.msgType, item.title)
        }
    }

    override fun observe() {
        viewModel.typesLiveData.observe(this) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(it != null)
            adapter.setList(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // 从子列表回来时未读数已变，重新取
        viewModel.getMessageTypes()
    }
}
