package com.torvenix.downframework.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.download.DownloadDispatcher
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import event.AppDeleteEvent
import event.AppInfoEvent
import event.ProgressEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseObserverPageLoadActivity<Y, T : ViewDataBinding> : BasePageLoadActivity<Y, T>() {

    open fun handleExcption(obj: Any?) {}

    open fun handleAppDelete(obj: Any?) {

    }

    open fun updateProgress(obj: Any?): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        DownloadDispatcher.getInstance().setContext(this)
    }

    override fun onDestroy() {
        // Unregister before teardown so no event reaches a half-destroyed screen. The context is
        // cleared afterwards, while it is still this activity, so the dispatcher stops holding it.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        if (DownloadDispatcher.getInstance().context === this) {
            DownloadDispatcher.getInstance().clearContext()
        }
    }

    /**
     * Except where a thread mode is given, EventBus runs these handlers on whichever thread
     * posted the event.
     */
    @Subscribe
    open fun onEvent(event: AppInfoEvent) {
        handleExcption(event.value)
    }

    @Subscribe
    open fun onEvent(event: AppDeleteEvent) {
        handleAppDelete(event.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: ProgressEvent) {
        updateProgress(event.value)
    }
}
