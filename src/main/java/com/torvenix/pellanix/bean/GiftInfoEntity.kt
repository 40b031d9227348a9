package com.torvenix.pellanix.bean

import java.io.Serializable

/**
 * A received gift pack: its name, exchange code and instructions. Passed to the exchange-code
 * screen as a Serializable extra.
 */
data class GiftInfoEntity(
    var name: String? = null,
    var cdk: String? = null,
    var instructions: String? = null
) : Serializable
