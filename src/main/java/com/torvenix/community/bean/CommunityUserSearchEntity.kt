package com.torvenix.community.bean

/**
 * CommunityUserSearchEntity of the community server.
 */
class CommunityUserSearchEntity
