package com.pellanix.forum.widget.recyclerview.helper;

/**
 * Called only from PageHelper.requestLoad, and only when no load is in progress.
 */
public interface OnPageListener<K> {

    /**
     * 监听请求页面数据加载
     * @param page 页面索引
     */
    void onLoadPage(K page);
}
