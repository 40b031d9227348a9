/*
 * Contract through which a wheel reads its items: count, item by index and reverse lookup.
 */
package com.torvenix.pellanix.basecommons.weight.TimerPicker.adapter

/**
 *
 * 数组适配器
 */
interface WheelAdapter<T> {
    fun getItemCount(): Int

    fun getItem(index: Int): T

    fun indexOf(o: T?): Int
}
