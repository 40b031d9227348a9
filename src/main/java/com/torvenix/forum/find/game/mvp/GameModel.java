/*
 * Forwards each GameContract.Model call unchanged to a Retrofit-built IForumService and returns
 * its Observable with no threading or error handling added. Scheduling and state checks are left
 * to GamePresenter.
 */
package com.torvenix.forum.find.game.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class GameModel implements GameContract.Model {

    /**
     * Created once in the constructor and shared by all four calls. It is public and not final, so
     * other code can replace it.
     */
    public IForumService forumService;

    public GameModel() {
        // create returns a proxy implementing IForumService whose methods perform the HTTP calls
        // declared on that interface.
        forumService = RetrofitManager.getRetrofit().create(IForumService.class);
    }

    @Override
    public Observable<ForumDataObject<List<GameBean>>> getGamePostList(Map<String, String> paramsMap) {
        return forumService.getGamePostList(paramsMap);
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
    public Observable<PraiseBean> requestPraise(Map<String, String> praiseParamsMap) {
        return forumService.requestPraise(praiseParamsMap);
    }
}
