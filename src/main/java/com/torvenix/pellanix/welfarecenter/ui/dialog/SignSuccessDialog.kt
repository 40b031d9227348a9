/*
 * Builds the dialog shown after a successful sign-in from one inflated binding. The binding's root
 * is set as the content view in the init block. Callers chain the setters, which each return the
 * dialog, to fill in and reveal only the rows they need. Clicking v dismisses the dialog. Clicking
 * p passes the dialog to the double-reward listener, if one is set.
 */
package com.torvenix.pellanix.welfarecenter.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import com.torvenix.pellanix.basecommons.utils.clickWithInterval
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo
import com.torvenix.pellanix.usercenter.databinding.DialogSignSuccessfullyPopBinding

/**
 * 签到成功弹窗
 */
class SignSuccessDialog(context: Context?) : BaseDialog(context){

    private val binding =
        DialogSignSuccessfullyPopBinding.d(LayoutInflater.from(context))

    /**
     * Stays null until setOnDoubleRewardListener is called; clicks on p before then do nothing.
     */
    private var onDoubleRewardListener: ((DialogInterface?) -> Unit)? = null


    init {
        contentView = binding.root
        setContentView(contentView)
        binding.v.clickWithInterval(1000L) { dismiss() }
        // The 1000 ms interval argument is passed for both clicks. The dialog itself is handed to
        // the listener, which decides whether to dismiss it.
        binding.p.clickWithInterval(1000L) {
            onDoubleRewardListener?.invoke(this)
        }
    }

    companion object {
        /**
         * Same as calling the constructor; it exists so the setter chain can start from a factory
         * call.
         */
        fun create(context: Context?) = SignSuccessDialog(context)
    }

    // 签到返回的信息
    @SuppressLint("SetTextI18n")
    fun setVideoRewardInfo(video: TaskRefIncentiveVideo?) = apply {
        if (video != null) {
            // For "add", the value is converted with toInt before it is shown. For "multiply", the
            // value is inserted as it is.
            if (TextUtils.equals("add", video.videoRewardRule)) {
                val cardinalNumber = video.ruleCardinalNumber.toInt()
                binding.p.text = "额外+${cardinalNumber}八门豆"
            } else if (TextUtils.equals("multiply", video.videoRewardRule)) {
                val cardinalNumber = video.ruleCardinalNumber
                binding.p.text = "×${cardinalNumber}倍领取八门豆"
            }
            // p is made visible for any non-null video, even when the rule matches neither branch;
            // in that case its text is left unchanged.
            binding.p.visibility = View.VISIBLE
        } else {
            binding.p.visibility = View.GONE
        }
    }

    /** [双倍奖励点击]*/
    fun setOnDoubleRewardListener(listener: (DialogInterface?) -> Unit) = apply {
        onDoubleRewardListener = listener
    }

    /** [获得的八门豆]*/
    fun setAvailableBeans(s: String?) = apply {
        binding.q.visibility = View.VISIBLE
        // s is placed into the available_beans string resource with String.format.
        binding.q.text =
            String.format(context.resources.getString(R.string.available_beans), s)
    }
    /** [明日周月卡状态描述]*/
    @SuppressLint("SetTextI18n")
    fun setCardStatus(coinCount:Int, cardStatus: Int): SignSuccessDialog {
       // Two cases show the completed text: cardStatus 2, or any other status with coinCount 0.
       // Otherwise, coinCount 3 gives "明日周月卡可领取3币卡".
       if (cardStatus == 2){
           binding.r.visibility = View.VISIBLE
           binding.r.text =
               context.getString(R.string.weekly_monthly_card_completed)

       }else{
           if (coinCount == 0){
               binding.r.visibility = View.VISIBLE
               binding.r.text =
                   context.getString(R.string.weekly_monthly_card_completed)
           }else{
               binding.r.visibility = View.VISIBLE
               binding.r.text = "明日周月卡可领取${coinCount}币卡"
           }
       }
        // Returns the dialog explicitly, so this setter chains the same way as the apply-based
        // ones.
        return this
    }
    /** [描述]*/
    fun setDescription(s: String?) = apply {
        // The row is made visible even when s is null.
        binding.s.visibility = View.VISIBLE
        binding.s.text = s
    }

    /** [周月卡每日币卡]*/
    @SuppressLint("SetTextI18n")
    fun setCouponCount(count:Int) = apply  {
        binding.t.visibility = View.VISIBLE
        // For example, count 5 gives "+5币卡".
        binding.t.text = "+${count}币卡"
    }
}
