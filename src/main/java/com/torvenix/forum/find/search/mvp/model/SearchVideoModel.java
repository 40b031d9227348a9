/*
 * Supplies the video search model by forwarding each call to a Retrofit service. Video search and
 * liking go through ISearchService, and both play-time reports go through IForumService. The two
 * proxies are created once in the constructor from the shared Retrofit instance. Each method
 * returns the service Observable as is, so threading and subscription are left to the presenter.
 */
package com.torvenix.forum.find.search.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;
import com.torvenix.forum.find.search.mvp.contract.SearchVideoContract;
import com.torvenix.forum.find.search.serviceapi.ISearchService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchVideoModel implements SearchVideoContract.Model {

    public ISearchService searchService;

    public IForumService forumService;

    /**
     * Building the proxies once lets every request made through this instance share them. A fresh
     * model per request would create both again.
     */
    public SearchVideoModel() {
        this.searchService = RetrofitManager.getRetrofit().create(ISearchService.class);
        this.forumService = RetrofitManager.getRetrofit().create(IForumService.class);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> map) {
        return searchService.requestPraise(map);
    }

    @Override
    public Observable<ForumDataObject<List<SearchVideoBean>>> searchVideoList(Map<String, String> requestData) {
        return searchService.searchVideoList(requestData);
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
