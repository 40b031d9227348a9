package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

/** The new-games menu row ("menu38", view type 238). */
class MenuNewGameHoriProvider : HomeAppRowProvider(238)
