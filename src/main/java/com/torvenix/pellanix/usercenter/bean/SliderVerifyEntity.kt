package com.torvenix.pellanix.usercenter.bean

/** The slider captcha returned by the server (getSliderImageCode / checkSliderImageCode). */
class SliderVerifyEntity
