/*
 * Suspends on the cloud share update and returns the raw response unwrapped.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.network.ApiResponse

suspend fun SandboxRepo.updateCloudShare(params: Map<String, String>): ApiResponse<Any?>? =
    apiDomainRetrofitService.updateCloudShare(params)
