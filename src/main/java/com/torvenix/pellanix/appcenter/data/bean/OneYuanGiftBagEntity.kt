package com.torvenix.pellanix.appcenter.data.bean

import java.io.Serializable

/**
 * A one-yuan gift pack; handed whole to its caller.
 */
class OneYuanGiftBagEntity : Serializable
