/*
 * Holds a callback that takes a Boolean and does nothing with it.
 */
package com.torvenix.pellanix.sandbox.newcommon

internal val FloatCommonStartGameStart2Callback: (Boolean) -> Unit = {}
