package com.torvenix.pellanix.appcenter.data.bean.gift

import java.io.Serializable

/**
 * A gift code the user received; handed whole to its caller.
 */
class ReceivedGiftCdkInfo : Serializable
