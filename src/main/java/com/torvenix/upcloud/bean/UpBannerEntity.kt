package com.torvenix.upcloud.bean

/** One banner entry of [BannerConfigEntity]; nothing in the tree reads its fields yet. */
class UpBannerEntity
