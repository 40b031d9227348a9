package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import java.util.concurrent.ConcurrentHashMap

/** A four-column category page ("category59"/"category60", view type 359). */
class CategoryHoriPageFourColumnProvider(downloadPositionMap: ConcurrentHashMap<Long, Int>) : HomeAppRowProvider(359, downloadPositionMap)
