package com.torvenix.pellanix.mvp.ui.event;

/**
 * Posted when the "more" of the app detail's community section is tapped; the page that hosts the
 * section decides what it opens.
 */
public class MoreCommunityEvent {
}
