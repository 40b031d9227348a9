package com.torvenix.pellanix.appcenter.data.bean.gameLibrary

/**
 * A filter chip of the short-video library: a tag or feature ([tagType]) with its id and title;
 * [selected] marks the chosen one. Recently used chips are kept as JSON, so Gson fills it too.
 */
data class GameShortTagEntity(
    val tagType: TagType? = null,
    val targetId: Int = 0,
    val title: String = "",
    var selected: Boolean = false,
)
