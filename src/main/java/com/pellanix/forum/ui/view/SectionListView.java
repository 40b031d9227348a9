/*
 * Screen contract for the section list, with a separate call for an empty list.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ForumList;
import com.torvenix.pellanix.forum.base.BaseView;

public interface SectionListView extends BaseView {
    //显示版块信息
    void showSectionList(ForumList data);
    //显示空版块列表
    void showEmptySectionList();
}
