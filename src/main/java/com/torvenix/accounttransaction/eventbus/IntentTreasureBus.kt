/*
 * Empty class with no fields; its type alone carries meaning.
 */
package com.torvenix.accounttransaction.eventbus

class IntentTreasureBus
