/*
 * Maps each wheel index to consecutive integers from minValue to maxValue inclusive. With the
 * default 0..9 range this gives ten items, and index 3 yields 3.
 */
package com.torvenix.pellanix.basecommons.weight.TimerPicker.adapter

class NumericWheelAdapter @JvmOverloads constructor(private val minValue: Int = DEFAULT_MIN_VALUE, private val maxValue: Int = DEFAULT_MAX_VALUE) :
    WheelAdapter<Any> {

    companion object {
        const val DEFAULT_MAX_VALUE = 9
        const val DEFAULT_MIN_VALUE = 0
    }

    override fun getItemCount(): Int {
        return maxValue - minValue + 1
    }

    override fun getItem(index: Int): Any {
        // Indexes outside the range yield 0 instead of throwing.
        return if (index in 0 until getItemCount()) (minValue + index) else 0
    }

    override fun indexOf(o: Any?): Int {
        return try {
            // An argument that is not an Int fails the cast and returns -1.
            o as Int - minValue
        } catch (e: Exception) {
            -1
        }

    }
}
