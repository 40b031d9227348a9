/*
 * Runnable that reports the wheel's current item to its item-selected listener when run.
 */
package com.torvenix.pellanix.basecommons.weight.TimerPicker.lib

/**
 *
 * 回调接口
 */
internal class OnItemSelectedRunnable(val loopView: WheelView) : Runnable {
    override fun run() {
        loopView.onItemSelectedListener.onItemSelected(loopView.currentItem)
    }

}
