/*
 * Fetches jsonUrl once through the API and logs under tag dev either the response or the failure;
 * the caller gets nothing back.
 */
package com.torvenix.pellanix.basecommons.utils

import android.util.Log
import app.api3.GameReportApi
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun reportClickDspGameFlow(service: GameReportApi, jsonUrl: String) {
    flow {
        emit(service.fetchByUrl(jsonUrl))
    }.catch {
        Log.w("dev", "reportClickDspGame:${it}")
    }.collect {
        Log.w("dev", "reportClickDspGame:${it}")
    }
}
