package com.torvenix.upcloud.bean

/** One collection tab of [UpConfigCollectionEntity]; nothing in the tree reads its fields yet. */
class UpCollectionTabEntity
