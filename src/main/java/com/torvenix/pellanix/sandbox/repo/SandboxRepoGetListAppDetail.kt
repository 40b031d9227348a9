/*
 * Wraps the list app detail request in a cold flow whose single emission is the response data.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 获取列表
 */
fun getListAppDetailFlow(params: Map<String, String>): Flow<ArchiveAuditFileBean?> = flow {
    SandboxRepo.apiDomainRetrofitService.listAppDetail(params).run {
        emit(this.data())
    }
}
