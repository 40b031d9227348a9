package com.torvenix.pellanix.usercenter.bean

/** The version info of UserCenterApi2.getUpdateInfo. */
class UpdateVersionBean
