package com.torvenix.pellanix.sandbox.utils

import android.os.IBinder

/**
 * A game's binder that BinderHandle keeps under its package name (name) in map: when the game's process
 * dies, its entry leaves the map, so BinderHandle no longer calls it.
 */
class BinderData(val name: String, private val map: MutableMap<String, BinderData>, val binder: IBinder) {
    val deathrecipient: IBinder.DeathRecipient = IBinder.DeathRecipient {
        if (map[name] === this) map.remove(name)
    }
}
