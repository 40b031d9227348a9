package com.torvenix.pellanix.usercenter.bean

/** The payload of UserCenterApi2.test. */
class UserInfoBean
