package com.torvenix.pellanix.msgcenter.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.ui.rvadapter.BmMessageAdapter
import com.torvenix.pellanix.msgcenter.vm.MessageCenterVM
import com.torvenix.pellanix.msgcenter.vm.MsgSubListVM
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityMessageSubListBinding

/**
 * 一类消息的列表（/userCenter/MsgSubListActivity，推送跳转 message.sub.list）：extras "msgType"
 * （数字或跳转链接里的文字）与 "title"。点一条消息标记已读，并按它的 jumpUrl 打开对应页面（回复打开帖子）。
 */
class MsgSubListActivity : BasePageLoadActivity<UserMessageEntity, ActivityMessageSubListBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, msgType: Int, title: String?) {
            context.startActivity(
                Intent(context, MsgSubListActivity::class.java).putExtra("msgType", msgType).putExtra("title", title)
            )
        }
    }

    private val listViewModel: MsgSubListVM by viewModels()
    private val messageViewModel: MessageCenterVM by viewModels()

    private val msgType: Int by lazy {
        CommonUtils.parseIntOrDefault(intent.extras?.get("msgType")?.toString(), 0)
    }

    override val recyclerViewId: Int = R.id.recyclerview
    override val refreshLayoutId: Int = R.id.refreshLayout
    override val viewModel: MsgSubListVM
        get() = listViewModel

    private lateinit var messageAdapter: BmMessageAdapter

    override fun createAdapter(): BaseQuickAdapter<UserMessageEntity, BaseViewHolder> =
        BmMessageAdapter(msgType).also { messageAdapter = it }

    override fun getLayoutId(): Int = R.layout.activity_message_sub_list

    override fun initView() {
        listViewModel.msgType = msgType
        super.initView()
        findViewById<SyvimexActionBar>(R.id.action_bar)?.apply {
            setMiddleTitle(intent.getStringExtra("title") ?: getString(R.string.msgcenter_title), "#000000")
            backBtn?.setOnClickListener { finish() }
        }
        messageAdapter.setOnItemClickListener { _, _, position ->
            val item = messageAdapter.getItem(position)
            if (item.readState != 1) {
                messageViewModel.markMessageRead(item.id)
                item.readState = 1
                item.unreadNum = 0
                messageAdapter.notifyItemChanged(position)
            }
            if (!TextUtils.isEmpty(item.jumpUrl)) {
                PageJumpUtil.jump(this, item.jumpUrl, null)
            }
        }
    }
}
