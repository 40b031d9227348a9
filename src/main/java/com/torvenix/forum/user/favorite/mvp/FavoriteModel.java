/*
 * Implements the favorites Model by forwarding each query map to one of two Retrofit-built
 * services. The favorite list and praise go to IFavoriteService, and both play-time reports go to
 * IForumService. Each Observable is returned without added scheduling or checks, so threading and
 * result handling are left to the presenter.
 */
package com.torvenix.forum.user.favorite.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import com.torvenix.forum.user.favorite.serviceapi.IFavoriteService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class FavoriteModel implements FavoriteContract.Model {

    /**
     * Handles favorites-specific calls, namely the post list and praise.
     */
    public IFavoriteService favoriteService = RetrofitManager.getInstance().create(IFavoriteService.class);
    /**
     * Handles the shared forum calls, namely both video play-time reports.
     */
    public IForumService forumService = RetrofitManager.getInstance().create(IForumService.class);

    @Override
    public Observable<ForumDataObject<List<FavoriteBean>>> getFavoritePostList(Map<String, String> map) {
        return favoriteService.getFavoritePostList(map);
    }

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> map) {
       // Only the reply type differs from reportVideoPlayTime; both go through the forum service.
       return forumService.reportPostVideoPlayTime(map);
    }

    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> map) {
        return forumService.reportVideoPlayTime(map);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> map) {
        return favoriteService.requestPraise(map);
    }
}
