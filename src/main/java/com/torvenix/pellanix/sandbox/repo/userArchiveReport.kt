package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.network.ApiResponse

/**
 * 存档上报
 */
suspend fun SandboxRepo.userArchiveReport(params: Map<String, String>): ApiResponse<Any?>? =
    apiDomainRetrofitService.userArchiveReport(params)
