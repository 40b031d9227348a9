package com.torvenix.community.bean

/**
 * PostReplyEntity of the community server.
 */
class PostReplyEntity
