/*
 * Suspends for the backup tip request, returning the whole response for callers to unwrap.
 */
package com.torvenix.pellanix.sandbox.repo

import com.gf.p.bean.UserArchiveBackupTipEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse

suspend fun SandboxRepo.userArchiveBackupTip(params: Map<String, String>): ApiResponse<UserArchiveBackupTipEntity?>? =
    apiDomainRetrofitService.userArchiveBackupTip(params)
