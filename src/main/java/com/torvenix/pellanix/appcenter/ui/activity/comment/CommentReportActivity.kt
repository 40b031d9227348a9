package com.torvenix.pellanix.appcenter.ui.activity.comment

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.repo.reaSonList
import com.torvenix.pellanix.appcenter.repo.userReport
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 举报评论: the server's reasons (common/reason/list) to pick one from, an optional note, and the
 * report of the comment ("commentId") and its author ("userId") sent to report/user-report.
 */
class CommentReportActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_report)
        val reasons = findViewById<RadioGroup>(R.id.rg_comment_report_reasons)
        val params = PublicParams.getParams(this)
        params["module"] = AppConfig.COMMENT_ACCUSATION_TYPE
        lifecycleScope.launch {
            reaSonList(params).catch { ToastUtils.show(this@CommentReportActivity, it.message) }.collect { list ->
                list?.forEach { reason ->
                    reasons.addView(RadioButton(this@CommentReportActivity).apply { text = reason.content })
                }
            }
        }
        findViewById<Button>(R.id.btn_comment_report_submit).setOnClickListener {
            val checked = reasons.findViewById<RadioButton>(reasons.checkedRadioButtonId)
            if (checked == null) {
                ToastUtils.show(this, R.string.report_content)
                return@setOnClickListener
            }
            submit(checked.text.toString(), findViewById<EditText>(R.id.ed_comment_report).text.toString().trim())
        }
    }

    private fun submit(reason: String, note: String) {
        val params = PublicParams.getParams(this)
        params["systemModule"] = AppConfig.COMMENT_ACCUSATION_TYPE
        params["targetId"] = intent.getIntExtra("commentId", 0).toString()
        params["targetUserId"] = intent.getIntExtra("userId", 0).toString()
        params["reason"] = reason
        params["supplementalReason"] = note
        params["contact"] = ""
        lifecycleScope.launch {
            userReport(params)
                .catch { ToastUtils.show(this@CommentReportActivity, it.message) }
                .collect {
                    ToastUtils.show(this@CommentReportActivity, R.string.comment_report_success)
                    finish()
                }
        }
    }
}
