package com.torvenix.community.bean

/**
 * MedalInfoEntity of the community server.
 */
class MedalInfoEntity
