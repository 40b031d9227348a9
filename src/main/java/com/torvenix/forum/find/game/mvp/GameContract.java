/*
 * Declares the model, presenter and view roles of the game post screen. The model returns RxJava
 * Observables for forum requests, the presenter subscribes to them and drives the view, and the
 * view renders posts or an empty, error or loading state. The view receives its presenter through
 * setPresenter from BaseView.
 */
package com.torvenix.forum.find.game.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.game.bean.GameBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface GameContract {

    interface Model {

        /**
         * The result wraps a list of GameBean with a state, and GamePresenter accepts only state
         * "1" as success.
         */
        Observable<ForumDataObject<List<GameBean>>> getGamePostList(Map<String, String> paramsMap);

        //视频播放进度上报服务端
        Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> paramsMap);

        Observable<GVDataObject> reportVideoPlayTime(Map<String, String> reportMap);

        //点赞和取消点赞接口
        Observable<PraiseBean> requestPraise(Map<String, String> praiseParamsMap);
    }

    interface Presenter extends BasePresenter {

        void getGamePostList(Map<String, String> paramsMap);

        //视频播放进度上报服务端
        void reportPostVideoPlayTime(Map<String, String> paramsMap);

        void reportVideoPlayTime(Map<String, String> reportMap);
        //点赞和取消点赞接口
        void requestPraise(Map<String, String> praiseParamsMap, OnClickResultlistener<PraiseBean> result);
    }

    interface View extends BaseView<Presenter> {

        /**
         * isRefresh is true when the request asked for the first page (page_start "0") and false
         * for every load-more page.
         */
        void showGamePosts(boolean isRefresh, List<GameBean> posts);

        void showErrorView();

        void showLoadingView();

        void showNoDataView();

        void showLoadMoreErrorView();

        void showLoadMoreNoDataView();

    }
}
