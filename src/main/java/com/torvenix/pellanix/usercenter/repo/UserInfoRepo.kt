package com.torvenix.pellanix.usercenter.repo

/** The user-info repository the user centre's view models share (one instance). */
class UserInfoRepo private constructor() {
    companion object {
        private val INSTANCE by lazy { UserInfoRepo() }

        @JvmStatic
        fun getInstance(): UserInfoRepo = INSTANCE
    }
}
