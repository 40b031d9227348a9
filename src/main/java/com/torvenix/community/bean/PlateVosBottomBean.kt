package com.torvenix.community.bean

/**
 * PlateVosBottomBean of the community server: a section that a post can be placed in.
 */
class PlateVosBottomBean {
    var id: Long = 0
    var name: String? = null
}
