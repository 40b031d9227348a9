package com.pellanix.forum.widget.recyclerview.refresh;

/**
 * What a paged list's pull-to-refresh view calls when the user pulls it.
 */
public interface OnPageRefreshListener {

    void onRefresh();
}
