/*
 * Builds and fills the sign-in result dialog: the constructor inflates the layout and wires its
 * buttons, and every bind/show method writes into the shared binding and returns the same dialog
 * so calls can be chained after create(). The sign and double-reward buttons call whichever
 * listener was stored last, then dismiss; the close view only dismisses. The show/bind methods
 * only change the views they touch, so anything not set keeps its layout default. They can be
 * called in any order before showing.
 */
package com.torvenix.pellanix.welfarecenter.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.utils.setIntervalClickListener
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo
import com.torvenix.pellanix.usercenter.databinding.DialogUserSignSuccessBinding
import com.torvenix.pellanix.welfarecenter.bean.DateNodeListInfo
import com.torvenix.pellanix.welfarecenter.bean.UserCardInfo

/**
 * 签到弹框
 */
class UserSignDialog(context: Context?) : BaseDialog(context) {

    /**
     * Inflated without a parent, so the root takes its size from setContentView and the dialog
     * window rather than from container layout params.
     */
    private val binding: DialogUserSignSuccessBinding = DialogUserSignSuccessBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // Closing never calls the listener, so a caller cannot tell closing from an ignored dialog
        // through this callback.
        binding.viewClose.setDebouncedClickListener {
            dismiss()
        }
        // The listener field is read when the click happens, not here, so a listener set after
        // construction is still used; the 1000 ms interval blocks repeated taps.
        binding.btnSignImmediately.setIntervalClickListener(1000L) {
            listener?.let { it(this) }
            dismiss()
        }
        binding.linearRewardDoubleTake.setIntervalClickListener(1000L) {
            listener?.let { it(this) }
            dismiss()
        }
    }

    /**
     * Shared by both buttons and by both setters below; holds at most one listener, and the later
     * setter call replaces the earlier one.
     */
    private var listener: ((DialogInterface) -> Unit)? = null

    companion object {
        // 签到状态
        const val STATE_TODAY = 0
        /**
         * STATE_TOMORROW and STATE_DAY_TWO share value 1, as STATE_DAY_THREE and STATE_DAY_FOUR
         * share 2; in showSignStatus, 1 takes the STATE_DAY_TWO branch and 2 the STATE_DAY_THREE
         * branch.
         */
        const val STATE_TOMORROW = 1
        const val STATE_DAY_TWO = 1
        const val STATE_DAY_THREE = 2
        const val STATE_DAY_FOUR = 2
        const val STATE_DAY_FIVE = 3
        const val STATE_DAY_SIX = 4

        fun create(context: Context?): UserSignDialog {
            return UserSignDialog(context)
        }
    }

    // 绑定副标题
    fun bindSubtitle(subtitle: String?): UserSignDialog {
        // Swaps the color code #0089FF for white inside the HTML before converting it; a null
        // subtitle is passed through as null.
        binding.tvSignTip.text = CommonUtils.htmlToSpanned(subtitle?.replace("#0089FF", "#FFFFFF"))
        return this
    }

    /**
     * Same effect as setOnSignListener; whichever of the two is called last decides what the
     * buttons run.
     */
    fun setDialogCallback(listener: (DialogInterface) -> Unit): UserSignDialog {
        this.listener = listener
        return this
    }

    fun setOnSignListener(listener: (DialogInterface) -> Unit): UserSignDialog {
        this.listener = listener
        return this
    }

    @SuppressLint("SetTextI18n")
    fun showSignStatus(
        status: Int,
        tomorrowPoints: String,
        signPoints: Int,
        currentDay: Int
    ): UserSignDialog {
        // Only 0, 1 and 2 have branches; any other status, such as STATE_DAY_FIVE (3) or
        // STATE_DAY_SIX (4), changes no view.
        when (status) {
            STATE_TODAY -> {
                // tomorrowPoints fills the format placeholder in the string resource, and the
                // result is parsed as HTML so markup in the resource is styled.
                binding.tvTomorrowText.text = CommonUtils.htmlToSpanned(
                    String.format(context.resources.getString(R.string.sign_in_today), tomorrowPoints)
                )
                // When signPoints equals AppConfig.THIRD the XML positions are kept; otherwise
                // both views get new params, which replace every constraint from the layout file.
                if (signPoints != AppConfig.THIRD) {
                    val layoutParams =
                        ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    layoutParams.apply {
                        // 一定要添加这个 。否则代码设置的时候会释放掉 XML 属性 。会重新按照 constraintLayout 算法计算相关位置 导致位置异常
                        startToStart = binding.viewCenterGuide.id
                        endToEnd = binding.viewCenterGuide.id
                        topToTop = binding.viewTopAnchor.id
                        // dpToPx converts for the screen density, so for example 40 dp becomes 120
                        // px on a 3.0 density device.
                        topMargin = DensityUtils.dpToPx(context,40f)
                    }
                    binding.tvTomorrowText.layoutParams = layoutParams

                    val rewardLayoutParams =
                        ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    rewardLayoutParams.apply {
                        startToStart = binding.viewCenterGuide.id
                        endToEnd = binding.viewCenterGuide.id
                        // Chains the reward block under the tomorrow text, so it moves whenever
                        // that text moves or grows in height.
                        topToBottom = binding.tvTomorrowText.id
                        topMargin = DensityUtils.dpToPx(context,28f)
                    }
                    binding.layoutBottomReward.layoutParams = rewardLayoutParams
                }

                binding.layoutBottomReward.visibility = View.VISIBLE
                binding.layoutBottomExtra.visibility = View.VISIBLE
                binding.btnSignImmediately.visibility = View.VISIBLE
            }
            STATE_DAY_TWO -> {
                binding.tvTomorrowText.text = CommonUtils.htmlToSpanned(
                    String.format(context.resources.getString(R.string.sign_in_tomorrow), tomorrowPoints)
                )
                when {
                    // The growth label depends only on currentDay: at or below AppConfig.SECOND it
                    // reads +5, above it +8; the same rule repeats in the next branch.
                    currentDay <= AppConfig.SECOND -> {
                        binding.tvGrowthValue.text = "成长值 +5"
                    }
                    else -> {
                        binding.tvGrowthValue.text = "成长值 +8"
                    }
                }
                binding.layoutRewardInfo.visibility = View.VISIBLE
                binding.layoutRewardExtra.visibility = View.VISIBLE
                // Only this branch shows the double-take button, which reuses the shared listener.
                binding.linearRewardDoubleTake.visibility = View.VISIBLE
                binding.tvGrowthValue.visibility = View.VISIBLE
            }
            STATE_DAY_THREE -> {
                binding.tvTomorrowText.text = CommonUtils.htmlToSpanned(
                    String.format(context.resources.getString(R.string.sign_in_tomorrow), tomorrowPoints)
                )
                when {
                    currentDay <= AppConfig.SECOND -> {
                        binding.tvGrowthValue.text = "成长值 +5"
                    }
                    else -> {
                        binding.tvGrowthValue.text = "成长值 +8"
                    }
                }
                binding.layoutRewardInfo.visibility = View.VISIBLE
                binding.layoutRewardExtra.visibility = View.VISIBLE
                // Shows the sign bonus block instead of the double-take button shown for status 1.
                binding.layoutSignBonus.visibility = View.VISIBLE
                binding.tvGrowthValue.visibility = View.VISIBLE
            }
        }
        return this
    }

    @SuppressLint("SetTextI18n")
    fun bindDateNodes(dateNodes: List<DateNodeListInfo>?): UserSignDialog {
        // A null list leaves all day labels as they were.
        if (dateNodes != null) {
            for (index in dateNodes.indices) {
                val dateNode = dateNodes[index]
                // Each list position is matched against the AppConfig constants, and positions
                // matching none of them are skipped; for example a node with point 10 at the
                // position equal to AppConfig.FIRST sets the day one label to "+10".
                when (index) {
                    AppConfig.FIRST -> {
                        binding.tvDayOneReward.text = "+${dateNode.point}" // 第1天奖励
                    }
                    AppConfig.SECOND -> {
                        binding.tvDayTwoReward.text = "+${dateNode.point}" // 第2天奖励
                    }
                    AppConfig.THIRD -> {
                        binding.tvDayThreeReward.text = "+${dateNode.point}" // 第3天奖励
                    }
                    AppConfig.FOURTH -> {
                        binding.tvDayFourReward.text = "+${dateNode.point}" // 第4天奖励
                    }
                    AppConfig.FIFTH -> {
                        binding.tvDayFiveReward.text = "+${dateNode.point}" // 第5天奖励
                    }
                }
            }
        }
        return this
    }

    @SuppressLint("SetTextI18n")
    fun showSignResult(
        signPoints: String?,
        pointsIncrease: Int,
        growthValue: Int
    ): UserSignDialog {
        // Written even when signPoints is null, which clears the label.
        binding.tvSignPoints.text = signPoints // 本次签到
        // Both conditions must hold; otherwise tvPlusPoints keeps whatever text and visibility it
        // already had.
        if (pointsIncrease > AppConfig.FIRST && growthValue == AppConfig.THIRD) {
            binding.tvPlusPoints.text = "+${pointsIncrease}"
            binding.tvPlusPoints.visibility = View.VISIBLE
        }
        return this
    }

    @SuppressLint("SetTextI18n")
    fun bindVideoReward(taskRefIncentiveVideo: TaskRefIncentiveVideo?): UserSignDialog {
        if (taskRefIncentiveVideo != null) {
            // TextUtils.equals accepts null, so a null rule matches neither branch and the video
            // reward labels stay unchanged, as they do for any other rule text.
            if (TextUtils.equals("add", taskRefIncentiveVideo.videoRewardRule)) {
                // The additive amount is shown after toInt(), while the multiplier below is shown
                // without conversion, as "×" plus its value.
                binding.tvVideoReward.text = "+${taskRefIncentiveVideo.ruleCardinalNumber.toInt()}"
                binding.tvVideoRewardDesc.text = context.getString(R.string.syvimex_bean)
            } else if (TextUtils.equals(
                    "multiply",
                    taskRefIncentiveVideo.videoRewardRule
                )
            ) {
                binding.tvVideoReward.text = "×${taskRefIncentiveVideo.ruleCardinalNumber}"
                binding.tvVideoRewardDesc.text = context.getString(R.string.receive_syvimex_beans)
            }
        }
        return this
    }

    // 绑定月卡信息
    @SuppressLint("SetTextI18n")
    fun bindCardInfo(cardInfo: UserCardInfo?): UserSignDialog {
        if (cardInfo != null) {
            // 1:周卡 2:普通月卡 3:至尊月卡 4:特权月卡
            if (cardInfo.receiveStatus == AppConfig.THIRD) {
                // A fundCardType outside 1 to 4 keeps the existing background while the amount and
                // expiry text are still filled in.
                when (cardInfo.fundCardType) {
                    1 -> binding.ivCardBackground.setBackgroundResource(R.drawable.ic_weekly_card)
                    2 -> binding.ivCardBackground.setBackgroundResource(R.drawable.ic_ordinary_monthly_card)
                    3 -> binding.ivCardBackground.setBackgroundResource(R.drawable.ic_supreme_monthly_card)
                    4 -> binding.ivCardBackground.setBackgroundResource(R.drawable.ic_privilege_monthly_card)
                }
                binding.tvCardAmount.text = cardInfo.amountStr + "八门币卡"
                binding.tvCardExpire.text = "截止${cardInfo.expireTime}"
                binding.layoutCard.visibility = View.VISIBLE
            }
        } else {
            // Only a null card hides the block.
            binding.layoutCard.visibility = View.GONE
        }
        return this
    }
}
