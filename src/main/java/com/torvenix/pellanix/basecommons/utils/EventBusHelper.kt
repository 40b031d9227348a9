package com.torvenix.pellanix.basecommons.utils

import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.bean.SimpleUser

/**
 * The accounts remembered on this device for the login page's account picker, newest first, kept
 * as JSON in the app's preferences. Saving an account that is already there replaces it.
 */
object EventBusHelper {
    private const val KEY_USERS = "remembered_login_users"

    @JvmStatic
    fun getSelectedUsers(): MutableList<SimpleUser>? {
        val json = CacheUtils.getString(KEY_USERS)
        if (json.isNullOrEmpty()) return null
        return try {
            GsonUtils.getGson().fromJson<MutableList<SimpleUser>>(json, object : TypeToken<MutableList<SimpleUser>>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    /** Remembers the account (a blank user name is ignored), moving it to the top of the list. */
    @JvmStatic
    fun postSimpleUser(user: SimpleUser) {
        if (user.username.isNullOrBlank()) return
        val users = getSelectedUsers() ?: mutableListOf()
        users.removeAll { it.username == user.username }
        users.add(0, user)
        save(users)
    }

    @JvmStatic
    fun removeSelectedUser(username: String?) {
        val users = getSelectedUsers() ?: return
        if (users.removeAll { it.username == username }) save(users)
    }

    /** After a password change: the remembered account keeps its place with the new password. */
    @JvmStatic
    fun updateAccount(username: String?, password: String?, token: String?) {
        val users = getSelectedUsers() ?: return
        users.firstOrNull { it.username == username }?.let {
            it.password = password
            save(users)
        }
    }

    private fun save(users: List<SimpleUser>) {
        CacheUtils.putString(KEY_USERS, GsonUtils.getGson().toJson(users))
    }
}
