package com.torvenix.pellanix.usercenter.event

/** Posted when a new account is taken back to the login screen, which fills its form with it. */
class RegisterEvent(val accountNumber: String, val password: String)
