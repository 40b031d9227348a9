/*
 * Pull-to-refresh contract that PageHelper uses to register its reload listener and to switch the
 * indicator on and off.
 */
package com.pellanix.forum.widget.recyclerview.refresh;

/**
 * 下拉刷新View
 */
public interface IPageRefreshView {

    void setListener(OnPageRefreshListener listener);

    void setRefreshing(boolean refreshing);
}
