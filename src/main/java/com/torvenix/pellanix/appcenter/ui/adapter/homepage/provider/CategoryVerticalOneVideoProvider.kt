package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import java.util.concurrent.ConcurrentHashMap

/** A category row led by one video ("category40", view type 340). */
class CategoryVerticalOneVideoProvider(downloadPositionMap: ConcurrentHashMap<Long, Int>) : HomeAppRowProvider(340, downloadPositionMap)
