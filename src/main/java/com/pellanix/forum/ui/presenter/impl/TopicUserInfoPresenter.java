/*
 * Fetches the forum user-center profile and passes its data to a TopicUserInfoView. detachView
 * nulls the view, and both the request start and each callback check it first, so a response
 * arriving after detach does nothing. Only a response whose state is "1" is displayed; any other
 * success just clears the loading indicator.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.pellanix.forum.ui.view.TopicUserInfoView;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

public class TopicUserInfoPresenter implements Presenter {
    public Context context;
    public TopicUserInfoView view;

    public TopicUserInfoPresenter(Context context, TopicUserInfoView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadData() {

    }

    public void loadUserInfo() {
        if (null != view) {
            view.showLoading("");
            // Only the context is sent; no user id is passed by this code.
            SyvimexForumService.loadSearchUserCenter(context, new RequestCallback<ForumPersonal>() {
                @Override
                public void onSuccess(ForumPersonal forumPersonal) {
                    if (null != view) {
                        // A null response or a state other than "1" shows nothing, with no message
                        // to the user.
                        if (null != forumPersonal && forumPersonal.state.equals("1")) {
                            view.showUserInfo(forumPersonal.data);
                        }
                        view.hideLoading();
                    }


                }

                @Override
                public void onFailure(String errorMessage) {
                    if (null != view) {
                        // The service's error text is ignored in favour of the fixed "data load
                        // failed" text.
                        view.showError("数据加载失败！！");
                        view.hideLoading();
                    }
                }
            });
        }

    }

    /**
     * Called to stop a pending callback from touching the view.
     */
    public void detachView() {
        view = null;
    }

}
