package com.torvenix.pellanix.appcenter.ui.fragment.home

import app.config.AppConfig
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates

/**
 * The "BT网游新品" page of HomeNewTourFragment: the single-game page's list, paging and caching for the
 * online-game new releases, shown from the templates LoadingVM put in HomeNewTourFragment.onlineGameTemplates
 * until the first page answers; the first page is cached under AppConfig.NEW_ONLINE_GAME_KEY.
 */
class NewOnlineGamesFragment : SingleNewProductFragment() {
    override val templates: MutableList<BmHomeNewTemplates>? get() = HomeNewTourFragment.onlineGameTemplates
    override val homeModule = "onlineNewGame"
    override val cacheKey = AppConfig.NEW_ONLINE_GAME_KEY
}
