/*
 * Declares the video home feed contract. The View shows the feed and the header data and lends out
 * its MediaPlayerTool. The Persenter handles selection, play time, sharing, likes and the various
 * reports, and every Model request matches a GameVideoModule method of the same name and
 * signature. Unlike the other contracts, showHomeData receives the whole GVDataObject wrapper
 * rather than its payload, so the View must read the payload out itself.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVHomeBean;
import com.torvenix.gamevideo.bean.GVUserBehaviour;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.bean.VideoHomeDataRequest;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.utils.MediaPlayerTool;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 游戏视频首页模块的契约接口
 */
public class GVHomeContract {

    public interface View {
        /**
         * 展示游戏视频首页数据
         */

        void showVideoList(List<GameVideoHomeBean> videoList, GVUserBehaviour userRequest);
        void showHomeData(GVDataObject<GVHomeBean> homeBeanGVDataObject);

        /**
         * Lets the presenter reach the player that the View holds.
         */
        MediaPlayerTool getMediaPlayerTool();
    }


    public interface Persenter {
        /**
         * 视屏首页上方基本数据
         */
        void loadHomeData();
        void requestHomeData(VideoHomeDataRequest request);
        /**
         * Selection, play-time updates and share loading are keyed by list position. The report
         * methods take ids, codes or parameter maps instead.
         */
        void onVideoSelected(int position);
        void updatePlayTime(int eventPosition, long time);
        void loadVideoShare(int position, HttpBack<VideoShareBean> callBack);
        void reportVideoAction(int actionType, String videoId, int videoType);
        void reportUserAction(long actionType, int bizType, String objId);
        /**
         * The background flag is an int rather than a boolean, and the state is passed as a
         * string.
         */
        void updateVideoState(String videoState, int inBackGround);
        void sendReport(Map<String, String> paramAction, HttpBack httpBack);
        void sendLike(Map<String, String> paramAction, HttpBack httpBack);
        void reportBrowsing(String objId, String browsingTime);
    }


    public interface Model {
        Flowable<GVDataObject<GVHomeBean>> getVideoHomeData(Map<String, String> paramAction);
        /**
         * Takes the id directly instead of a parameter map, matching
         * GameVideoModule.videoShareInfo.
         */
        Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String videoId);

        /**
         * 是否通过考试
         * @param  paramAction
         * @return Flowable<GVDataObject>
         */
        Flowable<GVDataObject> is_exam(Map<String, Object> paramAction);

        /**
         * 下载上报接口
         *
         * @param paramAction
         * @return
         */
        Flowable<GVDataObject> downloadReport(Map<String, String> paramAction);
        Flowable<GVDataObject> noInterest(Map<String, String> paramAction);

        /**
         * 分享上报接口
         *
         * @return
         */
        Flowable<GVDataObject> sharingReport(Map<String, String> paramMap);

        /**
         * 用户活跃上报
         *
         * @return
         */
        Flowable<GVDataObject> userActiveReport(Map<String, String> paramMap);
        /**
         * 用户浏览上报
         *
         * @return
         */
        Flowable<GVDataObject> userBrowsingReport(Map<String, String> paramMap);

        /**
         * 点赞、取消点赞
         *
         * @return
         */
        Flowable<GVDataObject> videoPraise(Map<String, String> paramMap);
        /**
         * 关注、取消关注
         *
         * @param paramMap
         * @return
         */
        Flowable<GVDataObject> videoFollow(Map<String, String> paramMap);

        /**
         * 视频播放时间上报接口
         */
        Flowable<GVDataObject> videoPlayTime(Map<String, String> paramMap);
    }

}
