package com.torvenix.upcloud.bean.event

/**
 * 上传搜索关键字事件
 * @property searchKey String 搜索关键字
 */
class UpSearchKeyEvent(val searchKey: String, val source: Int)
