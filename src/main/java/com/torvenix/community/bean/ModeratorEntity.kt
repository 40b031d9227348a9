package com.torvenix.community.bean

/**
 * A moderator of a section, shown in the section details page's moderator list.
 */
class ModeratorEntity {
    var userInfoVo: CommunityUserInfoEntity? = null
}
