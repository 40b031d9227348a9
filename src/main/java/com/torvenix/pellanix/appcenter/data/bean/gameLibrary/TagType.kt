package com.torvenix.pellanix.appcenter.data.bean.gameLibrary

/** What a short-video filter chip narrows by: a game tag or a feature property. */
enum class TagType {
    TAG,
    FEATURE
}
