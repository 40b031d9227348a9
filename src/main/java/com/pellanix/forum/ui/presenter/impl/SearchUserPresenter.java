/*
 * Runs a paged user search by name and turns the asynchronous reply into calls on a
 * SearchUserView. searchUsers shows loading, and the callback then maps the response to a user
 * list, a status code or an error. Every path hides loading while a view is attached. detachView
 * nulls the shared view so that a late reply is ignored.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.SearchUserBean;
import com.pellanix.forum.ui.view.SearchUserView;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

public class SearchUserPresenter implements Presenter {

    public Context context;
    public SearchUserView view;

    public SearchUserPresenter(Context context, SearchUserView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * view is used before any null check, so this must be called while a view is attached.
     */
    public void searchUsers(String searchName, final int pageIndex, int pageSize) {
        view.showLoading("");
        SyvimexForumService.searchUsers(context, searchName, pageIndex, pageSize, new RequestCallback<SearchUserBean>() {
            @Override
            public void onSuccess(SearchUserBean searchUserBean) {
                if (view == null) {
                    return;
                }
                // 1001: nothing found, 1002: no further pages
                if (searchUserBean != null && searchUserBean.state.equals("0")) {
                    BMToast.show(context, searchUserBean.msg);
                    view.showUserCount(1001);
                    view.hideLoading();
                    return;
                }
                // Only the size of data.list_moderator decides whether users are shown. If it is
                // empty, page 0 reports 1001 and any later page reports 1002.
                if (searchUserBean != null && searchUserBean.data != null && searchUserBean.data.list_moderator.size() > 0) {
                    view.showSearchUsers(searchUserBean);
                } else if (pageIndex == 0) {
                    view.showUserCount(1001);
                } else {
                    view.showUserCount(1002);
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String error) {
                if (view == null) {
                    return;
                }
                // The error string passed to the callback is not used; the view always gets a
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
