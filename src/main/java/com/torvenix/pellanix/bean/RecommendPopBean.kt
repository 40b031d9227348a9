package com.torvenix.pellanix.bean

import com.torvenix.pellanix.data.appdetails.AppInfoEntity

/**
 * The pop-up that asks the user to rate a game: its text, the game and its average score.
 */
data class RecommendPopBean(
    var text: String? = null,
    var appInfo: AppInfoEntity? = null,
    var averageScore: String? = null
)
