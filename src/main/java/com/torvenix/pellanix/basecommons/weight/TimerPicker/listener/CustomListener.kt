/*
 * Callback for clicks on views inside a custom layout.
 */
package com.torvenix.pellanix.basecommons.weight.TimerPicker.listener

import android.view.View

/**
 *
 *
 * customLayout的监听接口
 */

interface CustomListener {

    fun onViewClick(v: View?)
}
