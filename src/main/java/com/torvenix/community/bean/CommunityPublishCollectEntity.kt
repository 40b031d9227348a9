package com.torvenix.community.bean

/**
 * CommunityPublishCollectEntity of the community server.
 */
class CommunityPublishCollectEntity
