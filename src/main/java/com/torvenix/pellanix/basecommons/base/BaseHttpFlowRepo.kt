package com.torvenix.pellanix.basecommons.base

import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Base of the repositories: each call becomes a cold Flow run on the IO dispatcher.
 */
open class BaseHttpFlowRepo {

    /**
     * Emits the payload of the reply (null for a null reply); a failed envelope reaches the
     * collector as an ApiException, like any other error of the request.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> flowWrapper(block: suspend () -> ApiResponse<T>?): Flow<T> =
        flow {
            emit(block()?.data() as T)
        }.flowOn(Dispatchers.IO)
}
