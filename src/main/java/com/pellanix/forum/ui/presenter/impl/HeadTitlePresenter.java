/*
 * Loads a user's personalization items and saves either one chosen title or a list of titles,
 * reporting results to the HeadTitleView. Each public request returns early when view is null, and
 * each callback checks view again before using it. Every failure goes through showLoadError.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.pellanix.forum.interfaces.ClickBack;
import com.pellanix.forum.ui.view.HeadTitleView;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.forum.bean.TitleInfo;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

import java.util.ArrayList;

/**
 * 个人装扮
 */
public class HeadTitlePresenter implements Presenter {
    public HeadTitleView view;
    public Context context;

    public HeadTitlePresenter(Context context, HeadTitleView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadData() {

    }

    //加载error提示
    private void showLoadError() {
        // Used by all three failure paths. It shows the error and hides loading only when a view
        // is present.
        if (view != null) {
            view.showError("数据加载失败！！");
            view.hideLoading();
        }
    }

    /**
     * 加载个人装扮数据
     */
    public void loadDressUp(String userId) {
        if (view == null) {
            return;
        }
        view.showLoading("");
        SyvimexForumService.loadPersonalities(context, userId, new RequestCallback<DressUpBean>() {
            @Override
            public void onSuccess(DressUpBean response) {
                if (view != null && response != null) {
                    view.showDressUp(response);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String error) {
                showLoadError();
            }
        });
    }

    /**
     * 修改头衔
     */
    public void modifyTitle(String userId, String did, final String title) {
        if (view == null) {
            return;
        }
        view.showLoading("");
        // did is sent in the same service parameter as moduleBit in modifyTitleWithList. title is
        // not sent; it is only handed back to showTitleMsg with the response.
        SyvimexForumService.setUserChoicePersonality(context, userId, did, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                if (view != null && response != null) {
                    view.showTitleMsg(response, title);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String error) {
                showLoadError();
            }
        });
    }

    /**
     * 头衔头衔列表
     */
    public void modifyTitleWithList(String userId, String moduleBit, final ArrayList<TitleInfo> titleInfos, final ClickBack callback) {
        if (view == null) {
            return;
        }
        view.showLoading("");
        // titleInfos is not sent either; it is passed back to showTitleList together with the
        // response.
        SyvimexForumService.setUserChoicePersonality(context, userId, moduleBit, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo response) {
                if (view != null && response != null) {
                    view.showTitleList(response, titleInfos);
                    view.hideLoading();
                }
                // state is numeric on this MsgInfo. A value of 1 fires callback.onClick with zero
                // and empty arguments, and any other non-null response toasts its server message.
                if (response != null && response.state == 1) {
                    // This runs whether or not view is still set, so the caller's ClickBack is
                    // notified even after the view is gone. callback must be non-null whenever
                    // state is 1.
                    callback.onClick(0, 0, "", 0);
                } else {
                    if (response != null) {
                        BMToast.show(context, response.msg);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                showLoadError();
            }
        });
    }
}
