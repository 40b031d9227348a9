package com.torvenix.community.bean

/**
 * PostCommentEntity of the community server.
 */
class PostCommentEntity
