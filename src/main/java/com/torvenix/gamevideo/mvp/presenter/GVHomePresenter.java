/*
 * Presenter for the home video feed: it builds request parameter maps and calls the GVHomeModel's
 * Rx observables on a background scheduler. Results come back on the Android main thread and go to
 * GVHomeContract.View or to a caller-supplied HttpBack. A reply counts as successful when its
 * GVDataObject state string equals "1"; the other states take a failure path. Several reports
 * (selection, play time, download, browsing, video state) are fire and forget, with both result
 * and error ignored. The context field supplies device and channel identifiers, string resources
 * and toasts. reportVideoAction also posts an InterestRefreshEvent on the default EventBus.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.torvenix.pellanix.download.utils.CacheUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.GameVideoApplication;
import com.torvenix.gamevideo.bean.GVHomeBean;
import com.torvenix.gamevideo.bean.GVUserBehaviour;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.bean.VideoHomeDataRequest;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.gamevideo.event.InterestRefreshEvent;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.contract.GVHomeContract;
import com.torvenix.gamevideo.mvp.model.GVHomeModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The lint check is suppressed because no subscribe call in this class keeps the Disposable it
 * returns.
 */
@SuppressLint("CheckResult")
public class GVHomePresenter implements GVHomeContract.Persenter {

    /**
     * Read for the IMEI, the channel statistics number, base params, string resources, cache
     * access and toasts.
     */
    public Context context;
    /**
     * Receives every home-screen result; callbacks dereference it without a null check.
     */
    public GVHomeContract.View view;
    /**
     * Created by the constructor, so this presenter always talks to a GVHomeModel.
     */
    public GVHomeContract.Model model;

    public GVHomePresenter(Context context, GVHomeContract.View view) {
        this.view = view;
        model = new GVHomeModel();
        this.context = context;
    }

