package com.torvenix.community.bean

/**
 * SectionInfoEntity of the community server.
 */
class SectionInfoEntity
