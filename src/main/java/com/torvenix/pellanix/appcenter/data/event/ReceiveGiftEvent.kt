package com.torvenix.pellanix.appcenter.data.event

/**
 * Posted (sticky) when a gift was claimed on the gift detail page: [type] 1 for a code gift, 2 for
 * a recharge gift; [isReceived] tells the gift lists to reload. Type 0 asks the detail's gift tab to
 * download the game, unless [isInstalled].
 */
class ReceiveGiftEvent(var type: Int) {
    var isReceived: Boolean = false
    var isInstalled: Boolean = false
}
