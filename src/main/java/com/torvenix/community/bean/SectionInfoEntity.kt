package com.torvenix.community.bean

/**
 * A section (plate) of the community server: its base information on the section details page and
 * its entry in the post editor's section list. identity is the viewer's role in the section (1 lets
 * the viewer edit the introduction and the cover).
 */
class SectionInfoEntity {
    var id: Int = 0
    var name: String? = null
    var icon: String? = null
    var cover: String? = null
    var content: String? = null
    var postCount: Int = 0
    var identity: Int = 0
}
