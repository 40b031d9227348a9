package com.pellanix.forum.widget.recyclerview.paging;

/**
 * Asked for a page: null on a pull to refresh, else the page's number.
 */
public interface PageLoadListener<K> {
    void onPageLoad(K page);
}
