/*
 * Drives a recommend screen through a RecommendView. Each load method shows the loading indicator
 * and calls a static SyvimexForumService request. Its callback turns the reply into view calls and
 * then hides the indicator. The view field is shared state: detachView clears it, and every
 * callback checks it again because the reply can arrive after the screen has gone. A reply counts
 * as good only when its state is "1", and for notices and posts only when its data is also
 * non-null.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;
import com.pellanix.forum.ui.view.RecommendView;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

public class RecommendPresenter implements Presenter {
    /**
     * Set in the constructor and cleared by detachView; every view call below is guarded by a null
     * check on it.
     */
    public RecommendView view;
    public Context context;
    public RecommendPresenter(Context context ,RecommendView view){
        this.context = context ;
        this.view = view ;
    }

    /**
     * Pending callbacks then see null and skip all view updates, but the requests themselves are
     * not cancelled and keep running.
     */
    public void detachView() {
        view = null;
    }

    @Override
    public void loadData() {
        if (view != null) {
            view.showLoading("");
            SyvimexForumService.loadRecommendNotices(context,new RequestCallback<RecommendNotices>() {
                @Override
                public void onSuccess(RecommendNotices result) {
                    if (view != null) {
                        // Any reply other than state "1" with data, including a null reply, hides
                        // the recommend area; a request failure instead shows the empty state.
                        if (result != null && result.state.equals("1") && result.data != null) {
                            view.showNotices(result);
                            view.hideLoading();
                        } else {
                            view.hideRecommend();
                            view.hideLoading();
                        }
                    }
                }
                @Override
                public void onFailure(String error) {
                    if (view != null) {
                        view.showRecommendEmpty();
                        view.hideLoading();
                    }
                }
            });
        }
    }

    public void loadPosts(int pageIndex, int pageSize) {
        if (view != null) {
            view.showLoading("");
            // 获取appVersion 并将"."去除
            String appVersionName = AppChannelUtils.getVersionName(context).replace(".", "");
            // With a version name of "2.3.1" the request carries "231".
            SyvimexForumService.loadRecommendPosts(pageIndex, pageSize, appVersionName, context,new RequestCallback<RecommendPostList>() {
                @Override
                public void onSuccess(RecommendPostList result) {
                    if (view != null) {
                        if (result != null && result.state.equals("1") && result.data != null) {
                            view.showPostList(result);
                        } else {
                            // Page 0 with no usable data gets an empty-list toast, and any later
                            // page gets an end-of-list toast. The failure callback uses the same
                            // texts, so the user sees no difference between a failed request and
                            // an empty page.
                            if (pageIndex == 0) {
                                view.showRecommendToast("帖子数目为空");
                            } else {
                                view.showRecommendToast("我也是有底线的");
                            }
                        }
                        // Hides the indicator on both branches, as long as the view is still
                        // attached.
                        view.hideLoading();
                    }
                }
                @Override
                public void onFailure(String error) {
                    if (view != null) {
                        if (pageIndex == 0) {
                            view.showRecommendToast("帖子数目为空");
                        } else {
                            view.showRecommendToast("我也是有底线的");
                        }
                        view.hideLoading();
                    }
                }
            });
        }
    }

    public void loadVideoInfos(String imei, String record_id ,String is_video) {
        if (view == null) {
            return;
        }
        view.showLoading("");
        // Unlike the other two requests, this one is not given the context.
        SyvimexForumService.setVideoBrowse(imei, record_id,is_video,new RequestCallback<VideoBrowseInfos>() {
            @Override
            public void onSuccess(VideoBrowseInfos result) {
                if (view == null) {
                    return;
                }
                // State "1" shows the server message as a warning and any other state shows it as
                // an error; a null reply shows nothing and only hides the indicator.
                if (result!=null && result.state.equals("1")){
                    view.showRecommendWarning(result.msg);
                }else if (result != null){
                    view.showRecommendError(result.msg);
                }
                view.hideLoading();
            }
            @Override
            public void onFailure(String error) {
                if (view != null) {
                    view.showRecommendError(error);
                    view.hideLoading();
                }
            }
        });
    }


}
