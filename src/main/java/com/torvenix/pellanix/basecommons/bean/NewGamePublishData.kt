package com.torvenix.pellanix.basecommons.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity

/**
 * 新游发布列表的一行：日期标题行（TYPE_HEAD），或该日期下的一个游戏（TYPE_ITEM）。
 * 类型值与 NewGamePublishAdapter 的 TYPE_ITEM / TYPE_HEAD 相同。
 */
class NewGamePublishData : MultiItemEntity {
    var title: String? = null
    var appInfoEntity: AppInfoEntity? = null
    override val itemType: Int

    constructor(title: String?) {
        this.title = title
        itemType = TYPE_HEAD
    }

    constructor(appInfoEntity: AppInfoEntity?) {
        this.appInfoEntity = appInfoEntity
        itemType = TYPE_ITEM
    }

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_HEAD = 1
    }
}
