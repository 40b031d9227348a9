/*
 * Mutable holder for a game-centre id, default 0, and nullable name.
 */
package com.torvenix.accounttransaction.eventbus

class TransferGameCenterEvent {
    var gameCenterId: Int = 0
    var gameCenterName: String? = null
}
