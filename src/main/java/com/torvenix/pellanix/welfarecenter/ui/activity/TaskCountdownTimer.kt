/*
 * Counts down once per second from the given milliseconds and writes the days and an hh : mm : ss
 * time into the activity's header views. When the countdown ends, it clears the activity's timer
 * reference and activity flags, hides the countdown views and resets the adapter's activity info.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View

class TaskCountdownTimer(millis: Long, private val activity: EarnBeansCenterActivity) : CountDownTimer(millis, 1000) {

    override fun onFinish() {
        // The activity's timer reference is cleared, so the activity no longer holds this finished
        // timer.
        activity.countDownTimer = null
        activity.rewardBoosted = false
        activity.activityBannerShown = false

        // 倒计时结束，隐藏倒计时
        activity.binding?.headBinding?.let {
            it.linearSpringFestivalCountdown.visibility = View.GONE
            it.ivSpringActivity.visibility = View.GONE
        }

        activity.dateTaskAdapter.updateActivityInfo(false,"","","")
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {

        // For example, 90061000 ms gives day 1, and the rest gives hour "01", minute "01" and
        // second "01".
        val day = (millisUntilFinished / (60 * 60 * 1000 * 24))
        val hour = ((millisUntilFinished - day * (60 * 60 * 1000 * 24)) /
                (60 * 60 * 1000)).let {
            if (it < 10) "0$it" else "$it"
        }

        val minute = ((millisUntilFinished - day * (60 * 60 * 1000 * 24) -
                (hour.toLong() * (60 * 60 * 1000))) / (60 * 1000)).let {
            if (it < 10) "0$it" else "$it"
        }

        val second = ((millisUntilFinished - day * (60 * 60 * 1000 * 24) -
                (hour.toLong() * (60 * 60 * 1000)) -
                (minute.toLong() * (60 * 1000))) / 1000).let {
            if (it < 10) "0$it" else "$it"
        }

        activity.binding?.headBinding?.apply{
            tvCountDownDay.text = "${day}"
            tvCountDownTime.text = "$hour : $minute : $second"
        }
    }
}
