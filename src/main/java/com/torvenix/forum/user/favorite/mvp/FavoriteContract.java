/*
 * Declares the favorites screen roles: a Model returning Observables for the paged favorite-post
 * list, two video play-time reports and a praise request, and a Presenter with one method for
 * each. The View only shows paged favorite results and their loading, error and empty states.
 * Praise results go to a per-call listener instead of the View.
 */
package com.torvenix.forum.user.favorite.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface FavoriteContract {

    interface View extends BaseView<FavoriteContract.Presenter> {
        void showLoadingView();

        /**
         * 无网络或者服务器异常
         */
        void showErrorView();

        /**
         * 服务器没有返回数据
         */
        void showNoDataView();

        /**
         * 加载更多异常或者没有数据
         */
        void showLoadMoreErrorView();

        void showLoadMoreNoDataView();

        /**
         * Receives only the unwrapped list, never the response wrapper; isFirstLoad is true when
         * the request's "page_start" was "0".
         */
        void showFavoritePostList(boolean isFirstLoad, List<FavoriteBean> data);

    }

    interface Presenter extends BasePresenter {
        void getFavoritePostList(Map<String, String> map);

        void reportPostVideoPlayTime(Map<String, String> map);

        void reportVideoPlayTime(Map<String, String> map);

        /**
         * The listener gets the PraiseBean on success or null on failure, and may itself be null.
         */
        void requestPraise(Map<String, String> map, OnClickResultlistener<PraiseBean> onClickResultlistener);
    }

    interface Model {
        Observable<ForumDataObject<List<FavoriteBean>>> getFavoritePostList(Map<String, String> map);

        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> map);

        /**
         * Returns a different wrapper type than the post-video report, because it is served by
         * another endpoint.
         */
        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> map);

        Observable<PraiseBean> requestPraise(Map<String, String> map);
    }

}
