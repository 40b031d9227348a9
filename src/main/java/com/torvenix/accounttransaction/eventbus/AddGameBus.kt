/*
 * Holds a game id and a non-null name, both reassignable.
 */
package com.torvenix.accounttransaction.eventbus

class AddGameBus(var gameId: Int, var gameName: String)
