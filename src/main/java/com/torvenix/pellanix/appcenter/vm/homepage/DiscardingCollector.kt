package com.torvenix.pellanix.appcenter.vm.homepage

import kotlinx.coroutines.flow.FlowCollector

// Collects a flow only for its side effects and ignores every value.
private object DiscardingCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Unit
}
