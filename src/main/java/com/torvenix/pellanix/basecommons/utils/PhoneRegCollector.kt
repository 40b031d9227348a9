/*
 * Collects phone-check results and reports success by posting callback(true) through
 * DelayedTaskUtils.
 */
package com.torvenix.pellanix.basecommons.utils

import kotlinx.coroutines.flow.FlowCollector

class PhoneRegCollector(
    private val callback: (Boolean) -> Unit
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // The emitted value is ignored, even null.
        handleResult()
    }

    private suspend fun handleResult() {
        DelayedTaskUtils.post { callback(true) }
    }
}
