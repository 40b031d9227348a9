/*
 * Single-method callback that receives the index of the selected wheel item.
 */
package com.torvenix.pellanix.basecommons.weight.TimerPicker.listener

/**
 *
 * 滚动选中的回调接口
 */
fun interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
