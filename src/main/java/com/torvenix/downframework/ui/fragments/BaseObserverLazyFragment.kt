/*
 * Base fragment for pages that show download information. While registered on the default EventBus
 * it receives ProgressEvent, AppInfoEvent and AppDeleteEvent, wraps each payload in a Message and
 * sends it to a Handler built in init. The Handler's callback routes each message code to
 * updateProgress, handleExcption or handleAppDelete, which subclasses override, and skips null
 * payloads. Registration starts in onViewCreated and ends in onDestroy, and the hosting activity
 * is attached to CurrentActivityHolder in onCreate and detached in onDestroy.
 */
package com.torvenix.downframework.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.databinding.ViewDataBinding

import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import manager.CurrentActivityHolder

import event.AppDeleteEvent
import event.AppInfoEvent
import event.ProgressEvent

/**
 * 需要用到下载信息的页面继承这个类
 */
abstract class BaseObserverLazyFragment<T : ViewDataBinding> : LazyVmFragment<T>() {

    companion object {
        /**
         * Message.what codes that tie each event type to its hook in the handler callback.
         */
        private const val PROGRESS_UPDATE = 1
        private const val PROGRESS_EXCEPTION = 2
        private const val APP_DELETE = 3
    }
    private val handler: Handler
    /**
     * The handler callback ignores the returned Int.
     */
    open fun updateProgress(o: Any?): Int {
        return 0
    }

    open fun handleExcption(o: Any?) {}
    open fun handleAppDelete(o: Any?) {}
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        CurrentActivityHolder.getInstance().attach(activity)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for the same fragment when its view is recreated, so the
        // isRegistered check keeps this from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        CurrentActivityHolder.getInstance().detach()
    }
    /**
     * Subscribers without a thread mode run on the posting thread, so forwarding through the
     * handler makes the hooks run on the handler's looper thread.
     */
    @Subscribe
    fun onEvent(event: ProgressEvent) {
        val data = event.data
        val msg = Message()
        msg.what = PROGRESS_UPDATE
        msg.obj = data
        handler.sendMessage(msg)
    }

    @Subscribe
    fun onEvent(event: AppInfoEvent) {
        val msg = Message()
        msg.what = PROGRESS_EXCEPTION
        msg.obj = event.data
        handler.sendMessage(msg)
    }

    @Subscribe
    open fun onEvent(event: AppDeleteEvent) {
        val msg = Message()
        msg.what = APP_DELETE
        msg.obj = event.data
        handler.sendMessage(msg)
    }

    init {
        // A Handler built without an explicit Looper binds to the looper of the thread that
        // constructs the fragment.
        handler =  Handler(Handler.Callback { msg ->
            when (msg.what) {
                PROGRESS_UPDATE -> {
                    val app = msg.obj
                    app?.let { updateProgress(it) }
                }
                PROGRESS_EXCEPTION -> {
                    val app = msg.obj
                    app?.let { handleExcption(it) }
                }
                APP_DELETE -> {
                    val app = msg.obj
                    app?.let { handleAppDelete(it) }
                }
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing in the
            // base Handler.
            false
        })
    }
}
