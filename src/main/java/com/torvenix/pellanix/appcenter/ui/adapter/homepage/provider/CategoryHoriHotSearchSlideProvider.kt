package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import java.util.concurrent.ConcurrentHashMap

/** The hot-search sliding row ("topSelling58", view type 958) of the page [pageTag] names. */
class CategoryHoriHotSearchSlideProvider(pageTag: Int, downloadPositionMap: ConcurrentHashMap<Long, Int>) : HomeAppRowProvider(958, downloadPositionMap)
