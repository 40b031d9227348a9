/*
 * Counts down from the given milliseconds in one-second ticks, writes the remaining time into the
 * activity's countdown text on each tick, and calls onCountdownFinish on the activity when time
 * runs out.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer

class RemainingTimeTimer(millisInFuture: Long, private val activity: LeadingTheWayActivity) : CountDownTimer(millisInFuture,1000) {

    override fun onFinish() {
        activity.onCountdownFinish()
    }

    // Shows the remaining time as days followed by zero-padded hh:mm:ss
    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        val days = 1000 * 60 * 60 * 24
        // Each unit comes from what the larger unit left over; e.g. 90,061,000 ms gives 1 day,
        // then 01:01:01.
        val day = millisUntilFinished / days
        val dayLeaved = millisUntilFinished - day * days
        val hour = 1000 * 60 * 60
        val h = dayLeaved / hour
        val hStr = if (h < 10) "0$h" else h.toString()
        val hoursLeaved = dayLeaved - h * hour
        val minutes = 1000 * 60
        val m = hoursLeaved / minutes
        val mStr = if (m < 10) "0$m" else m.toString()
        val minuteLeaved = hoursLeaved - m * minutes
        val second = 1000
        // Milliseconds below a full second are dropped, so seconds round down.
        val s = minuteLeaved / second

        val sStr = if (s < 10) "0$s" else s.toString()


        activity.binding?.tvCountdown?.text = "${day}天 $hStr:$mStr:$sStr"
    }
}
