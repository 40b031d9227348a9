/*
 * Wraps the fuzzy keyword search request in a cold flow that runs the call once per collection.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.bean.search.FuzzySearchInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 模糊关键字搜索
 */
fun getFuzzySearchListFlow(params: Map<String, String>): Flow<MutableList<FuzzySearchInfo>?> = flow {
    SandboxRepo.apiDomainRetrofitService.getFuzzySearchList(params).run {
        // The emitted list may be null.
        emit(this.data())
    }
}
