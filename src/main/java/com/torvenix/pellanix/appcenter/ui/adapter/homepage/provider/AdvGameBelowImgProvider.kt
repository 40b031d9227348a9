package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

/** The ad row with the game below its image ("adv20", view type 720). */
class AdvGameBelowImgProvider : HomeAppRowProvider(720)
