/*
 * Base page-load fragment that takes app-delete, app-info and progress events from the default
 * EventBus and passes their payloads through a Handler to overridable hooks. Each subscriber wraps
 * the event's data in a Message with its own code, and the Handler callback picks the hook for it.
 * Event registration begins in onViewCreated and ends in onDestroy. The host activity is attached
 * to CurrentActivityHolder in onCreate and detached in onDestroy.
 */
package com.torvenix.downframework.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View

import androidx.databinding.ViewDataBinding

import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import manager.CurrentActivityHolder

import event.AppDeleteEvent
import event.AppInfoEvent
import event.ProgressEvent

abstract class BaseObserverPageLoadFragment<Y,T : ViewDataBinding>:BasePageLoadFragment<Y,T>() {

    companion object {
        const val MSG_PROGRESS = 1
        const val MSG_EXCEPTION = 2
        const val MSG_APP_DELETE = 3
    }

    /**
     * The Handler binds to the looper of the thread that builds the fragment, so the hooks run
     * there instead of on the thread that posted the event; a message with null obj skips its
     * hook.
     */
    private val handler = Handler(Handler.Callback { message ->
            when (message.what){
                MSG_PROGRESS -> message.obj?.apply { updateProgress(message.obj) }
                MSG_EXCEPTION -> message.obj?.apply { handleExcption(message.obj) }
                MSG_APP_DELETE -> message.obj?.apply { handleAppDelete(message.obj) }
                else -> {}
            }
           // Returning false lets Handler.handleMessage see the message too, and updateProgress's
           // Int result is discarded.
           false
        })

    open fun handleAppDelete(any:Any?) {}

    open fun handleExcption(any:Any?){

    }
    open fun updateProgress(any:Any?):Int{
      return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CurrentActivityHolder.getInstance().attach(activity)
    }

    override fun onDestroy() {
        // The fragment is unregistered before super.onDestroy, so no new event is delivered during
        // teardown.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        CurrentActivityHolder.getInstance().detach()
    }

    //删除应用
    @Subscribe
    open fun onEvent(event: AppDeleteEvent) {
       handler.sendMessage(Message().apply {
           what = MSG_APP_DELETE
           obj = event.data
       })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the view is created again, the fragment is still registered, and EventBus throws if
        // register is called twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe
    fun onEvent( event: AppInfoEvent) {
        handler.sendMessage(Message().apply {
            // AppInfoEvent payloads go to the handleExcption hook under MSG_EXCEPTION.
            what = MSG_EXCEPTION
            obj = event.data
        })
    }

    @Subscribe
    fun onEvent(event: ProgressEvent) {
        //下载中
        handler.sendMessage(Message().apply {
            what = MSG_PROGRESS
            obj = event.data
        })
    }

}
