package com.torvenix.pellanix.appcenter.data.bean.appdetails

import java.io.Serializable

/**
 * The highlighted-comments group of a game; handed whole to the page.
 */
class LiangPingGroupEntity : Serializable
