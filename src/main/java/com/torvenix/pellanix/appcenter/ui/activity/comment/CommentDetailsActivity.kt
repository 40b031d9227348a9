package com.torvenix.pellanix.appcenter.ui.activity.comment

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyListInfo
import com.torvenix.pellanix.appcenter.data.event.ReplySuccessEvent
import com.torvenix.pellanix.appcenter.databinding.ActivityCommentDetailsBinding
import com.torvenix.pellanix.appcenter.databinding.CommentDetailsAppBinding
import com.torvenix.pellanix.appcenter.databinding.DialogFragmentReplyCommentBinding
import com.torvenix.pellanix.appcenter.databinding.IncludeCommentReplyBottomBinding
import com.torvenix.pellanix.appcenter.ui.adapter.CommentReplyAdapter
import com.torvenix.pellanix.appcenter.ui.view.divider.GridLayoutDivider
import com.torvenix.pellanix.appcenter.vm.appdetails.CommentDetailsVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView
import com.torvenix.pellanix.basecommons.utils.DateUtils
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * 评论详情 ("app.comments.details", my comments, topic comments): the comment ("commentId"; a topic's
 * when "isThematic") at the head and its replies below, a page at a time; the bottom bar answers the
 * comment, a tap on a reply answers that reply.
 */
class CommentDetailsActivity : BmBaseActivity<ActivityCommentDetailsBinding>() {

    private lateinit var viewModel: CommentDetailsVM
    private lateinit var adapter: CommentReplyAdapter
    private var head: CommentDetailsAppBinding? = null
    private var replyBox: BottomSheetDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_comment_details

    override fun initViewModel() {
        viewModel = getActivityViewModel(CommentDetailsVM::class.java)
        viewModel.commentId = intent.getIntExtra("commentId", -1)
        viewModel.isThematic = intent.getBooleanExtra("isThematic", false)
    }

    override fun initView() {
        val binding = binding ?: return
        binding.actionBar.setMiddleTitle(intent.getStringExtra("title") ?: getString(R.string.store3_comment_details), R.color.black_000000)
        binding.actionBar.setBackBtnResource(R.drawable.back_black)
        binding.actionBar.backBtn?.setOnClickListener { finish() }
        adapter = CommentReplyAdapter(null, viewModel, viewModel.isThematic, GridLayoutDivider(this, 4, Color.WHITE))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        head = CommentDetailsAppBinding.inflate(layoutInflater, binding.recyclerView, false)
        adapter.addHeaderView(head!!.root)
        binding.recyclerView.adapter = adapter
        adapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadReplies(viewModel.page + 1) }
        adapter.setOnItemClickListener { _, _, position -> openReplyBox(adapter.data[position]) }
        val bottom = IncludeCommentReplyBottomBinding.bindView(binding.replyBottom)
        bottom.postCommentsText.setOnClickListener { openReplyBox(null) }
    }

    override fun observe() {
        viewModel.loadLiveData.observe(this) { info ->
            val replies = info?.replyList.orEmpty()
            if (viewModel.page == 1) {
                info?.comment?.let { bindComment(it) }
                adapter.setList(replies)
            } else {
                adapter.addData(replies)
            }
            if (replies.size < CommentDetailsVM.PAGE_SIZE) adapter.loadMoreModule.loadMoreEnd(viewModel.page == 1)
            else adapter.loadMoreModule.loadMoreComplete()
        }
        viewModel.loadMoreEndLiveData.observe(this) { adapter.loadMoreModule.loadMoreEnd() }
        viewModel.errorLiveData.observe(this) { msg ->
            if (viewModel.page == 1) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            else adapter.loadMoreModule.loadMoreFail()
        }
        viewModel.submitLiveData.observe(this) { result ->
            if (result == null) return@observe
            Toast.makeText(this, R.string.store3_reply_sent, Toast.LENGTH_SHORT).show()
            replyBox?.dismiss()
            viewModel.replyTarget = null
            viewModel.loadReplies(1)
            // The topic's comment list (ThematicCommentFragment) reloads on it.
            EventBus.getDefault().post(ReplySuccessEvent())
        }
    }

    override fun loadData() = viewModel.loadReplies(1)

    private fun bindComment(comment: CommentListInfo) {
        val head = head ?: return
        adapter.setUserId(comment.userId)
        ImageLoader.loadImageWithPlaceholder(this, comment.userInfo?.headUrl, head.ivUserHead, R.drawable.weidenglu_touxiang)
        head.tvUserName.text = comment.userInfo?.userName
        head.tvCommentContent.text = comment.content
        head.tvCommentTime.text = DateUtils.formatTime(Date(comment.createTime))
        head.tvPraiseCount.text = (comment.commentCount?.praiseCount ?: 0).toString()
        head.tvReplyCount.text = (comment.commentCount?.replyCount ?: 0).toString()
    }

    /** The reply box: to [target] when given, else to the comment. */
    private fun openReplyBox(target: CommentReplyListInfo?) {
        viewModel.replyTarget = target
        val box = DialogFragmentReplyCommentBinding.inflate(layoutInflater)
        box.commentDetailPhotoPicker.visibility = View.GONE
        box.ivSelectPicture.visibility = View.GONE
        box.etDialogReply.hint = if (target == null) getString(R.string.store3_reply_hint)
        else getString(R.string.store3_reply_to, target.userInfo?.userName.orEmpty())
        box.tvPostComments.setOnClickListener {
            val content = box.etDialogReply.text?.toString()?.trim().orEmpty()
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, R.string.store3_reply_empty, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val map = PublicParams.getPublicParams(this)
            map["content"] = content
            if (viewModel.isCommentMode()) viewModel.submitComment(map) else viewModel.submitReply(map)
        }
        replyBox?.dismiss()
        replyBox = BottomSheetDialog(this).apply {
            setContentView(box.root)
            show()
        }
    }
}
