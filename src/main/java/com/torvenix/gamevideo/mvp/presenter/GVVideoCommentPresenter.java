/*
 * Sends the requests behind a video's details page: details, comments, follows, likes and several
 * reports. Each method builds or takes a parameter map, calls one model method on a new thread and
 * observes on the main thread. Details and comment results go to the view, and follow and like
 * results go to a caller's HttpBack. Play time, browsing and the replyToComment report are sent
 * with empty handlers, so their outcome reaches no one. Methods that build their own maps use the
 * stored context for the token parameters and for toasts.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.GameVideoApplication;
import com.torvenix.gamevideo.bean.GVVideoDetailsBean;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.contract.GVVideoCommentContract;
import com.torvenix.gamevideo.mvp.model.GVVideoCommentModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GVVideoCommentPresenter implements GVVideoCommentContract.Presenter {
    public GVVideoCommentContract.View view;
    public GVVideoCommentContract.Model model;
    public Context context;

    public GVVideoCommentPresenter(Context context, GVVideoCommentContract.View view) {
        this.view = view;
        model = new GVVideoCommentModel();
        this.context = context;
    }

    @Override
    public void getVideoDetailsInfo(Map<String, String> map) {
        // Only onNext is overridden here, so a failed request is left to MySubscriber's own
        // onError and the view is not told. A null response or a state other than "1" gives the
        // view null.
        model.getVideoDetailsInfo(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<GVDataObject<GVVideoDetailsBean>>() {
            @Override
            public void onNext(GVDataObject<GVVideoDetailsBean> gvVideoDetailsBeanGVDataObject) {
                if (gvVideoDetailsBeanGVDataObject != null && gvVideoDetailsBeanGVDataObject.getState().equals(String.valueOf(1))) {
                    GVVideoDetailsBean videoDetailsBean = gvVideoDetailsBeanGVDataObject.getData();
                    view.showVideoDetails(videoDetailsBean);
                } else {
                    view.showVideoDetails(null);
                }
            }
        });
    }

    @Override
    public void sendComment(Map<String, String> map) {
        model.sendComment(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<GVDataObject>() {
            @Override
            public void onNext(GVDataObject gvDataObject) {
                // The response is passed on whatever its state, so the view reads success from it.
                // A null response and an error both reach the view as null.
                if (gvDataObject != null) {
                    view.showCommentResult(gvDataObject);
                } else {
                    view.showCommentResult(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showCommentResult(null);
            }
        });
    }

    @Override
    public void reportPlayTime(int videoId, long watchedSeconds) {
        // The video id and watched seconds are sent as text, so videoId 42 with 90 seconds sends
        // "42" and "90".
        Map<String, String> map = GVHttpUtils.getParamsWithToken(context);
        map.put("video_id", String.valueOf(videoId));
        map.put("video_second_watched", String.valueOf(watchedSeconds));

        // Both handlers are empty, so the report is sent and any result or error is dropped.
        model.videoPlayTime(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<GVDataObject>() {
            @Override
            public void onNext(GVDataObject gvDataObject) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void requestWithCallback(Map<String, String> map, final HttpBack callback) {
        model.videoFollow(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<GVDataObject>() {
            @Override
            public void onNext(GVDataObject gvDataObject) {
                // A null response becomes an empty object with no message, so the else branch
                // passes its message, possibly null, to callback.fail.
                if (gvDataObject == null) {
                    gvDataObject = new GVDataObject<>();
                }
                if (gvDataObject.getState().equals(String.valueOf(1))) {
                    callback.onSuccess(gvDataObject);
                    Log.i(GameVideoApplication.TAG, "video follow ok");
                } else {
                    callback.fail(gvDataObject.getMsg());
                    Log.i(GameVideoApplication.TAG, "video follow fail " + gvDataObject.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // fail receives null to mark a transport error apart from a server failure
                // message, and the user also sees the network error toast.
                callback.fail(null);
                BMToast.show(context, context.getString(R.string.network_err));
            }
        });
    }

    @Override
    public void followVideo(String appId, int videoId) {
        Map<String, String> map = GVHttpUtils.getParamsWithToken(context);
        // The user id comes from the cached system user, not from a parameter. The request goes to
        // model.userBrowsingReport and its response is ignored.
        map.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        map.put("app_id", appId);
        map.put("video_id", String.valueOf(videoId));

        model.userBrowsingReport(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<GVDataObject>() {
            @Override
            public void onNext(GVDataObject gvDataObject) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void replyToComment(long userId, int videoId, String appId) {
        // A plain HashMap is used, so unlike the other builders this request carries no token
        // parameters. It goes to model.downloadReport with the given user, app and video ids.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        map.put("app_id", appId);
        map.put("video_id", String.valueOf(videoId));

        model.downloadReport(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<GVDataObject>() {
            @Override
            public void onNext(GVDataObject gvDataObject) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void sendWithCallback(Map<String, String> map, final HttpBack callback) {
        // Follows the same pattern as requestWithCallback but calls model.videoPraise. On error
        // the callback gets null and the error is logged, with no toast.
        model.videoPraise(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<GVDataObject>() {
            @Override
            public void onNext(GVDataObject gvDataObject) {
                if (gvDataObject == null) {
                    gvDataObject = new GVDataObject<>();
                }
                if (gvDataObject.getState().equals(String.valueOf(1))) {
                    callback.onSuccess(gvDataObject);
                    Log.i(GameVideoApplication.TAG, "video like ok");
                } else {
                    callback.fail(gvDataObject.getMsg());
                    Log.i(GameVideoApplication.TAG, "video like fail " + gvDataObject.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.fail(null);
                Log.i(GameVideoApplication.TAG, "video like error " + e.getMessage());
            }
        });
    }
}
