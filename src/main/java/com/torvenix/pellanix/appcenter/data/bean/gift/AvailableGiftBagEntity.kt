package com.torvenix.pellanix.appcenter.data.bean.gift

import java.io.Serializable

/**
 * A gift pack the user may take; handed whole to its caller.
 */
class AvailableGiftBagEntity : Serializable
