package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

/**
 * A list of a forum's topics as TopicListPresenterImpl drives it (the app detail's community
 * section): the topics, none, or an error; the forum, speech, video-count and audit answers.
 */
public interface ForumTopicView {

    void onTopicsLoading(String msg);

    void onTopicsStart();

    /** No (more) topics: the text to show. */
    void showEmpty(String msg);

    void showTopics(TopicListInfo data);

    void onForumsLoaded(ForumsInfo data);

    void showError(String msg);

    void onVideoClickSuccess(String data);

    void onVideoClickFailure(String msg);

    void onMsgLoaded(MsgInfo data);

    void onAuditLoaded(AuditBean data);
}
