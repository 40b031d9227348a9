package com.torvenix.pellanix.bean

/**
 * Reply type of AppApiService; the screens that read its fields are not in the tree yet.
 */
class BmReceiveStatus
