/*
 * One-second countdown shown on the fragment's floating ball. Each tick writes the remaining time
 * as H:MM:SS into the countdown text. On finish, it clears the fragment's timer reference, reloads
 * the ball icon when ball info is present, and hides the countdown text.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import com.torvenix.pellanix.download.bean.ObjectUtils

class SuspensionBallCountdown(millisInFuture: Long,
                              private val fragment: HomeRecommendFragment
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        //结束
        fragment.countdownTimer = null
        if (ObjectUtils.isNotEmpty(
                HomeRecommendFragment.getSuspensionBallInfo(
                    fragment
                )
            )
        ) {
            val suspensionBallInfo = HomeRecommendFragment.getSuspensionBallInfo(fragment)
            HomeRecommendFragment.loadSuspensionBallIcon(fragment, suspensionBallInfo?.icon)
        }
        fragment.baseBinding?.tvCountdown?.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        //计算出小时，分钟，秒。
        val hour =
            (millisUntilFinished / (1000 * 60 * 60)) //时
        val minutetemp =
            millisUntilFinished - hour * (1000 * 60 * 60)
        val min = minutetemp / (1000 * 60) //分
        val str_min = if (min < 10) "0$min" else min.toString()
        val secondtemp = minutetemp - min * (1000 * 60)
        var second = secondtemp / 1000 //秒
        val str_second = if (second < 10) "0$second" else second.toString()
        //设置到UI界面上
        fragment.baseBinding?.tvCountdown?.text = "$hour:$str_min:$str_second"
    }


}
