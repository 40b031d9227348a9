package com.torvenix.community.bean

/**
 * A community section (plate) as the home page lists it: its icon, name and discussion count.
 */
class PlatesEntity {
    var id: Int = 0
    var name: String? = null
    var icon: String? = null
    var discussCount: Int = 0
}
