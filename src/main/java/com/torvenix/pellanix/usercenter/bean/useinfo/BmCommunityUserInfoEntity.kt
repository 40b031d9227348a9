package com.torvenix.pellanix.usercenter.bean.useinfo

/** The user's community profile (getBmCommunityUser). */
class BmCommunityUserInfoEntity
