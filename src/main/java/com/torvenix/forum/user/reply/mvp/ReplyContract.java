/*
 * Declares the roles of the reply-list screen. The Model returns RxJava streams for the user's
 * reply posts and for a praise request. The Presenter runs those requests. The View is put into a
 * display state depending on whether the first page or a later page succeeded, came back empty or
 * failed.
 */
package com.torvenix.forum.user.reply.mvp;

import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.reply.bean.ReplyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ReplyContract {
    interface View extends BaseView<Presenter> {
        //显示数据正常的view
        void showReplyPosts(boolean refresh, List<ReplyBean> ReplyBeans);

        //显示error view
        void showErrorView();

        //显示无数据
        void showNoDataView();

        //显示加载更多时出错
        void showLoadMoreError();

        /**
         * Called when a later page, not the first, comes back with no items.
         */
        void showLoadMoreEmpty();

        //显示加载的view
        void showLoadingView();

    }

    interface Model {
        //获取我的回帖
        Observable<ForumDataObject<List<ReplyBean>>> getReplyPostList(Map<String, String> paramsMap);

        Observable<PraiseBean> requestPraise(Map<String, String> params);
    }

    interface Presenter extends BasePresenter {
        //获取我的回帖
        void getReplyPostList(Map<String, String> paramsMap);

        /**
         * The listener receives the praise result, or null when the request fails.
         */
        void requestPraise(Map<String, String> paramsMap, OnClickResultlistener<PraiseBean> listener);
    }
}
