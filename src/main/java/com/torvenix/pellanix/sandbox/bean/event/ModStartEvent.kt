package com.torvenix.pellanix.sandbox.bean.event

/** A MOD game was started (the sandbox tab receives it for its report). */
class ModStartEvent(val packageName: String? = null)
