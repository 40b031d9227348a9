package com.torvenix.pellanix.basecommons.network

/**
 * The envelope of the new API's replies: {"code": 200, "msg": "...", "data": ...}.
 */
data class ApiResponse<out T>(val code: Int = 0, val msg: String? = null, val data: T? = null) {

    companion object {
        const val SUCCESS_CODE = 200
    }

    /** Whether the server accepted the request (code 200); callers then read [data]. */
    fun isSuccess(): Boolean = code == SUCCESS_CODE

    /**
     * The payload of a successful reply (null where the server sends none); any other code is
     * thrown as an [ApiException] with the server's message.
     */
    @Suppress("UNCHECKED_CAST")
    fun data(): T {
        if (code == SUCCESS_CODE) {
            return data as T
        }
        throw ApiException(code, msg)
    }
}
