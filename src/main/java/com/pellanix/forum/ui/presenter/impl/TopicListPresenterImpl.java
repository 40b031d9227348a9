package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.ui.view.ForumTopicView;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;

/**
 * The topics of one forum, or of one game's forum when isAppId is "1" (the id is then the game's
 * id), for a list that shows a page of them.
 */
public class TopicListPresenterImpl {

    private final String forumId;
    private final String isAppId;
    private final Context context;
    private final ForumTopicView view;

    public TopicListPresenterImpl(String forumId, String isAppId, Context context, ForumTopicView view) {
        this.forumId = forumId;
        this.isAppId = isAppId;
        this.context = context;
        this.view = view;
    }

    /**
     * pageMax topics from pageStart, newest reply first for timeState "1", only the essence ones
     * for essenceState "1"; no class filter.
     */
    public void loadTopics(String timeState, String essenceState, int pageStart, int pageMax) {
        view.onTopicsStart();
        // Dots are removed from the version name, as the board's list sends it ("3.2.1" is "321").
        String versions = AppChannelUtils.getVersionName(context).replace(".", "");
        SyvimexForumService.loadForumTopics(timeState, essenceState, forumId, isAppId, pageStart, pageMax, "0", versions, context,
                new RequestCallback<TopicListInfo>() {
                    @Override
                    public void onSuccess(TopicListInfo result) {
                        if (result != null && TextUtils.equals("1", result.state) && result.data != null && !result.data.isEmpty()) {
                            view.showTopics(result);
                        } else {
                            view.showEmpty(result != null ? result.msg : "");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        view.showError(message);
                    }
                });
    }
}
