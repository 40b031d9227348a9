/*
 * Adapts ResourcesContract.Model to a Retrofit-built IForumService. Every method passes its
 * parameter map straight through and returns the service's Observable unchanged, leaving
 * threading, state checks and view updates to ResourcesPresenter.
 */
package com.torvenix.forum.find.resources.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ResourcesModel implements ResourcesContract.Model {

    /**
     * Created once in the constructor and shared by all five calls. It is public and not final, so
     * other code can replace it.
     */
    public IForumService forumService;

    public ResourcesModel() {
        // create returns a proxy implementing IForumService whose methods perform the HTTP calls
        // declared on that interface.
        forumService = RetrofitManager.getRetrofit().create(IForumService.class);
    }

    @Override
    public Observable<ForumDataObject<List<ResourcesBulletinBean>>> getResourcesBulletin(Map<String, String> paramsMap) {
        return forumService.getResourcesBulletin(paramsMap);
    }

    @Override
    public Observable<ForumDataObject<ResourcesBean>> getResourcesList(Map<String, String> paramsMap) {
        return forumService.getResourcesList(paramsMap);
    }

    //视频播放进度上报服务端
    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> paramsMap) {
        return forumService.reportPostVideoPlayTime(paramsMap);
    }

    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> reportMap) {
        return forumService.reportVideoPlayTime(reportMap);
    }

    //点赞和取消点赞接口
    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> paramsMap) {
        return forumService.requestPraise(paramsMap);
    }
}
