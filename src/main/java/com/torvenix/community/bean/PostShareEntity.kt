package com.torvenix.community.bean

/**
 * PostShareEntity of the community server.
 */
class PostShareEntity
