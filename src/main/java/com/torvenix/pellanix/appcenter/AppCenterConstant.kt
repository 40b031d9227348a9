/*
 * Holds compile-time string constants in one object, so callers share the same literal values for
 * tabs, search and tag keys.
 */
package com.torvenix.pellanix.appcenter

/**
 * 描述：常量管理类
 */
object AppCenterConstant {

    const val VOW_IS_EXAM: String = "vow_is_exam"

    /**
     * 搜索
     */
    const val TAB_SEARCH = "tabSearch"

    /**
     * 搜索H5游戏
     */
    const val SEARCH_H5_GAME = "searchH5Game"

    const val TAG_NAME = "tagname"

    /**
     * top榜
     */
    const val TAB_TOP = "tabTop"

}
