/*
 * Fetches the forum sections on each loadData call and tells the DiscussSectionView either to
 * render them or to show its empty state.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.ui.view.DiscussSectionView;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

/**
 * 加载论坛模块
 */
public class DiscussSectionPresenterImpl implements Presenter {
    public DiscussSectionView view;
    public Context context;

    public DiscussSectionPresenterImpl(Context context, DiscussSectionView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadData() {
        view.showLoading("");
        SyvimexForumService.loadForums(this.context, new RequestCallback<BoradBean>() {
            @Override
            public void onSuccess(BoradBean response) {
                // A null response, a null list and an empty list all lead to showEmptySection, so
                // showSection always receives at least one entry.
                if (response != null && response.show_modelData_list != null && !response.show_modelData_list.isEmpty()) {
                    view.showSection(response);
                } else {
                    view.showEmptySection();
                }
            }

            @Override
            public void onFailure(String error) {
                // The service's error text is shown as given.
                view.showError(error);
            }
        });
    }
}
