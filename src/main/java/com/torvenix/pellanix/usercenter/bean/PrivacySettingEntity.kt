package com.torvenix.pellanix.usercenter.bean

/** The user's privacy switches ("on"/"off"), read by PrivacySettingActivity. */
class PrivacySettingEntity {
    var postCommentSwitch: String? = null
    var appCommentSwitch: String? = null
}
