package com.torvenix.pellanix.basecommons.network

/**
 * A reply whose envelope reports failure: the server's code and message (errorMsg is what the
 * screens show; "" when the server sends none).
 */
class ApiException(val errorCode: Int, errorMsg: String?) : Exception(errorMsg) {
    val errorMsg: String = errorMsg ?: ""
}
