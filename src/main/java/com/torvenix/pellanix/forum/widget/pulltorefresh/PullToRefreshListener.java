/*
 * Callback pair a pull-to-refresh widget invokes: load more, and refresh.
 */
package com.torvenix.pellanix.forum.widget.pulltorefresh;

public interface PullToRefreshListener {
   void onLoadMore();

   void onRefresh();
}
