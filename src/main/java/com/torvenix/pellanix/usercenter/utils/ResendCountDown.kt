package com.torvenix.pellanix.usercenter.utils

import android.os.CountDownTimer
import android.widget.TextView
import com.torvenix.pellanix.usercenter.R

/**
 * The SMS code's 60-second resend wait on its send button: disabled, counting down the seconds,
 * then enabled again with the send text. The caller cancels the returned timer when it closes.
 */
fun startResendCountDown(send: TextView): CountDownTimer {
    send.isEnabled = false
    return object : CountDownTimer(60_000, 1_000) {
        override fun onTick(millisUntilFinished: Long) {
            send.text = send.context.getString(R.string.code_login_resend_in, millisUntilFinished / 1000)
        }

        override fun onFinish() {
            send.isEnabled = true
            send.setText(R.string.code_login_send)
        }
    }.start()
}
