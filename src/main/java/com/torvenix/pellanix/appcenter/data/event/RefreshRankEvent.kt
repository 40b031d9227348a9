package com.torvenix.pellanix.appcenter.data.event

/** Asks the rankings page to load its tabs again. */
class RefreshRankEvent
