package com.torvenix.pellanix.welfarecenter.bean

/** The user's invitation results: friends invited and the rebate earned (InviteFriendsApi.getInviteInfo). */
class FriendBean {
    var successCount: String? = null
    var amountStr: String? = null
}
