package com.torvenix.community.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import com.torvenix.community.R
import com.torvenix.community.vm.PostReportVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener

/**
 * 举报：一个帖子、评论或回复（targetId，类型 targetType）及其作者（userId），
 * 选一个原因，可补充说明，提交后关闭。
 */
class PostReportActivity : BmBaseActivity<ViewDataBinding>() {

    private val viewModel by viewModels<PostReportVM>()

    override fun getClassName(): String = "举报"

    override fun getLayoutId(): Int = R.layout.activity_post_report

    override fun initView() {
        findViewById<android.view.View>(R.id.ib_back).setDebouncedClickListener { finish() }
        findViewById<android.view.View>(R.id.tv_report_submit).setDebouncedClickListener { submit() }
    }

    override fun observe() {
        viewModel.reasons.observe(this) { list ->
            val group = findViewById<RadioGroup>(R.id.rg_report_reason)
            group.removeAllViews()
            list.forEach { reason ->
                group.addView(RadioButton(this).apply { text = reason.content })
            }
        }
        viewModel.reportResult.observe(this) { message ->
            if (message == null) {
                ToastUtils.show(this, R.string.community_report_success)
                finish()
            } else {
                ToastUtils.show(this, message)
            }
        }
    }

    override fun loadData() {
        val params = PublicParams.getCommonParams(this)
        params["module"] = "COMMUNITY"
        viewModel.reasonList(params)
    }

    private fun submit() {
        val group = findViewById<RadioGroup>(R.id.rg_report_reason)
        val reason = group.findViewById<RadioButton>(group.checkedRadioButtonId)?.text?.toString()
        if (reason.isNullOrEmpty()) {
            ToastUtils.show(this, R.string.community_report_no_reason)
            return
        }
        val params = HashMap<String, Any?>(PublicParams.getCommonParams(this))
        params["targetId"] = intent.getStringExtra("targetId")
        params["targetType"] = intent.getIntExtra("targetType", 0)
        params["targetUserId"] = intent.getStringExtra("userId")
        params["reason"] = reason
        params["content"] = findViewById<EditText>(R.id.et_report_content).text.toString()
        viewModel.report(params)
    }

    companion object {
        fun startActivity(context: Context, userId: String, targetId: String, targetType: Int) {
            context.startActivity(Intent(context, PostReportActivity::class.java).apply {
                putExtra("userId", userId)
                putExtra("targetId", targetId)
                putExtra("targetType", targetType)
            })
        }
    }
}
