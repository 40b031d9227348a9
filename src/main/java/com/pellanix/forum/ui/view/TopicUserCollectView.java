/*
 * Screen contract for a user's collected topics, plus separate warning, error and toast messages.
 */
package com.pellanix.forum.ui.view;

import com.torvenix.pellanix.forum.base.BaseView;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

public interface TopicUserCollectView extends BaseView {
    /** 显示用户收藏的主题  */
    void showCollectedTopics(TopicListInfo info);
    /** 显示警告信息 */
    void showCollectWarning(String msg);
	/** 显示错误  */
	void showCollectError(String msg);
	/** 显示提示  */
	void showCollectToast(String msg);
}
