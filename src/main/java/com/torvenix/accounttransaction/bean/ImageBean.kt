package com.torvenix.accounttransaction.bean

import com.google.gson.annotations.SerializedName
import com.torvenix.pellanix.forum.interfaces.PatternEntity

/**
 * 商品截图：也作为轮播图条目（image_url）。
 */
class ImageBean : PatternEntity {
    var id = 0
    @SerializedName("image_url")
    var imageUrl: String? = null
    var url: String? = null

    override fun getPatterColor(): String? = null

    override fun getImage_url(): String? = imageUrl ?: url
}
