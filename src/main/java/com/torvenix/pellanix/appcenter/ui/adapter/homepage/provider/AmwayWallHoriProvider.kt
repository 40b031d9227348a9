package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

/** The recommendation wall row ("amwayWall", view type 2000): the recommended games side by side. */
class AmwayWallHoriProvider : HomeAppRowProvider(2000)
