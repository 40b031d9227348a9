/*
 * Runs a paged topic title search, passing an author id, and turns the asynchronous reply into
 * calls on a SearchTopicView. searchTopics shows loading, and the callback then maps the response
 * to topics, a status code or an error. Every path hides loading while a view is attached.
 * detachView nulls the shared view so that a late reply is ignored.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.ui.view.SearchTopicView;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

public class SearchTopicPresenter implements Presenter {

    public Context context;
    public SearchTopicView view;

    public SearchTopicPresenter(Context context, SearchTopicView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * view is used before any null check, so this must be called while a view is attached.
     */
    public void searchTopics(String title, final int pageIndex, int pageSize, String authorId) {
        view.showLoading("");
        SyvimexForumService.searchTopics(title, pageIndex, pageSize, context, authorId, new RequestCallback<TopicListInfo>() {
            @Override
            public void onSuccess(TopicListInfo topicListInfo) {
                if (view == null) {
                    return;
                }
                // 1001: nothing found, 1002: no further pages
                if (topicListInfo != null && topicListInfo.state.equals("0")) {
                    BMToast.show(context, topicListInfo.msg);
                    view.showTopicCount(1001);
                    view.hideLoading();
                    return;
                }
                if (topicListInfo != null && topicListInfo.data != null && topicListInfo.data.size() > 0) {
                    view.showSearchTopics(topicListInfo);
                } else if (pageIndex == 0) {
                    view.showTopicCount(1001);
                } else {
                    view.showTopicCount(1002);
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                if (view == null) {
                    return;
                }
                // The error text from the service is not shown; the view always gets the same
                // fixed message.
                view.showError("数据加载失败！！");
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadData() {

    }

    public void detachView() {
        view = null;
    }
}
