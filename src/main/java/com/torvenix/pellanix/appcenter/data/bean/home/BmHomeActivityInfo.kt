package com.torvenix.pellanix.appcenter.data.bean.home

import java.io.Serializable

/**
 * The home activity pop-up; handed whole to its caller.
 */
class BmHomeActivityInfo : Serializable
