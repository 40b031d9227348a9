package com.torvenix.pellanix.basecommons.utils

/**
 * The red points to show: for each group ([MANAGER_KEY] the VIP privileges, [KEY_ACTIVITY] the
 * activity centre) the codes or names of the items that carry one.
 */
class RedPointConfig(private val points: Map<String, Set<String>>) {

    companion object {
        const val MANAGER_KEY = "manager"
        const val KEY_ACTIVITY = "activity"
    }

    /** True when the item [code] of group [key] has a red point. */
    fun hasRedPoint(key: String, code: String?): Boolean =
        code != null && points[key]?.contains(code) == true

    /** True when the item named [name] of group [key] has a red point. */
    fun isShowRedPoint(key: String, name: String?): Boolean = hasRedPoint(key, name)

    /** True when the item [code] has a red point in any group (the mine tab's menu). */
    fun isRedPointShown(code: String?): Boolean =
        code != null && points.values.any { it.contains(code) }
}
