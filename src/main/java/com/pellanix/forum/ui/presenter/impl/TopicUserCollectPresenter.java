/*
 * Loads a user's collected topics page by page and reports video-browse results to a
 * TopicUserCollectView. detachView sets the view to null, and every entry point and callback
 * checks the view first. A response that arrives after detach is therefore dropped. The skip
 * offset decides whether an empty or failed load is reported as "favorites empty" (first page) or
 * "no more".
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.ui.view.TopicUserCollectView;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

public class TopicUserCollectPresenter implements Presenter {
    public Context context;
    /**
     * Null after detachView; every use below is guarded against that.
     */
    public TopicUserCollectView view;

    public TopicUserCollectPresenter(Context context, TopicUserCollectView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadData() {


    }

    /**
     * skip is the offset of the first item and limit the page size, both passed straight to the
     * service.
     */
    public void loadCollections(String userId, int skip, int limit) {
        if (null != view) {
            view.showLoading("");
            SyvimexForumService.loadSearchUserCollections(context, userId, skip, limit, new RequestCallback<TopicListInfo>() {
                @Override
                public void onSuccess(TopicListInfo topicListInfo) {
                    // Checked again because the view may be detached while the request is in
                    // flight.
                    if (null != view) {
                        // A page is shown only when the state is "1" and data is present.
                        // Otherwise skip 0 reports an empty favorites list. For example, skip 20
                        // with no data reports "no more".
                        if (null != topicListInfo && topicListInfo.state.equals("1") && topicListInfo.data != null) {
                            view.showCollectedTopics(topicListInfo);
                            view.hideLoading();
                        } else if (skip == 0) {
                            view.showCollectToast("收藏数目为空");
                            view.hideLoading();

                        } else {
                            view.showCollectToast("没有更多啦");
                            view.hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    if (null != view) {
                        // A failure uses the same skip rule as an empty success, so the user sees
                        // the same two texts either way.
                        if (skip == 0) {
                            view.showCollectToast("收藏数目为空");

                        } else {
                            view.showCollectToast("没有更多啦");
                        }
                        view.hideLoading();

                    }
                }
            });
        }


    }

    /**
     * token and tokenSecret are forwarded to the service unchanged; no context is passed.
     */
    public void browseVideo(final String param, String token, String tokenSecret) {

        if (null != view) {
            view.showLoading("");
            SyvimexForumService.setVideoBrowse(param, token, tokenSecret, new RequestCallback<VideoBrowseInfos>() {
                @Override
                public void onSuccess(VideoBrowseInfos videoBrowseInfos) {
                    if (null != view) {
                        if (null != videoBrowseInfos && videoBrowseInfos.state.equals("1")) {
                            view.showCollectWarning(videoBrowseInfos.msg);
                        } else {
                            // A non-"1" state passes the server msg, and a null response passes
                            // null to showCollectError.
                            view.showCollectError(null != videoBrowseInfos ? videoBrowseInfos.msg : null);
                        }

                        view.hideLoading();
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    if (null != view) {
                        view.showCollectError(errorMessage);
                        view.hideLoading();
                    }
                }
            });
        }
    }

    /**
     * Called to stop any pending callback from touching the view.
     */
    public void detachView() {
        view = null;
    }


}
