package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import java.util.concurrent.ConcurrentHashMap

/** A single app row ("appInfo", view type 1100). */
class AppInfoProvider(downloadPositionMap: ConcurrentHashMap<Long, Int>) : HomeAppRowProvider(1100, downloadPositionMap)
