/*
 * Carries out the video details screen's network actions. Each method builds a parameter map,
 * calls one VideoDetailsModel method, subscribes on a background scheduler and handles the result
 * on the main thread with a MySubscriber. A response counts as success only when its state equals
 * the string "1". Results then go to the view, to a caller's HttpBack, to a toast, to the local
 * cache or to an EventBus event, while the report calls ignore both result and error.
 */
package com.torvenix.forum.find.ui.mvp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.torvenix.pellanix.download.utils.CacheUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.GameVideoApplication;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.gamevideo.event.InterestRefreshEvent;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("CheckResult")
public class VideoDetailsPresenter implements VideoDetailsContract.Persenter {

    public VideoDetailsContract.View view;
    public VideoDetailsContract.Model model;
    public Context context;

    /**
     * Unlike FindPresenter, this presenter creates its model itself rather than receiving it,
     * stores the view without a null check and does not register itself with the view. The context
     * is used for base parameters, channel data, toasts, string resources and the cache, so it
     * must be non-null.
     */
    public VideoDetailsPresenter(Context mContext, VideoDetailsContract.View view) {
        this.view = view;
        this.model = new VideoDetailsModel();
        this.context = mContext;
    }

    @Override
    public void getVideoList(int start, String video_id) {
        // The base parameters come first, so the page entries below are added to them and
        // overwrite any same-named key. page_max is fixed at 10, so with start 20 the request
        // sends page_start "20" and page_max "10".
        Map<String, String> params = GVHttpUtils.getBaseParams(context);
        params.put("page_max", String.valueOf(10));
        params.put("video_id", video_id);
        params.put("page_start", String.valueOf(start));
        params.put("channelNumber", AppChannelUtils.getStatisticsNo(context));
        params.put("versionNumber", String.valueOf(AppChannelUtils.getVersionCode(context)));

        // Each request gets a fresh thread from Schedulers.newThread() rather than the io pool
        // used by FindPresenter and checkExam; callbacks still land on the main thread.
        model.getVideoListData(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<GVDataObject<List<GameVideoHomeBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GameVideoHomeBean>> listGVDataObject) {
                        // A null response, a state other than "1", or a null or empty data list
                        // all lead to showVideoList(null), as does a transport error, so the view
                        // receives either a non-empty list or null.
                        if (null != listGVDataObject && listGVDataObject.getState().equals(String.valueOf(1))) {
                            if (null != listGVDataObject.getData() && listGVDataObject.getData().size() > 0) {
                                view.showVideoList(listGVDataObject.getData());

                            } else {
                                view.showVideoList(null);
                            }
                        } else {
                            view.showVideoList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showVideoList(null);
                    }
                });

    }

    @Override
    public void followVideo(Map<String, String> params, HttpBack httpBack) {

        // The outcome goes through httpBack. onSuccess gets the whole response when state is "1",
        // and fail gets the server message otherwise. A transport error calls fail(null) and also
        // shows the network error toast.
        model.videoFollow(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        // A null response is swapped for an empty GVDataObject so the state check
                        // below has an object to read.
                        if (null==gvDataObject){
                            gvDataObject=new GVDataObject();
                        }
                        if (gvDataObject.getState().equals(String.valueOf(1))) {
                            httpBack.onSuccess(gvDataObject);
                            Log.i(GameVideoApplication.TAG,"video follow ok");
                        } else {
                            httpBack.fail(gvDataObject.getMsg());
                            Log.i(GameVideoApplication.TAG,"video follow fail "+gvDataObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        httpBack.fail(null);
                        BMToast.show(context,context.getString(R.string.network_err));
                    }
                });

    }

    @Override
    public void praiseVideo(Map<String, String> params, HttpBack httpBack) {

        // This follows the same flow as followVideo, except that a transport error is only logged
        // with its message and no toast is shown.
        model.videoPraise(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        if (null==gvDataObject){
                            gvDataObject=new GVDataObject();
                        }
                        if (gvDataObject.getState().equals(String.valueOf(1))) {
                            httpBack.onSuccess(gvDataObject);
                            Log.i(GameVideoApplication.TAG,"video like ok");
                        } else {
                            httpBack.fail(gvDataObject.getMsg());
                            Log.i(GameVideoApplication.TAG,"video like fail "+gvDataObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        httpBack.fail(null);
                        Log.i(GameVideoApplication.TAG,"video like error "+e.getMessage());
                    }
                });

    }

    @Override
    public void reportSharing(int video_id) {
        // The share report's response and any error are both ignored, so the caller gets no
        // feedback.
        Map<String, String> params = GVHttpUtils.getBaseParams(context);
        params.put("video_id", String.valueOf(video_id));
        model.sharingReport(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject gvDataObject) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    @Override
    public void reportPlayTime(int video_id, long time) {
        // The play-time report names the video as relationId rather than video_id and sends
        // relationType and playPositionType, both fixed at "1". time is sent unchanged as
        // videoSecondWatched, so 95 becomes "95".
        Map<String, String> params = GVHttpUtils.getBaseParams(context);
        params.put("relationId", String.valueOf(video_id));
        params.put("relationType", "1");
        params.put("playPositionType", "1");
        params.put("videoSecondWatched", String.valueOf(time));
        model.videoPlayTime(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject gvDataObject) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void getVideoShareInfo(int id, HttpBack<VideoShareBean> httpBack) {

        // The int id is sent as a string. On success the caller receives only the VideoShareBean
        // payload rather than the wrapper, unlike followVideo and praiseVideo.
        model.videoShareInfo(String.valueOf(id)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<GVDataObject<VideoShareBean>>() {
                    @Override
                    public void onNext(GVDataObject<VideoShareBean> gvDataObject) {

                        // A null response becomes a fresh object carrying the default failure
                        // message, which is what fail() receives if that object's state is not
                        // "1".
                        if (null == gvDataObject) {
                            gvDataObject = new GVDataObject();
                            gvDataObject.setMsg("操作失败");
                        }
                        if (gvDataObject.getState().equals(String.valueOf(1))) {
                            httpBack.onSuccess(gvDataObject.getData());
                        } else {
                            httpBack.fail(gvDataObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error shows the network error toast but calls neither
                        // onSuccess nor fail, so the caller's HttpBack is not notified.
                        BMToast.show(context,context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void checkExam() {
        // This request does not use the base parameters. It sends only the cached token, a
        // platform_id fixed at "1" and the statistics channel number, and it subscribes on the io
        // scheduler.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SystemUserCache.getSystemUserCache().token);
        map.put("platform_id", "1");
        map.put("statistics_no", AppChannelUtils.getStatisticsNo(context));
        model.is_exam(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<GVDataObject>() {
            @Override
            public void onNext(GVDataObject gvDataObject) {
                if (null == gvDataObject) return;
                if (gvDataObject.getState().equals(String.valueOf(1))) {
                    // On success the flag "1" is stored under a key built from "is_exam" and the
                    // user id, so for user 42 the key is "is_exam42". Any other state, or a null
                    // response, leaves the cache unchanged.
                    CacheUtils.getInstance(context).put("is_exam" + SystemUserCache.getSystemUserCache().id, "1");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors go to MySubscriber's own handling, and nothing is cached.
                super.onError(e);
            }
        });
    }

    @Override
    public void noInterest(int video_id, String flag,int position) {
        // flag is passed through unchanged; position is never sent and is only used in the refresh
        // event on success.
        Map<String, String> params = GVHttpUtils.getBaseParams(context);
        params.put("video_id", String.valueOf(video_id));
        params.put("flag", flag);
        model.noInterest(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject gvDataObject) {

                        if (null == gvDataObject) {
                            gvDataObject = new GVDataObject();
                            gvDataObject.setMsg("操作失败");
                        }
                        if (gvDataObject.getState().equals(String.valueOf(1))) {
                            // On state "1", a success toast appears and an InterestRefreshEvent
                            // carrying position is posted on the default EventBus. Otherwise the
                            // server message is toasted, or the default failure message when the
                            // response was null.
                            BMToast.show(context,"操作成功，将减少此类视频的推荐");
                            InterestRefreshEvent mInterestRefreshEvent = new InterestRefreshEvent();
                            mInterestRefreshEvent.setPosition(position);
                            EventBus.getDefault().post(mInterestRefreshEvent);
                        } else {
                            BMToast.show(context,gvDataObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context,context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void reportDownload(long userId, int video_id, String app_id) {
        // The download report sends the base parameters plus the user, app and video ids, with
        // userId and video_id turned into strings; the response and any error are ignored.
        Map<String, String> params = GVHttpUtils.getBaseParams(context);
        params.put("user_id", String.valueOf(userId));
        params.put("app_id", app_id);
        params.put("video_id", String.valueOf(video_id));
        model.downloadReport(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject gvDataObject) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void reportUserActive(String create, String out) {
        // Unlike most requests, this one starts from an empty HashMap instead of the base
        // parameters. It adds the current user id from SystemUserCache and the IMEI read through
        // SystemUtil, and the two time strings are sent exactly as given.
        Map<String, String> params = new HashMap<>();
        params.put("create_time", create);
        params.put("out_time", out);
        params.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        params.put("imei", SystemUtil.getImei(context));
        model.userActiveReport(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    @Override
    public void reportUserBrowsing(String app_id, int video_id) {
        // This map is also built without the base parameters: only the user id, app id and video
        // id are sent, and the result is discarded.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        params.put("app_id", app_id);
        params.put("video_id", String.valueOf(video_id));

        model.userBrowsingReport(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject o) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

}
