/*
 * Loads the user's dress-up data from the user-center request and passes it to the DressUpView.
 * detachView clears view, and both callbacks check view for null, so a response that arrives after
 * detach is dropped.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.pellanix.forum.ui.view.DressUpView;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

/**
 * 个人装扮
 */
public class DressUpPresenter implements Presenter {
    public DressUpView view;
    public Context context;

    public DressUpPresenter(Context context, DressUpView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadData() {

    }

    public void detachView() {
        view = null;
    }

    /**
     * 自定义加载数据
     */
    public void loadDressUpData() {
        // This line reads view without a null check, so loadDressUpData must not be called after
        // detachView.
        view.showLoading("");
        // The app version name is sent with its dots removed; for example "2.3.1" becomes "231".
        SyvimexForumService.loadUserCenter(AppChannelUtils.getVersionName(context).replace(".", ""), context, new RequestCallback<ForumPersonal>() {
            @Override
            public void onSuccess(ForumPersonal response) {
                if (view != null) {
                    // Only state "1" counts as success. Any other state, or a null response, shows
                    // the load-failed error.
                    if (response != null && response.state.equals("1")) {
                        view.showDressUpInfo(response.data);
                    } else {
                        view.showError("数据加载失败！！");
                    }
                    view.hideLoading();
                }

            }

            @Override
            public void onFailure(String error) {
                if (view != null) {
                    view.showError("数据加载失败！！");
                    view.hideLoading();
                }
            }
        });
    }
}
