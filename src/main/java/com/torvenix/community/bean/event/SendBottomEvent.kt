package com.torvenix.community.bean.event

/**
 * A row picked in the composer's sheet (SendPostBottomFragment): type 0 a section, 1 an activity, 2 a game or
 * resource, 3 a post to quote. For a game, status tells the card: AppConfig.sortMode / layoutStyle a game,
 * platformCode an UP resource, loginType a resource shared by its word command.
 */
class SendBottomEvent {
    var type: Int = 0
    var id: Long = 0
    var name: String? = null
    var icon: String? = null
    var content: String? = null
    var suffixName: String? = null
    var tags: String? = null
    var playCount: String? = null
    var heat: Int = 0
    var sizeStr: String? = null
    var version: String? = null
    var wordCommand: String? = null
    var status: Int = 0
}
