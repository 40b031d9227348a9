package com.torvenix.pellanix.appcenter.data.bean.openservice

import java.io.Serializable

/**
 * Today's server openings; handed whole to its caller.
 */
class OpenServiceTodayEntity : Serializable
