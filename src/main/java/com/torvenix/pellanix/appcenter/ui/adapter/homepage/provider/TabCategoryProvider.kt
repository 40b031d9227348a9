package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import java.util.concurrent.ConcurrentHashMap

/** The tabbed category row ("tabCategory", view type 400). */
class TabCategoryProvider(downloadPositionMap: ConcurrentHashMap<Long, Int>) : HomeAppRowProvider(400, downloadPositionMap)
