/*
 * Message class with one mutable, optional code string, null by default.
 */
package com.torvenix.pellanix.basecommons.eventbus

class WXLoginEvent(var code: String? = null)
