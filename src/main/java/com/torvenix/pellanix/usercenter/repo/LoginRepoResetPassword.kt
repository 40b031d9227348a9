/*
 * Picks a password endpoint from status and calls it inside a cold flow, emitting the response
 * data.
 */
package com.torvenix.pellanix.usercenter.repo

import android.text.TextUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun LoginRepo.resetPassword(status: String?, map: Map<String, Any>): Flow<Any?> {
    return flow {
        // "modify" uses the SMS-captcha endpoint; "reset", null or any other value uses the phone
        // reset endpoint.
        val result =
            if (TextUtils.equals("reset", status)) {
                bmUserApiService.resetPasswordByPhone(map)
            } else if (TextUtils.equals("modify", status)) {
                bmUserApiService.modifyPasswordBySmsCaptcha(map)
            } else {
                bmUserApiService.resetPasswordByPhone(map)
            }
        emit(result?.data())
    }
}
