/*
 * Holds a refresh type that can be reassigned after the event is created.
 */
package com.torvenix.community.bean.event

class CommunityRefreshEvent(var refreshType: RefreshType)
