package constants

import com.torvenix.pellanix.basecommons.network.ApiResponse

/** The status a reply envelope carries when the server did what was asked. */
object ResponseCode {
    @JvmStatic
    fun getSuccessCode(): Int = ApiResponse.SUCCESS_CODE
}
