/*
 * Field-less message class; posting an instance signals by type alone.
 */
package com.torvenix.pellanix.basecommons.eventbus

class WXShareEvent
