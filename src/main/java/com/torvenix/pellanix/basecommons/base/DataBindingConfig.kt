/*
 * Holds a layout id, an optional view model and binding extras keyed by variable id; every adder
 * returns this, so calls chain.
 */
package com.torvenix.pellanix.basecommons.base

import android.util.SparseArray
import androidx.lifecycle.ViewModel

class DataBindingConfig(layout: Int, stateViewModel: ViewModel?) {
    var layoutId = layout

    val bindingExtras = SparseArray<Any?>()

    var stateViewModel: ViewModel? = stateViewModel

    fun addBindingExtra(key: Int, value: Any?): DataBindingConfig {
        // The first non-null value for a key wins, and later adds with that key are ignored.
        if (bindingExtras[key] == null) {
            bindingExtras.put(key, value)
        }
        return this
    }

    // 调用方也写作 addBindingParam / addBindingParams
    fun addBindingParam(key: Int, value: Any?): DataBindingConfig = addBindingExtra(key, value)

    fun addBindingParams(key: Int, value: Any?): DataBindingConfig = addBindingExtra(key, value)


}