    @Override
    public void requestHomeData(VideoHomeDataRequest homeDataRequest) {
        // Built by hand rather than from GVHttpUtils.getBaseParams, so these keys are the full
        // fixed part of the request: platform "android", IMEI as the temporary user id, platform
        // id "1" and the channel statistics number.
        Map<String, String> map = new HashMap<>();
        map.put("mobile_platform", "android");
        map.put("temporary_user_id", SystemUtil.getImei(context));
        map.put("platform_id", "1");
        map.put("statistics_no", AppChannelUtils.getStatisticsNo(context));

        // A null or empty token is rewritten to "" on the caller's request object itself, so the
        // map never holds null under "token".
        if (TextUtils.isEmpty(homeDataRequest.getToken())) {
            homeDataRequest.setToken("");
        }

        map.put("token",  homeDataRequest.getToken());

        // Behaviour is sent as a JSON string from a fresh Gson only when present; otherwise the
        // "user_behaviour" key is left out entirely.
        GVUserBehaviour userBehaviour = homeDataRequest.getUser_behaviour();
        if (userBehaviour != null) {
            map.put("user_behaviour", new Gson().toJson(userBehaviour));
        }

        // The request runs on a new thread and callbacks run on the main thread, so the view may
        // touch UI directly.
        model.getVideoHomeData(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVHomeBean>>() {
                    @Override
                    public void onNext(GVDataObject<GVHomeBean> bmVideoListBeanBMDataObject) {
                        // State "1" is success: the video list and the server's updated user
                        // behaviour both come from the data payload and go to the view together.
                        if (bmVideoListBeanBMDataObject != null && bmVideoListBeanBMDataObject.getState().equals(String.valueOf(1))) {

                            GVHomeBean gvHomeBean = bmVideoListBeanBMDataObject.getData();

                            List<GameVideoHomeBean> videoHomeBeanList = gvHomeBean.getVideo_infos();

                            GVUserBehaviour userBehaviour = gvHomeBean.getUser_behaviour();

                            view.showVideoList(videoHomeBeanList, userBehaviour);

                        } else {

                            // State "0" with a message mentioning "token" means the token was
                            // refused. The cached token is cleared and the whole reply goes to
                            // showHomeData instead of the list. Any other failure, including a
                            // null reply, yields showVideoList(null, null).
                            if (null != bmVideoListBeanBMDataObject && bmVideoListBeanBMDataObject.getState().equals(String.valueOf(0))) {
                                if (null != bmVideoListBeanBMDataObject.getMsg() && bmVideoListBeanBMDataObject.getMsg().contains("token")) {
                                    SystemUserCache.Companion.setToken("");
                                    view.showHomeData(bmVideoListBeanBMDataObject);
                                } else {
                                    view.showVideoList(null, null);
                                }
                            } else {
                                view.showVideoList(null, null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parse errors are handled like a server failure, giving the
                        // view a null list and null behaviour.
                        view.showVideoList(null, null);
                    }
                });

    }

    /**
     * Sends the caller's map unchanged to the model's videoFollow call and reports the outcome
     * through httpBack, not the view.
     */
    @Override
    public void sendLike(Map<String, String> map, HttpBack httpBack) {
        model.videoFollow(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject value) {
                        // A null reply is swapped for a new GVDataObject so the state check below
                        // reads an object rather than null.
                        if (null == value) {
                            value = new GVDataObject();
                        }

                        // On success the whole reply goes to onSuccess; otherwise the server
                        // message goes to fail.
                        if (value.getState().equals(String.valueOf(1))) {
                            httpBack.onSuccess(value);
                            Log.i(GameVideoApplication.TAG, "video follow ok");
                        } else {
                            httpBack.fail(value.getMsg());
                            Log.i(GameVideoApplication.TAG, "video follow fail " + value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors pass null to fail and also show the network-error toast,
                        // unlike server-side failures, which show nothing.
                        httpBack.fail(null);
                        BMToast.show(context, context.getString(R.string.network_err));
                    }

                });

    }

    /**
     * Same flow as sendLike but against the model's videoPraise call.
     */
    @Override
    public void sendReport(Map<String, String> map, HttpBack httpBack) {
        model.videoPraise(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject value) {
                        if (null == value) {
                            value = new GVDataObject();
                        }

                        if (value.getState().equals(String.valueOf(1))) {
                            httpBack.onSuccess(value);
                            Log.i(GameVideoApplication.TAG, "video like ok");
                        } else {
                            httpBack.fail(value.getMsg());
                            Log.i(GameVideoApplication.TAG, "video like fail " + value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors here are only logged; no toast is shown, unlike sendLike.
                        httpBack.fail(null);
                        Log.i(GameVideoApplication.TAG, "video like error " + e.getMessage());
                    }
                });

    }

    /**
     * Adds video_id to the shared base params and sends them to sharingReport; the reply and any
     * error are ignored.
     */
    @Override
    public void onVideoSelected(int videoId) {
        Map<String, String> map = GVHttpUtils.getBaseParams(context);
        map.put("video_id", String.valueOf(videoId));
        model.sharingReport(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Play time goes out as text, e.g. videoId 7 and playCount 42 give video_id "7" and
     * video_second_watched "42"; the outcome is ignored.
     */
    @Override
    public void updatePlayTime(int videoId, long playCount) {
        Map<String, String> map = GVHttpUtils.getBaseParams(context);
        map.put("video_id", String.valueOf(videoId));
        map.put("video_second_watched", String.valueOf(playCount));

        model.videoPlayTime(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Only the video id, as a string, is sent; the result goes to callBack rather than the view.
     */
    @Override
    public void loadVideoShare(final int videoId, final HttpBack<VideoShareBean> callBack) {
        model.videoShareInfo(String.valueOf(videoId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<VideoShareBean>>() {
                    @Override
                    public void onNext(GVDataObject<VideoShareBean> value) {

                        // A null reply becomes an object that carries a fallback failure message,
                        // so callBack.fail receives text rather than null.
                        if (null == value) {
                            value = new GVDataObject<>();
                            value.setMsg("操作失败");
                        }

                        // Success hands only the data payload to onSuccess, not the wrapping
                        // GVDataObject.
                        if (value.getState().equals(String.valueOf(1))) {
                            callBack.onSuccess(value.getData());
                        } else {
                            callBack.fail(value.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.fail(null);
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });
    }

    /**
     * Queries the model's is_exam call with the cached token, platform id and statistics number;
     * this map is typed Map<String, Object>, and the call alone here runs on the io scheduler.
     */
    @Override
    public void loadHomeData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", SystemUserCache.getSystemUserCache().token);
        map.put("platform_id", "1");
        map.put("statistics_no", AppChannelUtils.getStatisticsNo(context));
        model.is_exam(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject gvDataObject) {

                        // A null reply is dropped with no side effect.
                        if (gvDataObject == null) {
                            return;
                        }

                        // Success stores "1" under "is_exam" followed by the cached user id, e.g.
                        // user 57 gives key "is_exam57". Nothing is written on failure, so an
                        // earlier "1" stays in the cache.
                        if (gvDataObject.getState().equals(String.valueOf(1))) {

                            CacheUtils.getInstance(context).put("is_exam" + SystemUserCache.getSystemUserCache().id, "1");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to MySubscriber's own handling; nothing else happens here.
                        super.onError(e);
                    }
                });
    }

    /**
     * Sends the video id plus the caller's type as "flag" to noInterest; position is only used to
     * tell subscribers which item the action applied to.
     */
    @Override
    public void reportVideoAction(int videoId, String type, int position) {
        Map<String, String> map = GVHttpUtils.getBaseParams(context);
        map.put("video_id", String.valueOf(videoId));
        map.put("flag", type);

        model.noInterest(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject value) {
                        // A null reply becomes an object with a fallback failure message so the
                        // else branch has text to toast.
                        if (value == null) {
                            value = new GVDataObject();
                            value.setMsg("操作失败");
                        }

                        // Success toasts a confirmation and posts an InterestRefreshEvent carrying
                        // the given position on the default EventBus; failure toasts the server
                        // message.
                        if (value.getState().equals(String.valueOf(1))) {

                            BMToast.show(context, "操作成功，将减少此类视频的推荐");

                            InterestRefreshEvent event = new InterestRefreshEvent();
                            event.setPosition(position);
                            EventBus.getDefault().post(event);

                        } else {
                            BMToast.show(context,value.getMsg() );
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });

    }

    /**
     * Sends user id, package name as app_id and video id on top of the base params to
     * downloadReport; the outcome is ignored.
     */
    @Override
    public void reportUserAction(final long userId,final int videoId, String packageName) {

        Map<String,String> params = GVHttpUtils.getBaseParams(context);
        params.put("user_id", String.valueOf(userId));
        params.put("app_id", packageName);
        params.put("video_id", String.valueOf(videoId));

        model.downloadReport(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Uses no base params: only the two caller times, passed through as given, plus the cached
     * user id and the IMEI go to userActiveReport; the outcome is ignored.
     */
    @Override
    public void reportBrowsing(String startTime, String endTime) {
        Map<String, String> map = new HashMap<>();
        map.put("create_time", startTime);
        map.put("out_time", endTime);
        map.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        map.put("imei", SystemUtil.getImei(context));

        model.userActiveReport(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Sends the cached user id, package name as app_id and video id, with no base params, to
     * userBrowsingReport; the outcome is ignored.
     */
    @Override
    public void updateVideoState(String packageName, int videoId) {

        Map<String,String> params = new HashMap<>();
        params.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        params.put("app_id", packageName);
        params.put("video_id", String.valueOf(videoId));

        model.userBrowsingReport(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
