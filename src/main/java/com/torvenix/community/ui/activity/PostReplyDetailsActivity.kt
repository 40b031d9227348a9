package com.torvenix.community.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import com.torvenix.community.R
import com.torvenix.community.ui.fragment.PostReplyCommentFragment
import com.torvenix.community.utils.SendPostVerifyUtils
import com.torvenix.community.vm.PostDetailsVm
import com.torvenix.community.vm.SendPostVM
import com.torvenix.community.widget.HtmlContentWebView
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ActivityStackManager
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 回帖详情：一条回帖（extra "id"）与它的全部回复（PostReplyCommentFragment）；
 * 底部回复框把文字发到 post-comment-reply/add，成功后刷新回复列表。
 * extra "reply" 为 true 时打开即聚焦回复框，"title" 是标题栏（如“3楼回帖”）。
 */
class PostReplyDetailsActivity : BmBaseActivity<ViewDataBinding>() {

    private var postCommentId: Long = 0

    private val viewModel by viewModels<PostDetailsVm>()

    private val sendPostVM by viewModels<SendPostVM>()

    private var replyFragment: PostReplyCommentFragment? = null

    override fun getClassName(): String = "回帖详情"

    override fun getLayoutId(): Int = R.layout.activity_post_reply_details

    override fun initView() {
        intent.getStringExtra("id")?.takeIf { it.isNotEmpty() }?.let {
            postCommentId = CommonUtils.parseLongOrDefault(it, 0L)
        }
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<View>(R.id.ib_back).setDebouncedClickListener { finish() }
        findViewById<View>(R.id.tv_send_reply).setDebouncedClickListener { replyComment() }
        if (intent.getBooleanExtra("reply", false)) {
            findViewById<EditText>(R.id.et_reply).requestFocus()
        }
        val fragment = PostReplyCommentFragment.newInstance(Bundle().apply {
            putString("id", postCommentId.toString())
        })
        replyFragment = fragment
        supportFragmentManager.beginTransaction().replace(R.id.fl_reply_comment, fragment).commitNow()
    }

    override fun loadData() {
        viewModel.postReplyDetailsLiveData.observe(this) { details ->
            val comment = details?.postComment ?: return@observe
            findViewById<TextView>(R.id.tv_nickname).text = details.userInfoVo?.nickName
            findViewById<HtmlContentWebView>(R.id.web_content).setTextHtml(comment.content)
            // 返回回帖所在的帖子：帖子详情已在栈中时直接回到它
            findViewById<View>(R.id.tv_original_post).setDebouncedClickListener {
                if (!ActivityStackManager.containsActivity(CommunityPostDetailsActivity::class.java)) {
                    CommunityPostDetailsActivity.startActivity(this, comment.postId.toString())
                }
                finish()
            }
        }
        viewModel.getCommentDetails(postCommentId)
    }

    /** 回复这条回帖：登录、发帖资格校验通过后发送输入框的文字。 */
    private fun replyComment() {
        val input = findViewById<EditText>(R.id.et_reply)
        val content = input.text.toString().trim()
        if (content.isEmpty()) {
            ToastUtils.show(this, R.string.community_reply_empty)
            return
        }
        if (SystemUserCache.isLoginIntercepted()) return
        SendPostVerifyUtils.verifyPost(this) {
            val body = JSONObject().apply {
                put("postCommentId", postCommentId)
                put("content", content)
            }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            sendPostVM.replyPostComment(body) { result ->
                runOnUiThread {
                    if (result == "s") {
                        input.setText("")
                        ToastUtils.show(this, R.string.community_reply_success)
                        replyFragment?.refreshData()
                    } else {
                        ToastUtils.show(this, result)
                    }
                }
            }
        }
    }

    companion object {
        fun startActivity(context: Context, postCommentId: String, reply: Boolean = false, title: String = "") {
            context.startActivity(Intent(context, PostReplyDetailsActivity::class.java).apply {
                putExtra("id", postCommentId)
                putExtra("reply", reply)
                putExtra("title", title)
            })
        }
    }
}
