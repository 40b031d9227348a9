/*
 * Screen contract used by TopicUserReplyPresenter: a reply list, or a notice string for empty or
 * failed loads.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.MyReply;
import com.torvenix.pellanix.forum.base.BaseView;

public interface TopicUserReplyView extends BaseView {
    /** 显示用户回复  */
    void showUserReplies(MyReply info);
    /** 显示空数据提示  */
    void showReplyNotice(String msg);
}
