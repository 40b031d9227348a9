package com.torvenix.forum.find.ui.fragments;

import java.util.Map;

/**
 * The forum's find tab stands in no file; only its record of the signed-in user's forum
 * permissions is here, which the post page reads: keys "4_1_&lt;forumId&gt;_&lt;role&gt;", null
 * until a login loads them (saveLoginResult, as the older login screens did; the tab did too,
 * through FindPresenter.getUserPermission).
 */
public class FindFragment {

    private FindFragment() {
    }

    public static Map<String, String> permissionMap;
}
