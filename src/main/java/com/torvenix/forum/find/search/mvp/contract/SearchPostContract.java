/*
 * Defines the view, presenter and model roles for searching posts, liking a result and reporting
 * video play time. The presenter asks the model for an Observable and answers on the main thread
 * with one of the view's show methods. The view receives its presenter through setPresenter from
 * BaseView.
 */
package com.torvenix.forum.find.search.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SearchPostContract {

    interface View extends BaseView<Presenter> {

        void showError(String errorMsg);

        void showNoMoreData();

        void showNoDataView();

        void showLoadingView();

        void showLoadMoreError();

        /**
         * isFirstPage is true only for the page the presenter requested with page_start "0".
         */
        void showSearchPosts(boolean isFirstPage, List<SearchPostBean> homePageBeans);

    }

    interface Presenter {

        /**
         * The listener receives the PraiseBean on success and null on failure. The listener itself
         * may be null.
         */
        void requestPraise5(Map<String, String> map, OnClickResultlistener<PraiseBean> requestPraiseListener);

        void searchPostList(Map<String, String> requestData);

        void reportPostVideoPlayTime(Map<String, String> bodyRequestParams);

        void reportVideoPlayTime(Map<String, String> bodyRequestParams);
    }

    interface Model {

        Observable<PraiseBean> requestPraise(Map<String, String> map);

        Observable<ForumDataObject<List<SearchPostBean>>> searchPostList(Map<String, String> requestData);

        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> bodyRequestParams);

        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> bodyRequestParams);

    }

}
