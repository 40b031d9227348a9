package com.torvenix.community.bean

/**
 * ModeratorEntity of the community server.
 */
class ModeratorEntity
