/*
 * Cold flow sending the cloud info update on collection, emitting its data() once.
 */
package com.torvenix.pellanix.sandbox.repo

import com.gf.p.bean.MyCloudFileEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun SandboxRepo.updateCloudInfo(params: Map<String, String>) : Flow<MyCloudFileEntity?> =
    flow { emit(apiDomainRetrofitService.updateCloudInfo(params).data()) }
