package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.BoradBean;
import com.torvenix.pellanix.forum.base.BaseView;

/**
 * 讨论版块
 *
 */
public interface DiscussSectionView extends BaseView {
    /** 展示版块信息  */
    void showSection(BoradBean info);
    /** 返回空版块	  */
    void showEmptySection();
}
