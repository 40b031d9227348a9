/*
 * Returns a cold flow that, on each collection, sends the shared public parameters plus contact
 * and code to the verify endpoint and emits the response data.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.flow

/**
 * 校验验证码
 */
fun LoginRepo.checkIdentifyingCode(
    telOrEmail: String?,
    verifyCode: String?
) =
    flow {
        val map = PublicParams.helper.getPublicParams(BaseApplication.getContext())
        // Null inputs become empty strings, so both keys are always present.
        map["mobile"] = telOrEmail ?: ""
        map["verifyCode"] = verifyCode ?: ""
        val result = apiService.checkVerifyCode(HashMap<String, Any>(map))
        emit(result?.data())
    }
