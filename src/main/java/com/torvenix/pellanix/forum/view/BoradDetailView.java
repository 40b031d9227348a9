package com.torvenix.pellanix.forum.view;

import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.forum.base.BaseView;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;

/**
 * A board's detail page as BoradDetailPresenterImpl drives it: the board, its topics, whether the
 * user may post, a video's play count and the board's audit count.
 */
public interface BoradDetailView extends BaseView {

    void showForumsInfo(ForumsInfo info);

    void showTopicList(TopicListInfo info);

    /** No board or no (more) topics: the server's state or the text to show. */
    void showNoData(String msg);

    void showMsgInfo(MsgInfo info);

    /** The speech state as AppForumService answers it (AppDetailsCommunityPresenter); no page shows it. */
    default void showMsgInfo(com.torvenix.pellanix.basecommons.bean.MsgInfo info) {
    }

    void showVideoBrowse(String msg);

    void showVideoBrowseError(String msg);

    void showAuditInfo(AuditBean info);
}
