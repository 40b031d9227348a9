package com.torvenix.community.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import com.torvenix.community.R
import com.torvenix.community.ui.fragment.PostCommentFragment
import com.torvenix.community.utils.SendPostVerifyUtils
import com.torvenix.community.vm.PostDetailsVm
import com.torvenix.community.vm.SendPostVM
import com.torvenix.community.widget.HtmlContentWebView
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 帖子详情（含回帖）：帖子的作者、版块、标题与正文，下面是 PostCommentFragment 的全部回帖；
 * 底部回帖框把文字发到 post-comment/add，成功后刷新回帖列表。extra "id" 是帖子 id。
 */
class CommunityPostDetailsActivity : BmBaseActivity<ViewDataBinding>() {

    private var postId: Long = 0

    private val viewModel by viewModels<PostDetailsVm>()

    private val sendPostVM by viewModels<SendPostVM>()

    private var commentFragment: PostCommentFragment? = null

    override fun getClassName(): String = "帖子详情"

    override fun getLayoutId(): Int = R.layout.activity_community_post_details

    override fun initView() {
        intent.getStringExtra("id")?.takeIf { it.isNotEmpty() }?.let {
            postId = CommonUtils.parseLongOrDefault(it, 0L)
        }
        findViewById<View>(R.id.ib_back).setDebouncedClickListener { finish() }
        findViewById<View>(R.id.tv_send_reply).setDebouncedClickListener { replyPost() }
        val fragment = PostCommentFragment.newInstance(Bundle().apply {
            putString("id", postId.toString())
            putInt("type", 0)
        })
        commentFragment = fragment
        supportFragmentManager.beginTransaction().replace(R.id.fl_post_comment, fragment).commitNow()
    }

    override fun loadData() {
        viewModel.postDetailsLiveData.observe(this) { details ->
            val post = details?.post ?: return@observe
            findViewById<TextView>(R.id.post_user_name).text = details.userInfoVo?.nickName
            findViewById<TextView>(R.id.post_section_name).text = details.plateName
            findViewById<TextView>(R.id.post_title).text = post.title
            findViewById<HtmlContentWebView>(R.id.post_content).setTextHtml(post.content)
        }
        viewModel.requestPostDetails(postId)
    }

    /** 回帖：登录、发帖资格校验通过后发送输入框的文字。 */
    private fun replyPost() = sendReply("postId", postId, { body, done -> sendPostVM.replyPost(body, done) }) {
        commentFragment?.refreshList()
    }

    companion object {
        fun startActivity(context: Context, postId: String) {
            context.startActivity(Intent(context, CommunityPostDetailsActivity::class.java).apply {
                putExtra("id", postId)
            })
        }
    }
}

/**
 * 回复输入框 et_reply：登录、发帖资格校验通过后，把 [key] = [id] 与输入的文字交给 [send]；
 * 成功后清空输入框并调用 [onSent]，否则提示服务器的话。回帖与回复回帖共用。
 */
internal fun Activity.sendReply(key: String, id: Long, send: (RequestBody, (String) -> Unit) -> Unit, onSent: () -> Unit) {
    val input = findViewById<EditText>(R.id.et_reply)
    val content = input.text.toString().trim()
    if (content.isEmpty()) {
        ToastUtils.show(this, R.string.community_reply_empty)
        return
    }
    if (SystemUserCache.handleLoginExpired()) return
    SendPostVerifyUtils.verifyPost(this) {
        val body = JSONObject().apply {
            put(key, id)
            put("content", content)
        }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        send(body) { result ->
            runOnUiThread {
                if (result == "s") {
                    input.setText("")
                    ToastUtils.show(this, R.string.community_reply_success)
                    onSent()
                } else {
                    ToastUtils.show(this, result)
                }
            }
        }
    }
}
