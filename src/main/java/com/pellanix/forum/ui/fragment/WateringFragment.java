package com.pellanix.forum.ui.fragment;

/**
 * The community's watering (chat) tab: the topics of its board, shown as a board's page.
 */
public class WateringFragment extends CommunityDetailFragment {

    public static WateringFragment newInstance(String forumId) {
        return withForum(new WateringFragment(), forumId);
    }
}
