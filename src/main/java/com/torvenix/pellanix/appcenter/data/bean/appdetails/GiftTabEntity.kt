package com.torvenix.pellanix.appcenter.data.bean.appdetails

import java.io.Serializable

/**
 * A tab of a game's gift page; handed whole to the page.
 */
class GiftTabEntity : Serializable
