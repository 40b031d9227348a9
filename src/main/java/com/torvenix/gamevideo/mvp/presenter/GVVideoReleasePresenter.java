/*
 * Loads upload settings and sends a video either as a saved draft or as a publish request.
 * resetForm asks for the cached user's upload info and shows it. submitVideo builds the draft
 * fields itself, while uploadVideo sends a map built by the caller. All three run on the io
 * scheduler and deliver on the main thread. Draft and publish both report through
 * showReleaseResult, so the view gets the same callback for either and cannot tell which request
 * it came from.
 */
package com.torvenix.gamevideo.mvp.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVUploadInfo;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.mvp.contract.GVVideoReleaseContract;
import com.torvenix.gamevideo.mvp.model.GVVideoReleaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GVVideoReleasePresenter implements GVVideoReleaseContract.Persenter {
    public GVVideoReleaseContract.View view;
    public GVVideoReleaseContract.Model model;

    public GVVideoReleasePresenter(GVVideoReleaseContract.View view) {
        this.view = view;
        this.model = new GVVideoReleaseModel();
    }

    @Override
    public void resetForm() {
        // The user id is read from SystemUserCache at call time and sent as text.
        model.getUploadInfo(String.valueOf(SystemUserCache.getSystemUserCache().id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<GVUploadInfo>>() {
                    @Override
                    public void onNext(DataObject<GVUploadInfo> gvUploadInfo) {
                        // This response type is DataObject, so success is an int status of 1 and
                        // the payload comes from getContent rather than getData.
                        if (gvUploadInfo != null && gvUploadInfo.getStatus()==1) {
                            view.showUploadInfo(gvUploadInfo.getContent());
                        } else {
                            view.showUploadInfo(null);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first, and then the view is told
                        // with null.
                        super.onError(e);
                        view.showUploadInfo(null);
                    }
                });
    }

    @Override
    public void submitVideo(String videoUrl, String title, String appName, String appId, String statisticsNo, String videoCoverImg, int width, int height, long duration) {
        // Values are Objects, so width and height go in as Integer and duration as Long rather
        // than as text. The token comes straight from the cached user, and platform_id is fixed at
        // "1".
        Map<String, Object> map = new HashMap<>();
        map.put("token", SystemUserCache.getSystemUserCache().token);
        map.put("platform_id", "1");
        map.put("statistics_no", statisticsNo);
        map.put("video_url", videoUrl);
        map.put("app_id", appId);
        map.put("app_name", appName);
        map.put("title", title);
        map.put("width", width);
        map.put("height", height);
        map.put("duration", duration);
        map.put("video_cover_img", videoCoverImg);

        model.saveDraft(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        // The raw response is passed on without a state check, null included, so
                        // the view decides success; an error also gives null.
                        view.showReleaseResult(gvDataObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showReleaseResult(null);
                    }
                });
    }

    @Override
    public void uploadVideo(Map<String, Object> map) {
        // The map goes to the model as given, and nothing is added here, the token included.
        model.publishVideo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        view.showReleaseResult(gvDataObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showReleaseResult(null);
                    }
                });
    }

}
