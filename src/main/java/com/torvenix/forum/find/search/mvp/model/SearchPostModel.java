/*
 * Supplies the post search model by forwarding each call to a Retrofit service. Searching and
 * liking go through ISearchService, and play-time reports go through IForumService. Both service
 * proxies are built once in the constructor from the shared Retrofit instance. Each method returns
 * the service's Observable untouched, leaving thread scheduling and subscription to the presenter.
 */
package com.torvenix.forum.find.search.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.mvp.contract.SearchPostContract;
import com.torvenix.forum.find.search.serviceapi.ISearchService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchPostModel implements SearchPostContract.Model {

    public ISearchService searchService;

    public IForumService forumService;

    /**
     * Every call on this instance reuses these two proxies. Creating a new model per request would
     * build both proxies again each time.
     */
    public SearchPostModel() {
        this.searchService = RetrofitManager.getRetrofit().create(ISearchService.class);
        this.forumService = RetrofitManager.getRetrofit().create(IForumService.class);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> map) {
        return searchService.requestPraise(map);
    }

    @Override
    public Observable<ForumDataObject<List<SearchPostBean>>> searchPostList(Map<String, String> requestData) {
        return searchService.searchPostList(requestData);
    }

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> bodyRequestParams) {
        return forumService.reportPostVideoPlayTime(bodyRequestParams);
    }

    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> bodyRequestParams) {
        return forumService.reportVideoPlayTime(bodyRequestParams);
    }
}
