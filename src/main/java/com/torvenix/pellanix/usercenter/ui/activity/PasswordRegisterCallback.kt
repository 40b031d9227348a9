/*
 * Observer callback that ignores its Boolean and submits registration through the activity.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import com.torvenix.pellanix.basecommons.utils.PasswordUtils

/**
 * @describe : 密码加密后注册
 */
class PasswordRegisterCallback(
    private val map: MutableMap<String, String>,
    private val password: String,
    private val activity: RegisterByUserNameActivity
) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        // The password is encrypted into the caller's shared map, and a null encryption result
        // becomes an empty string.
        map["password"] = PasswordUtils.encrypt(password) ?: ""
        activity.submitRegister(map)
    }
}
