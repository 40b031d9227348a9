package com.torvenix.pellanix.usercenter.repo

import android.text.TextUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun LoginRepo.resetPassword(status: String?, map: Map<String, Any>): Flow<Any?> {
    return flow {
        // Any status other than "modify", including null, falls back to resetting by phone, the
        // same as "reset".
        val result =
            if (TextUtils.equals("reset", status)) {
                userApiService.resetPasswordByPhone(map)
            } else if (TextUtils.equals("modify", status)) {
                userApiService.modifyPasswordBySmsCaptcha(map)
            } else {
                userApiService.resetPasswordByPhone(map)
            }
        emit(result?.data())
    }
}
