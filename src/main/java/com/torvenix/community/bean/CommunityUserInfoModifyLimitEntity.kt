package com.torvenix.community.bean

/**
 * CommunityUserInfoModifyLimitEntity of the community server.
 */
class CommunityUserInfoModifyLimitEntity
