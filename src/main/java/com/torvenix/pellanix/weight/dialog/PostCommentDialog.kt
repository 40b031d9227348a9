/*
 * Shows a dialog that invites the user to review an app. The constructor fills in the icon, name,
 * optional score and tags from the given RecommendPopBean, then wires up the close button and a
 * star-rating radio group. Picking a rating turns the checked button into a star value and packs
 * it, with the app details, into extras for PostCommentActivity. It then starts that activity and
 * dismisses the dialog.
 */
package com.torvenix.pellanix.weight.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.bean.RecommendPopBean
import com.torvenix.pellanix.databinding.DialogPostCommentBinding
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.torvenix.pellanix.mvp.ui.activity.appdetail.PostCommentActivity

// 评论引导弹窗
class PostCommentDialog(context: Context, recommendPopInfo: RecommendPopBean) :
    BaseDialog(context) {

    val binding = DialogPostCommentBinding.inflate(layoutInflater, null, false)

    init {
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // 游戏/应用信息
        binding.tvContent.text = CommonUtils.htmlToSpanned(recommendPopInfo.text)
        binding.ivIcon.setIconImage(recommendPopInfo.appInfo?.app?.icon)
        binding.ivIcon.setTagImage(recommendPopInfo.appInfo?.appCornerMarks)
        binding.tvName.text = recommendPopInfo.appInfo?.app?.masterName

        // The score and its icon are made visible only when averageScore is non-empty and parses
        // above zero, with 0.0 as the fallback passed for text that cannot be parsed. So "4.5"
        // shows, while "0" or "abc" leave both views as the layout declares them.
        if (!TextUtils.isEmpty(recommendPopInfo?.averageScore) && CommonUtils.stringToDouble(recommendPopInfo.averageScore, 0.0) > 0.0){
            binding.tvScore.text = recommendPopInfo.averageScore
            binding.tvScore.visibility = View.VISIBLE
            binding.ivScore.visibility = View.VISIBLE
        }

        // Only the first two tags are shown, joined by " · ", and a null name becomes an empty
        // string; tags A, B, C give "A · B".
        binding.tvTags.text = recommendPopInfo.appInfo?.tags?.take(2)?.joinToString(" · ") { it.name ?: "" }

        binding.ivClose.setDebouncedClickListener {
            dismiss()
        }

        // 星级评分处理
        binding.rgScore.setOnCheckedChangeListener { radioGroup: RadioGroup?, i: Int ->
            startCommentWithRating(context, recommendPopInfo, this, radioGroup, i)
        }
    }

    companion object{
        private fun startCommentWithRating(
            context: Context,
            recommendPopInfo: RecommendPopBean,
            dialog: PostCommentDialog,
            radioGroup: RadioGroup?,
            i: Int
        ) {
            // Maps the checked button to a star count from 1 (rb_trample_thunder) to 5
            // (rb_pushing); any other id gives 0.
            val starStep = when (i) {
                R.id.rb_wonderful -> 4.0f
                R.id.rb_bored -> 2.0f
                R.id.rb_fun -> 3.0f
                R.id.rb_trample_thunder -> 1.0f
                R.id.rb_pushing -> 5.0f
                else -> 0f
            }
            val intent = Intent(context, PostCommentActivity::class.java)
            val bundle = Bundle()
            // Missing app fields fall back to 0 for numbers and null for strings, so the activity
            // still starts when appInfo is absent.
            bundle.putInt("appId", (recommendPopInfo.appInfo?.app?.id ?: 0L).toInt())
            bundle.putLong("taurusGameId", recommendPopInfo.appInfo?.app?.taurusGameId ?: 0)
            bundle.putString("icon", recommendPopInfo.appInfo?.app?.icon)
            bundle.putString("name", recommendPopInfo.appInfo?.app?.masterName)
            bundle.putInt("downCount", recommendPopInfo.appInfo?.appCount?.downloadNum ?: 0)
            bundle.putString("sizeStr", recommendPopInfo.appInfo?.androidPackage?.sizeStr)
            bundle.putFloat("starStep", starStep)
            intent.putExtras(bundle)
            context.startActivity(intent)
            dialog.dismiss()
        }
    }
}
