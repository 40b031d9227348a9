/*
 * Base ad contract; AdvShow calls initSdk only while getIsReady is false.
 */
package com.torvenix.pellanix.basecommons.adv

import android.content.Context

interface IAdShow {
    fun setDebugMode(open:Boolean)
    fun initSdk(context: Context)
    fun getIsReady(): Boolean
}
