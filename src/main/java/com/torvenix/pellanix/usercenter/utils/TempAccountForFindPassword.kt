/*
 * Saves and reads the password-recovery account name and id through DataPreferencesUtil under two
 * fixed keys, so the values always come from that store.
 */
package com.torvenix.pellanix.usercenter.utils

import com.torvenix.pellanix.basecommons.utils.DataPreferencesUtil

/**
 * 该类主要用于找回密码界面的的临时账号保存和获取
 */

object TempAccountForFindPassword {
    private var tempUsername: String? = null //用于保存找回密码界面用户输入的被找回密码的账号
    private var tempId: Long = 0 //用于找回密码界面的被找回密码账号的ID
    private const val TEMP_USERNAME_KEY = "temp.username"
    private const val TEMP_ID_KEY = "temp.id"

    /**
     * A null username is passed to the store as is.
     */
    fun setTempUsername(username: String?) {
        DataPreferencesUtil.putString(TEMP_USERNAME_KEY, username)
    }

    fun setTempId(id: Long) {
        DataPreferencesUtil.putLong(TEMP_ID_KEY, id)
    }

    fun getTempUsername(): String {
        return DataPreferencesUtil.getStringOrEmpty(TEMP_USERNAME_KEY)
    }

    /**
     * Returns Long?, so callers must handle null.
     */
    fun getTempId(): Long? {
        return DataPreferencesUtil.getLongOrNull(TEMP_ID_KEY)
    }

}
