/*
 * Fetches the forum section list for one author and passes it to a SectionListView. loadData shows
 * loading and starts the request. The callback then hands the ForumList on, reports an empty
 * state, or forwards the failure message.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.ForumList;
import com.pellanix.forum.ui.view.SectionListView;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

public class SectionListPresenter implements Presenter {

    public Context context;
    public SectionListView view;
    /**
     * Set once in the constructor and sent with every loadData request.
     */
    public String authorId;

    public SectionListPresenter(Context context, SectionListView view, String authorId) {
        this.context = context;
        this.view = view;
        this.authorId = authorId;
    }

    @Override
    public void loadData() {
        view.showLoading("");
        SyvimexForumService.loadForumsList(authorId, new RequestCallback<ForumList>() {
            @Override
            public void onSuccess(ForumList mForumList) {
                // Null data and an empty data collection both lead to the empty-section state.
                if (mForumList.data != null && !mForumList.data.isEmpty()) {
                    view.showSectionList(mForumList);
                } else {
                    view.showEmptySectionList();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
            }
        }, context);
    }
}
