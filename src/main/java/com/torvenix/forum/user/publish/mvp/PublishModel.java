/*
 * Backs PublishContract with two services from RetrofitManager: IPublishService serves the publish
 * list and praise requests, and IForumService serves the two play-time reports. Each method
 * forwards the params map and returns the stream unsubscribed; the presenter chooses threads and
 * subscribes.
 */
package com.torvenix.forum.user.publish.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.forum.user.publish.bean.PublishBean;
import com.torvenix.forum.user.publish.serviceapi.IPublishService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class PublishModel implements PublishContract.Model {

    public IPublishService publishService;
    public IForumService forumService;



    public PublishModel(){
        // Both services are created once, here, from the shared RetrofitManager instance, and
        // every call on this model reuses them.
        publishService = RetrofitManager.getInstance().create(IPublishService.class);
        forumService = RetrofitManager.getInstance().create(IForumService.class);
    }

    @Override
    public Observable<ForumDataObject<List<PublishBean>>> getPublishPostList(Map<String, String> params) {
        return publishService.getPublishPostList(params);
    }

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> parmas) {
        // The map, named parmas here, is forwarded unchanged; the model does no validation.
        return forumService.reportPostVideoPlayTime(parmas);
    }

    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params) {
        return forumService.reportVideoPlayTime(params);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> ps) {
        return publishService.requestPraise(ps);
    }
}
