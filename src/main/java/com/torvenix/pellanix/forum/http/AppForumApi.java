package com.torvenix.pellanix.forum.http;

import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The forum server's calls that AppForumService wraps (paths as the forum's other APIs name them).
 */
public interface AppForumApi {

    @GET("bbs_two/forums_detail.action")//板块详情
    Call<ForumsInfo> getForumDetail(@QueryMap Map<String, String> params);

    @GET("bbs_four/data_praise")//点赞或取消点赞
    Call<PraiseBean> requestPraise(@QueryMap Map<String, String> params);

    @GET("bbs_two/post_list.action")//板块帖子列表
    Call<TopicListInfo> getForumTopic(@QueryMap Map<String, String> params);

    @GET("bbs_two/post_browse_num.action")//帖子浏览数
    Call<VideoBrowseInfos> setVideoBrowse(@QueryMap Map<String, String> params);

    @GET("bbs_three/select_user_speech_state.action")//用户发言状态
    Call<MsgInfo> getUserSpeechState(@QueryMap Map<String, String> params);

    @GET("bbs_two/get_check_num.action")//待审核数量
    Call<AuditBean> getCheckNum(@QueryMap Map<String, String> params);

    @GET("bbs_four/post_video_play_time")//上报帖子视频播放时长
    Call<PraiseBean> reportPostVideoPlayTime(@QueryMap Map<String, String> params);
}
