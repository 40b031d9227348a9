/*
 * Groups the three roles of the video details and comment screen. The Model turns request
 * parameter maps into Flowable streams of GVDataObject responses. The Presenter takes screen
 * actions, either as typed arguments or as ready-made maps. The View declares callbacks for the
 * loaded details and for the outcome of a sent comment.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVVideoDetailsBean;
import com.torvenix.gamevideo.interfaces.HttpBack;

import io.reactivex.Flowable;

import java.util.Map;

public class GVVideoCommentContract {

    public interface Model {

        Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetailsInfo(Map<String, String> params);

        Flowable<GVDataObject> videoFollow(Map<String, String> params);

        Flowable<GVDataObject> videoPraise(Map<String, String> params);

        Flowable<GVDataObject> videoPlayTime(Map<String, String> params);

        Flowable<GVDataObject> sendComment(Map<String, String> params);

        Flowable<GVDataObject> downloadReport(Map<String, String> params);

        Flowable<GVDataObject> userBrowsingReport(Map<String, String> params);
    }

    public interface View {

        /**
         * 查询视频详情
         * @param attentionBean 数据
         */
        void showVideoDetails(GVVideoDetailsBean attentionBean);

        void showCommentResult(GVDataObject gvDataObject);

    }

    public interface Presenter {

        void getVideoDetailsInfo(Map<String, String> params);

        void followVideo(String videoId, int status);

        /**
         * This and sendWithCallback take a caller-supplied HttpBack. They are the only Presenter
         * methods here whose signature names a result receiver other than the View.
         */
        void requestWithCallback(Map<String, String> params, HttpBack httpBack);

        /**
         * The video id is an int here but a String in followVideo, so callers must convert between
         * the two forms.
         */
        void reportPlayTime(int videoId, long gamePlayTime);

        void replyToComment(long byReplyCommentId, int commentId, String content);

        void sendWithCallback(Map<String, String> params, HttpBack httpBack);

        void sendComment(Map<String, String> params);
    }
}
