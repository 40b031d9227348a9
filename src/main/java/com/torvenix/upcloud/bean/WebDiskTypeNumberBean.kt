package com.torvenix.upcloud.bean

/** The web disk's summary (api/app-new/v1/up-app/summary); no screen reads its fields yet. */
class WebDiskTypeNumberBean
