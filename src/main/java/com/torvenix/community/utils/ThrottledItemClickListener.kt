/*
 * Wraps a click handler so that item clicks and child-view clicks arriving within intervalMillis
 * of the last accepted click are dropped. A single lastClickTime is shared by both kinds of click
 * and by every position.
 */
package com.torvenix.community.utils

import android.os.SystemClock
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

class ThrottledItemClickListener(
    private val onItemClick: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit,
    private val intervalMillis: Long = 1000L
) : OnItemClickListener, OnItemChildClickListener {
    private var lastClickTime = 0L

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // elapsedRealtime is monotonic, so changes to the wall clock cannot open or close the
        // window.
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime >= intervalMillis) {
            onItemClick(adapter, view, position)
            // The time is updated only on accepted clicks. With the default 1000 ms, clicks at 0,
            // 600 and 1000 ms run the handler at 0 and 1000 only.
            lastClickTime = currentTime
        }
    }

    /** A child view's click goes through the same window as an item click. */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        onItemClick(adapter, view, position)
}
