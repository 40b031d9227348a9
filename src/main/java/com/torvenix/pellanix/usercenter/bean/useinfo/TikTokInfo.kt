package com.torvenix.pellanix.usercenter.bean.useinfo

/** The Douyin binding info of the user. */
class TikTokInfo
