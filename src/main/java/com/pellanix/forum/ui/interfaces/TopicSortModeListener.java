/*
 * Callback contract for reporting a topic sort change, with key and heat value.
 */
package com.pellanix.forum.ui.interfaces;

public interface TopicSortModeListener {
    void onTopicSortChanged(String sortType, String lastPostkey,String heatValue);
}
