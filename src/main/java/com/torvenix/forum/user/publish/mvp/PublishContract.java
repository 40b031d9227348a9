/*
 * Declares the paged publish-list screen. The View shows a first page, further pages, and separate
 * no-data, loading, error, no-more and load-more-error states. The Model exposes the list request,
 * two play-time reports and a praise request. The View receives its Presenter through BaseView,
 * and the Presenter extends BasePresenter.
 */
package com.torvenix.forum.user.publish.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.user.publish.bean.PublishBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface PublishContract {
    interface View extends BaseView<Presenter> {
        /**
         * isRefresh is true for the first page (page_start "0") and false for later pages.
         */
        void showPublishList(boolean isRefresh,List<PublishBean> listData);
        void showNoDataView();
        void showLoadingView();
        void showErrorView();
        void showNoMoreData();
        void showLoadMoreError();
    }

    interface Model{
        Observable<ForumDataObject<List<PublishBean>>> getPublishPostList(Map<String, String> params);
        /**
         * 上报视频播放时间
         */
        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> parmas);

        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params);
        Observable<PraiseBean> requestPraise(Map<String,String>ps);
    }

    interface Presenter extends BasePresenter{
        void getPublishPostList(Map<String, String> params);
        /**
         * 上报视频的播放时长
         */
        void reportPostVideoPlayTime(Map<String, String> parmas);
        void reportVideoPlayTime(Map<String, String> parmas);
        /**
         * The praise result goes to the listener instead of a View method, and the listener
         * receives null on failure.
         */
        void requestPraise(Map<String,String>ps, OnClickResultlistener<PraiseBean> el);
    }
}
