/*
 * Completes a third-party authorization: copies the provider's ids from the SDK result into
 * params, picks a request flow by platform name, and passes each emitted value to onEachResult and
 * then onAuthResult.
 */
package com.torvenix.pellanix.usercenter.vm

import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

private suspend fun BindThirdAccountVM.completeAuth(sharedMedia: SHARE_MEDIA, data: Map<String, String>, params: MutableMap<String, Any>) {
        // Platforms other than qq and sina get a flow that emits one empty string, so both
        // callbacks still run once.
        val loginData = when (sharedMedia.getName()) {
            "qq" -> {
                val openId = data["openid"]
                val unionId = data["unionid"]
                // Missing or empty ids are left out, and params is changed in place, so the caller
                // sees any added keys.
                if (!openId.isNullOrEmpty()) params["openId"] = openId
                if (!unionId.isNullOrEmpty()) {
                    params["unionId"] = unionId
                }
                loginRepo.e(params)
            }
            "sina" -> {
                val openId = data["id"]
                if (!openId.isNullOrEmpty()) params["openId"] = openId
                loginRepo.f(params)
            }
            else -> {
                flow { emit("") }
            }
        }.onEach {
            onEachResult(it)
        }
        // Suspends until the chosen flow completes.
        loginData.collect { onAuthResult(sharedMedia, it) }
    }
