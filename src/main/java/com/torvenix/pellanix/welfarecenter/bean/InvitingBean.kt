package com.torvenix.pellanix.welfarecenter.bean

/** What an invitation shares: its title, introduction, icon and link (InviteFriendsApi.getShareInfo). */
class InvitingBean {
    var linkUrl: String? = null
    var title: String? = null
    var icon: String? = null
    var introduction: String? = null
}
