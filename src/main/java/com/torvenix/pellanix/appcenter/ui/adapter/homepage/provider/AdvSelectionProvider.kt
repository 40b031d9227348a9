package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

/** The ad selection row ("advSelection", view type 1500). */
class AdvSelectionProvider : HomeAppRowProvider(1500)
