package com.torvenix.community.bean

/**
 * UserGrowthBean of the community server.
 */
class UserGrowthBean
