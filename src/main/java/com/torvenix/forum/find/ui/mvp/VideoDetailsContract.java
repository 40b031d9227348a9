/*
 * Groups the view, presenter and model types for the video details screen. The presenter turns
 * screen events into parameter maps for the model's Flowable calls. In the shown implementation,
 * list results go to the view, follow, praise and share-info results go back through a
 * caller-supplied HttpBack, and the report calls return nothing to the caller.
 */
package com.torvenix.forum.find.ui.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.gamevideo.interfaces.HttpBack;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class VideoDetailsContract {

    public interface View {
        void showVideoList(List<GameVideoHomeBean> list);
    }

    public interface Persenter {
        void reportSharing(int video_id);

        void reportPlayTime(int video_id, long time);

        void getVideoShareInfo(int video_id, HttpBack<VideoShareBean> httpBack);

        /**
         * start is the page offset and video_id the current video, both sent as request
         * parameters; the view receives the page through showVideoList.
         */
        void getVideoList(int start, String video_id);

        void followVideo(Map<String, String> params, HttpBack httpBack);

        /**
         * In VideoDetailsPresenter, position is never sent to the server; it is only carried in
         * the event posted on success.
         */
        void noInterest(int video_id, String flag,int position);

        void praiseVideo(Map<String, String> params, HttpBack httpBack);

        void checkExam();

        void reportUserBrowsing(String app_id, int video_id);

        void reportUserActive(String create_time, String out_time);

        void reportDownload(long user_id, int video_id, String app_id);
    }
    public interface Model {

        Flowable<GVDataObject<List<GameVideoHomeBean>>> getVideoListData(Map<String, String> params);

        Flowable<GVDataObject> videoPraise(Map<String, String> params);

        Flowable<GVDataObject> videoFollow(Map<String, String> params);

        Flowable<GVDataObject> videoPlayTime(Map<String, String> params);

        Flowable<GVDataObject> sharingReport(Map<String, String> params);

        Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String id);


        Flowable<GVDataObject> noInterest(Map<String, String> params);

        Flowable<GVDataObject> is_exam(Map<String, Object> params);

        Flowable<GVDataObject> userBrowsingReport(Map<String, String> params);

        Flowable<GVDataObject> userActiveReport(Map<String, String> params);

        //上报下载
        Flowable<GVDataObject> downloadReport(Map<String, String> params);


    }
}
