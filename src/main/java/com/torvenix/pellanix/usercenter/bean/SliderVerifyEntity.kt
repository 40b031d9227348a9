package com.torvenix.pellanix.usercenter.bean

/**
 * The slider captcha returned by the server (getSliderImageCode): the background with its gap, the
 * piece to slide, the piece's height on the background and the token the check sends back.
 */
class SliderVerifyEntity {
    var token: String? = null
    var backgroundImage: String? = null
    var sliderImage: String? = null
    var y: Int = 0
}
