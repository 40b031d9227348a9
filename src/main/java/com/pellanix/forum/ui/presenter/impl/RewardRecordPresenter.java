/*
 * Loads one page of reward records for a post through SyvimexForumService and reports the result
 * to a RewardRecordView. loadRewardRecords shows a loading indicator and starts the request. The
 * asynchronous callback then shows the records, an empty-list toast or a no-more toast, and hides
 * loading whenever a view is still attached. detachView clears the shared view field so that
 * replies arriving later do nothing.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.ui.view.RewardRecordView;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.mvp.presenter.Presenter;

public class RewardRecordPresenter implements Presenter {

    public Context context;
    public RewardRecordView view;

    public RewardRecordPresenter(Context context, RewardRecordView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadData() {

    }

    /**
     * No request is made when no view is attached. pageIndex is final so the callback can tell
     * page 0 from later pages: a failed reply on page 0 means there are no records at all, while
     * on page 2 it means the list has ended.
     */
    public void loadRewardRecords(String postId, String authorId, String userId, final int pageIndex, int pageSize) {
        if (view != null) {
            view.showLoading("");
            SyvimexForumService.getRewardRecords(postId, authorId, userId, pageIndex, pageSize, context, new RequestCallback<RewardRecordBean>() {
                @Override
                public void onSuccess(RewardRecordBean mRewardRecordBean) {
                    if (view == null) {
                        return;
                    }
                    // Only a state of "1" with non-null data counts as success. A null bean or any
                    // other state falls through to the page-based toasts.
                    if (null != mRewardRecordBean && mRewardRecordBean.state.equals("1") && mRewardRecordBean.data != null) {
                        view.showRewardRecords(mRewardRecordBean);
                        view.hideLoading();
                    } else if (pageIndex == 0) {
                        view.showRecordToast("打赏记录数据为空");
                        view.hideLoading();
                    } else {
                        view.showRecordToast("没有更多啦");
                        view.hideLoading();
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (view != null) {
                        view.showRecordError(message);
                        view.hideLoading();
                    }
                }
            });
        }
    }

    public void detachView() {
        view = null;
    }
}
