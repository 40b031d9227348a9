package com.torvenix.pellanix.basecommons.utils

/** Flags the achievement page keeps on the device for its tasks. */
object ActivityHelper {

    /** Whether the user has already opened the task under [code] (its "new" badge is then gone). */
    fun isHourTaskDone(code: String): Boolean = DataPreferencesUtil.getFlag(code)
}
