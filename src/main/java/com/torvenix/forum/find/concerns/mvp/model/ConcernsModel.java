/*
 * Supplies the Model side of ConcernsContract by turning each call into a Retrofit request. List
 * and praise calls go to IConcernsService, and both video play-time reports go to IForumService.
 * Parameter maps pass through unchanged, and no scheduler is set here, so the subscriber decides
 * the threading.
 */
package com.torvenix.forum.find.concerns.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import com.torvenix.forum.find.concerns.mvp.contract.ConcernsContract;
import com.torvenix.forum.find.concerns.serviceapi.IConcernsService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ConcernsModel implements ConcernsContract.Model {

    public IConcernsService concernsService;
    public IForumService forumService;

    /**
     * Both service proxies are created from the one Retrofit instance that RetrofitManager
     * returns, so they share its base URL and converter setup.
     */
    public ConcernsModel() {
        concernsService = RetrofitManager.getRetrofit().create(IConcernsService.class);
        forumService = RetrofitManager.getRetrofit().create(IForumService.class);
    }

    @Override
    public Observable<ForumDataObject<List<ConcernsBean>>> getConcernsPostList(Map<String, String> map) {
        return concernsService.getConcernsPostList(map);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> map) {
        return concernsService.requestPraise(map);
    }

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> map) {
        return forumService.reportPostVideoPlayTime(map);
    }

    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> map) {
        return forumService.reportVideoPlayTime(map);
    }
}
