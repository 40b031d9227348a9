/*
 * Cold flow fetching the tag list on each collection, emitting data() once.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.sandbox.bean.ArchiveBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SandboxRepo.tagListAll(params: Map<String, String>): Flow<MutableList<ArchiveBean>?> =
    flow { emit(apiDomainRetrofitService.tagListAll(params).data()) }
