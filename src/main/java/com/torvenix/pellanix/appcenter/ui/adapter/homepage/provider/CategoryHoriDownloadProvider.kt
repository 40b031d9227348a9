package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import java.util.concurrent.ConcurrentHashMap

/** A category row of downloadable games ("category3", view type 303). */
class CategoryHoriDownloadProvider(downloadPositionMap: ConcurrentHashMap<Long, Int>) : HomeAppRowProvider(303, downloadPositionMap)
