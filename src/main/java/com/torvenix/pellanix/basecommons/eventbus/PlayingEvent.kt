/*
 * Plain message class holding one mutable Long appId, nothing else.
 */
package com.torvenix.pellanix.basecommons.eventbus

class PlayingEvent(var appId: Long)
