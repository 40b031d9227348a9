package com.torvenix.community.bean

/**
 * CommunityUserRewardEntity of the community server.
 */
class CommunityUserRewardEntity
