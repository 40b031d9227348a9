package com.torvenix.pellanix.basecommons.network

/**
 * A reply whose envelope reports failure: the server's code and message (errorMsg is what the
 * screens show).
 */
class ApiException(val errorCode: Int, val errorMsg: String?) : Exception(errorMsg)
