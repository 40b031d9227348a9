package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import java.util.concurrent.ConcurrentHashMap

/** A sliding category row ("category9", view type 309). */
class CategoryHoriSlideProvider(downloadPositionMap: ConcurrentHashMap<Long, Int>) : HomeAppRowProvider(309, downloadPositionMap)
