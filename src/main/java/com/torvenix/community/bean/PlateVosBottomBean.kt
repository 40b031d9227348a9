package com.torvenix.community.bean

/**
 * PlateVosBottomBean of the community server.
 */
class PlateVosBottomBean
