/*
 * Timer task that eases a wheel toward a scroll offset. Each tick moves a tenth of the remaining
 * distance and posts message 1000 to the wheel's handler. When finished it cancels and posts 3000.
 */
package com.torvenix.pellanix.basecommons.weight.TimerPicker.lib

import java.util.TimerTask

/**
 *
 * 平滑滚动的实现
 */
internal class SmoothScrollTimerTask(val loopView: WheelView, var offset: Int) : TimerTask() {
    /**
     * Int.MAX_VALUE marks that the remaining distance has not yet been copied from offset on the
     * first run.
     */
    var realTotalOffset: Int = Int.MAX_VALUE
    var realOffset: Int = 0

    override fun run() {
        if (realTotalOffset == Int.MAX_VALUE) {
            realTotalOffset = offset
        }
        //把要滚动的范围细分成10小份,按10个小的times单位来显示
        realOffset = (realTotalOffset * 0.1f).toInt()

        // Truncation gives 0 once less than 10 remains, so the step becomes 1 or -1 and the scroll
        // still finishes. For example, offset 25 steps 2 and leaves 23.
        if (realOffset == 0) {
            if (realTotalOffset < 0) {
                realOffset = -1
            } else {
                realOffset = 1
            }
        }
        if (Math.abs(realTotalOffset) <= 1) {
            loopView.cancelFuture()
            loopView.messageHandler.sendEmptyMessage(3000)
        } else {
            loopView.totalScrollY = loopView.totalScrollY + realOffset.toFloat()
            //这里如果不是循环模式，则点击空白位置需要回滚，不然就会出现选到－1 item的情况
            if (!loopView.isLoop) {
                val itemHeight = loopView.itemHeight
                val top = -loopView.initPosition.toFloat() * itemHeight
                val bottom = (loopView.itemsCount - 1 - loopView.initPosition).toFloat() * itemHeight
                // Outside the first-to-last item range, the step is undone, the task cancelled and
                // 3000 sent, just as at normal completion.
                if (loopView.totalScrollY <= top || loopView.totalScrollY >= bottom) {
                    loopView.totalScrollY = loopView.totalScrollY - realOffset.toFloat()
                    loopView.cancelFuture()
                    loopView.messageHandler.sendEmptyMessage(3000)
                    return
                }
            }
            loopView.messageHandler.sendEmptyMessage(1000)
            realTotalOffset -= realOffset
        }
    }
}
