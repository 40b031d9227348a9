/*
 * Defines the view, presenter and model roles for searching videos, liking a result and reporting
 * video play time. It has the same shape as the post search contract, with SearchVideoBean
 * results. The presenter subscribes to each model Observable and reports back to the view through
 * the show methods on the main thread.
 */
package com.torvenix.forum.find.search.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SearchVideoContract {

    interface View extends BaseView<Presenter> {

        void showError(String errorMsg);

        void showNoMoreData();

        void showNoDataView();

        void showLoadingView();

        void showLoadMoreError();

        /**
         * isFirstPage is true only for the page requested with page_start "0".
         */
        void showSearchVideos(boolean isFirstPage, List<SearchVideoBean> homePageBeans);

    }

    interface Presenter {

        /**
         * The listener receives the PraiseBean on success and null on failure. A null listener is
         * allowed.
         */
        void requestPraise(Map<String, String> map, OnClickResultlistener<PraiseBean> requestPraiseListener);

        void searchVideoList(Map<String, String> requestData);

        void reportPostVideoPlayTime(Map<String, String> bodyRequestParams);

        void reportVideoPlayTime(Map<String, String> bodyRequestParams);
    }

    interface Model {

        Observable<PraiseBean> requestPraise(Map<String, String> map);

        Observable<ForumDataObject<List<SearchVideoBean>>> searchVideoList(Map<String, String> requestData);

        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> bodyRequestParams);

        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> bodyRequestParams);

    }

}
