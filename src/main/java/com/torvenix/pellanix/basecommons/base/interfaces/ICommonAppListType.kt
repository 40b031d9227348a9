/*
 * Collects shared constants: string keys that name list, tab, detail, search, banner, menu, share
 * and ad kinds, and the integers 1 to 6 as TYPE_1 to TYPE_6. The interface declares no methods, so
 * its companion serves only as a namespace.
 */
package com.torvenix.pellanix.basecommons.base.interfaces

interface ICommonAppListType {
    companion object {
        /**
         * 热门应用列表
         */
        const val TOP_SELLING = "topSelling"
        /**
         * 标签分类
         */
        const val TAB_CATEGORY = "tabCategory"
        /**
         * 应用分类
         */
        const val CATEGORY = "category"
        /**
         * 专题
         */
        const val SPECIAL_TOPIC = "specialTopic"
        /**
         * 标签名
         */
        const val TAG_NAME = "tagname"
        /**
         * H5游戏
         */
        const val H5_GAME = "h5Game"
        /**
         * 搜索h5游戏
         */
        const val SEARCH_H5_GAME = "searchH5Game"

        /**
         * Integer codes kept separate from the string keys; each value equals the numeric suffix
         * of its name.
         */
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val TYPE_6 = 6

        // 开服表
        const val KAIFU = "kaifu"
        // 游戏类型列表界面
        const val TAB_GAME_TYPE = "tabGameType"
        // APP列表界面
        const val LIST_APP = "listApp"
        // 游戏工具
        const val TOOL = "tool"
        //排行榜展示
        const val TAB_TOP = "tabTop"
        //GM展示
        const val TAB_GM = "tabGm"
        //分享展示
        const val TAB_SHARE = "tabShare"
        //游戏详情
        const val DETAILS = "details"
        //游戏分享详情
        const val SHARE_DETAILS = "shareDetails"
        //游戏GM详情
        const val GM_DETAILS = "gmDetails"
        //搜索
        const val TAB_SEARCH = "tabSearch"

        /**
         * Unlabelled keys. CATEGORY_ORDER holds a different value from CATEGORY, so the two never
         * compare equal.
         */
        const val CHOSEN = "chosen"
        const val CATEGORY_ORDER = "categoryOrder"
        const val TAB = "tab"

        const val MULTI_TAB_GAME_TYPE = "multiTabGameType"

        const val BANNER = "banner"
        const val MENU = "menu"

        // gamelist带有title的列表
        const val TITLE  = "title"

        // 分享
        const val SHARE = "share"
        //广告
        const val ADV = "adv"

    }
}
