/*
 * Callback contract for reporting a board detail sort change, with paging anchors.
 */
package com.pellanix.forum.ui.interfaces;

public interface BoradDetailSortModeListener {
    void onSortModeChanged(String sortMode,String lastPostTime,String lastPostkey);
}
