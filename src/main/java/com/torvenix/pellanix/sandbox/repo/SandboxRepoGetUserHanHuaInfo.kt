/*
 * Fetches HanHua info for the given parameters and emits the call's nullable data() value once.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.UserHanHuaInfoEntity
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<UserHanHuaInfoEntity?>.getUserHanHuaInfo(params: Map<String, String>) {
    emit(SandboxRepo.apiDomainRetrofitService.getUserHanHuaInfo(params).data())
}
