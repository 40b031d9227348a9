/*
 * Screen contract for topic search: an int result count and the topic list.
 */
package com.pellanix.forum.ui.view;

import com.torvenix.pellanix.forum.base.BaseView;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

public interface SearchTopicView extends BaseView {
	//显示主题数量
	void showTopicCount(int data);
	//显示主题列表
	void showSearchTopics(TopicListInfo data);
}
