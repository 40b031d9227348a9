package com.torvenix.pellanix.basecommons.bean

/**
 * 一枚勋章：名称、图标与获得时间；state 为佩戴位的状态（-1 不显示，0 空位，1 已佩戴），
 * edit 为编辑模式下可否操作
 */
class MedalEntity {
    var id: Long = 0
    var name: String? = null
    var icon: String? = null
    var createTime: String? = null
    var state: Int = 0
    var edit: Boolean = false
}
