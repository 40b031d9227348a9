package com.pellanix.forum.ui.fragment;

/**
 * The community's watering (chat) tab: the topics of its board, shown as a board's page.
 */
public class WateringFragment extends CommunityDetailFragment {

    /** The modelStyle of the topics this list shows (a topic page hands them back under it). */
    public static final String STYLE = "watering";

    public static WateringFragment newInstance(String forumId) {
        return withForum(new WateringFragment(), forumId);
    }
}
