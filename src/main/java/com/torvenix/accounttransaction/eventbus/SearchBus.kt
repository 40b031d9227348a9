/*
 * Holds an integer id and a non-null name, both reassignable.
 */
package com.torvenix.accounttransaction.eventbus

class SearchBus(var id: Int, var name: String)
