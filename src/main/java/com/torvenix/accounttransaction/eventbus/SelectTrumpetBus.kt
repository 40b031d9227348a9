/*
 * Pairs a child user id with a name; both reassignable.
 */
package com.torvenix.accounttransaction.eventbus

class SelectTrumpetBus(var childUserId: Int, var name: String)
