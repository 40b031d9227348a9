/*
 * Shows a countdown dialog that counts from 6 to 1 once per second beside a spinning image and
 * then closes itself. The layout is set in init. initView finds the views, initData starts an
 * RxJava interval, and setListeners starts an endless rotation. dismiss stops the rotation and
 * disposes the interval so that neither keeps running after close.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.torvenix.pellanix.basecommons.R
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class BmTimerDialog(context: Context) : BaseDialog(context) {

    init {
        setContentView(R.layout.bm_timer_dialog)
    }

    var loadingView: ImageView? = null
    var numView: TextView? = null

    var timerSubscription: Disposable?=null
    var rotationAnimator:ObjectAnimator?=null

    override fun initView() {
        loadingView = findViewById(R.id.timer_dialog_loading)
        numView = findViewById(R.id.timer_dialog_num)
    }

    override fun initData() {
        // intervalRange(0, 6, 0, 1, SECONDS) emits 0 to 5, the first at once and then one each
        // second. The label shows 6 minus the value, which gives 6, 5, 4, 3, 2, 1.
        val subscribe = Flowable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { aLong: Long -> numView?.text = (6 - aLong).toString() }
            .doOnComplete { dismiss() }
            .subscribe()
        timerSubscription = subscribe
    }

    override fun dismiss() {
        // Completion of the interval also comes here. Disposing an already completed subscription
        // has no effect.
        super.dismiss()
        rotationAnimator?.cancel()
        rotationAnimator=null
        timerSubscription?.dispose()
    }

    override fun setListeners() {
        // Turns 0 to 360 degrees in 1000 ms and repeats without end. Only dismiss cancels it.
        rotationAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0f, 360f)
        rotationAnimator?.duration = 1000
        rotationAnimator?.repeatCount = ValueAnimator.INFINITE
        rotationAnimator?.start()
    }
}
