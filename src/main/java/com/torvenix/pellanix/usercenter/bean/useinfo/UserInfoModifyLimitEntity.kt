package com.torvenix.pellanix.usercenter.bean.useinfo

/** How often the user may still change the profile. */
class UserInfoModifyLimitEntity
