package com.torvenix.community.bean

/**
 * SearchDiscoverEntity of the community server.
 */
class SearchDiscoverEntity
