/*
 * Provides a shared FlowCollector of Unit that discards every value it receives.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import kotlinx.coroutines.flow.FlowCollector

/**
 * 忽略消息已读业务ID的该状态，不做分发
 */
object MsgReadIdStateSink : FlowCollector<Unit> {

    /**
     * Empty body, so collecting into this sink only drains the upstream flow.
     */
    override suspend fun emit(value: Unit) {

    }
}
