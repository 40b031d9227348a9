package com.torvenix.upcloud.bean

/** The UP page's collection tabs configuration (a config value, URL-encoded JSON): its tabs. */
class UpConfigCollectionEntity {
    var dataList: List<UpCollectionTabEntity>? = null
}
