package com.torvenix.pellanix.appcenter.data.event

/**
 *    desc   : 上传图标更新event
 */
class AppIconUpdateEvent(var uploadImgIcon: String)
