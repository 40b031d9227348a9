/*
 * Declares the three roles of the concerns feature. Model returns RxJava Observables for the post
 * list, the praise request and two video play-time reports, each taking its request parameters as
 * a string map. Presenter exposes the same operations and subscribes to them. View renders the
 * outcome, choosing among list, loading, error, empty, end-of-list and load-more error states.
 */
package com.torvenix.forum.find.concerns.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 关注广场
 */
public interface ConcernsContract {

    interface Model {

        Observable<ForumDataObject<List<ConcernsBean>>> getConcernsPostList(Map<String, String> map);

        Observable<PraiseBean> requestPraise(Map<String, String> map);

        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> map);

        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> map);
    }

    interface View extends BaseView<Presenter> {
        /**
         * ConcernsPresenter passes isReset true for rows from the first page (page_start "0") and
         * false for rows from any later page.
         */
        void showConcerns(boolean isReset, List<ConcernsBean> bannerBeans);

        void showLoadingView();

        void showErrorView();

        void showNoDataView();

        void showNoMoreData();

        void showLoadMoreErrorView();

    }

    interface Presenter extends BasePresenter {
        void getConcernsPostList(Map<String, String> map);

        void reportPostVideoPlayTime(Map<String, String> map);

        void reportVideoPlayTime(Map<String, String> map);

        /**
         * ConcernsPresenter calls the listener with the praise result, or with null when the
         * request fails.
         */
        void requestPraise(Map<String, String> map, OnClickResultlistener<PraiseBean> listener);
    }
}
