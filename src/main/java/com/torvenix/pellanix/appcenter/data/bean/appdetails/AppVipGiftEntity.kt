package com.torvenix.pellanix.appcenter.data.bean.appdetails

import java.io.Serializable

/**
 * The VIP gifts of a game; handed whole to the page.
 */
class AppVipGiftEntity : Serializable
