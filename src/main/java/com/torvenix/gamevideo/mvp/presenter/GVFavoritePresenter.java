/*
 * Presenter for a list of liked videos: it fetches the list, changes a like and reports watched
 * time, each through GVFavoriteModel on a new thread with replies handled on the main thread. List
 * and like replies reach the view whenever they are non-null, whatever their state, and errors
 * pass null instead. Play-time reports are fire-and-forget, ignoring both the result and any
 * error.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVFavoriteBean;
import com.torvenix.gamevideo.mvp.contract.GVMyFavoriteContract;
import com.torvenix.gamevideo.mvp.model.GVFavoriteModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 游戏小视频（我的喜欢）的Persenter
 */

public class GVFavoritePresenter implements GVMyFavoriteContract.Presenter {
    public GVMyFavoriteContract.View view;
    /**
     * Only used by updatePlayTime to build the token-bearing parameter map.
     */
    public Context context;
    public GVMyFavoriteContract.Model model;


    public GVFavoritePresenter(Context context, GVMyFavoriteContract.View view) {
        this.view = view;
        this.model = new GVFavoriteModel();
        this.context = context;
    }

    @Override
    public void getFavoriteBeanList(Map<String, String> map) {
        model.getFavoriteBeanList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVFavoriteBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVFavoriteBean>> object) {
                        // Both branches pass the data, so the state does not change what the view
                        // gets; a null reply calls nothing.
                        if (object != null && object.getState().equals(String.valueOf(1))) {
                            view.showFavoriteList(object.getData());
                        } else if (object != null) {
                            view.showFavoriteList(object.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFavoriteList(null);
                    }
                });
    }

    @Override
    public void alterLike(Map<String, String> map) {
        model.alterLike(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject object) {
                        // A null like reply skips the view, while an error passes null to
                        // onLikeResult.
                        if (object != null) {
                            view.onLikeResult(object);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLikeResult(null);
                    }
                });
    }

    @Override
    public void updatePlayTime(int videoId, long videoTotalTime) {
        // Sends the video id and the given time as video_second_watched, e.g. an id of 42 and a
        // time of 95 are sent as "42" and "95".
        Map<String, String> params = GVHttpUtils.getParamsWithToken(context);
        params.put("video_id", String.valueOf(videoId));
        params.put("video_second_watched", String.valueOf(videoTotalTime));
        model.videoPlayTime(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    // Both handlers are empty: the reply and any error are dropped, and the view
                    // is never told.
                    @Override
                    public void onNext(GVDataObject object) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
