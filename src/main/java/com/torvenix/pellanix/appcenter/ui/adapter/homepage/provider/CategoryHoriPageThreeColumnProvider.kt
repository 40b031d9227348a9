package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import java.util.concurrent.ConcurrentHashMap

/** A three-column category page ("category63", view type 363). */
class CategoryHoriPageThreeColumnProvider(downloadPositionMap: ConcurrentHashMap<Long, Int>) : HomeAppRowProvider(363, downloadPositionMap)
