package com.torvenix.pellanix.sandbox.bean.event

/** A tap on the sandbox tab's header, for the pages that follow it. */
class ActionBarEvent
