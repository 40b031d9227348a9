package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

/** The online-games menu row ("menu41", view type 241) of the page [pageTag] names. */
class MenuOnlineGameHoriProvider(pageTag: Int) : HomeAppRowProvider(241)
