/*
 * Declares every HTTP call of the game-video module as a Retrofit method returning an RxJava
 * Flowable that emits the parsed reply. Most are GET requests whose string map becomes query
 * parameters. Three are form-encoded POSTs that send their map as body fields instead: the home
 * data, release and edit-release calls. getSearchResult and videoShareInfo bind named query
 * parameters directly. getUploadInfo takes a full URL from the caller and parses a DataObject
 * rather than a GVDataObject.
 */
package com.torvenix.gamevideo.http;

import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.gamevideo.bean.GVAuditBean;
import com.torvenix.gamevideo.bean.GVCommentBean;
import com.torvenix.gamevideo.bean.GVCommentHotSelfTags;
import com.torvenix.gamevideo.bean.GVCommentReplys;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFansBean;
import com.torvenix.gamevideo.bean.GVFavoriteBean;
import com.torvenix.gamevideo.bean.GVFollowBean;
import com.torvenix.gamevideo.bean.GVHomeBean;
import com.torvenix.gamevideo.bean.GVHomeCommentsBean;
import com.torvenix.gamevideo.bean.GVReleasedBean;
import com.torvenix.gamevideo.bean.GVReportShareBean;
import com.torvenix.gamevideo.bean.GVSearchResultBean;
import com.torvenix.gamevideo.bean.GVSearchVideoBean;
import com.torvenix.gamevideo.bean.GVSearchWordBean;
import com.torvenix.gamevideo.bean.GVShangData;
import com.torvenix.gamevideo.bean.GVShangMoreBean;
import com.torvenix.gamevideo.bean.GVShortVideoReturnBean;
import com.torvenix.gamevideo.bean.GVUploadInfo;
import com.torvenix.gamevideo.bean.GVUserBean;
import com.torvenix.gamevideo.bean.GVVideoDetailsBean;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.bean.VideoShareBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Some paths are declared twice under different names: video/follow (alterAttention, videoFollow),
 * video/like (alterLike, videoPraise) and video/praise (alterPraise, commentPraise), so a path
 * change must touch both. Methods typed as raw GVDataObject read only the wrapper. The Map<String,
 * Object> values in is_exam, pass_the_exam, videoRelese and voidRestartRelease are turned into
 * strings by Retrofit's converters, falling back to toString(). A null key or value in any query
 * or field map makes Retrofit throw while it builds the request.
 */
public interface GameVideoService {

    // 添加举报接口
    @GET("video/report")
    Flowable<GVDataObject> addReport(@QueryMap Map<String, String> map);

    // 添加标签
    @GET("video/tag")
    Flowable<GVDataObject> addTag(@QueryMap Map<String, String> map);

    // 关注修改
    @GET("video/follow")
    Flowable<GVDataObject> alterAttention(@QueryMap Map<String, String> map);

    // 点赞修改
    @GET("video/like")
    Flowable<GVDataObject> alterLike(@QueryMap Map<String, String> map);

    // 点赞修改
    @GET("video/praise")
    Flowable<GVDataObject> alterPraise(@QueryMap Map<String, String> map);

    // 应用视频列表
    @GET("video/app_video_list")
    Flowable<GVDataObject<List<GameVideoHomeBean>>> appVideoList(@QueryMap Map<String, String> map);

    // 评论区回复点赞
    @GET("video/praise")
    Flowable<GVDataObject> commentPraise(@QueryMap Map<String, String> map);

    // 删除标签接口
    @GET("video/remove_tag")
    Flowable<GVDataObject> deleteTag(@QueryMap Map<String, String> map);

    // 下载上报接口
    @GET("video/download_report")
    Flowable<GVDataObject> downloadReport(@QueryMap Map<String, String> map);

    // 用户审核视频列表
    @GET("video/user_examine_list")
    Flowable<GVDataObject<List<GVAuditBean>>> getAuditBeanList(@QueryMap Map<String, String> map);

    // 用户评论列表
    @GET("video/user_comment_list")
    Flowable<GVDataObject<List<GVCommentBean>>> getCommentBeanList(@QueryMap Map<String, String> map);

    // 获取用户粉丝列表
    @GET("video/user_follow_list")
    Flowable<GVDataObject<List<GVFansBean>>> getFansBeanList(@QueryMap Map<String, String> map);

    // 获取个人收藏列表
    @GET("video/user_like_list")
    Flowable<GVDataObject<List<GVFavoriteBean>>> getFavoriteBeanList(@QueryMap Map<String, String> map);

    // 获取个人关注列表
    @GET("video/follow_list")
    Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(@QueryMap Map<String, String> map);

    // 获取更多回复
    @GET("video/reply_list")
    Flowable<GVDataObject<GVCommentReplys>> getMoreReply(@QueryMap Map<String, String> map);

    // 获取个人发布列表
    @GET("video/user_release_list")
    Flowable<GVDataObject<List<GVReleasedBean>>> getReleasedList(@QueryMap Map<String, String> map);

    // 首页搜索结果接口
    @GET("video/search_app")
    Flowable<GVDataObject<List<GVSearchResultBean>>> getSearchResult(@Query("content") String content,
                                                                     @Query("page_start") int page_start,
                                                                     @Query("page_max") int page_max);

    // 查看更多打赏
    @GET("video/reward_record_list.action")
    Flowable<GVDataObject<List<GVShangMoreBean>>> getShangMore(@QueryMap Map<String, String> map);

    // 获取标签列表
    @GET("video/tag_list")
    Flowable<GVDataObject<GVCommentHotSelfTags>> getTags(@QueryMap Map<String, String> map);

    // 获取上传视频信息
    @GET
    Flowable<DataObject<GVUploadInfo>> getUploadInfo(@Url String url);

    // 获取用户数据
    @GET("video/user_interface")
    Flowable<GVDataObject<GVUserBean>> getUserData(@QueryMap Map<String, String> map);

    // 获取个人收益列表
    @GET("video/user_profit_list")
    Flowable<GVDataObject<GVShortVideoReturnBean>> getUserProfitList(@QueryMap Map<String, String> map);

    // 获取视频详情信息
    @GET("video/video_details")
    Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetailsInfo(@QueryMap Map<String, String> map);

    // 获取视频首页数据
    @FormUrlEncoded
    @POST("video/video_home")
    Flowable<GVDataObject<GVHomeBean>> getVideoHomeData(@FieldMap Map<String, String> map);

    // 是否通过审核
    @GET("video/is_exam")
    Flowable<GVDataObject> is_exam(@QueryMap Map<String, Object> map);

    // 通过考试
    @GET("video/pass_the_exam")
    Flowable<GVDataObject> pass_the_exam(@QueryMap Map<String, Object> map);

    // 不感兴趣接口
    @GET("video/uninterested")
    Flowable<GVDataObject> noInterest(@QueryMap Map<String, String> map);

    // 首页举报选项列表
    @GET("video/reporting_options")
    Flowable<GVDataObject<List<GVReportShareBean>>> reason();

    // 获取热搜词条
    @GET("video/hot_search_word_list")
    Flowable<GVDataObject<List<GVSearchWordBean>>> searchHotWord();

    // 搜索结果页面接口
    @GET("video/search_video")
    Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(@QueryMap Map<String, String> map);

    // 评论
    @GET("video/comment")
    Flowable<GVDataObject> sendComment(@QueryMap Map<String, String> map);

    // 发送评论回复
    @GET("video/reply")
    Flowable<GVDataObject> sendCommentReply(@QueryMap Map<String, String> map);

    // 获取打赏数据
    @GET("video/give_syvimex_dou_ui.action")
    Flowable<GVDataObject<GVShangData>> shangData(@QueryMap Map<String, String> map);

    // 分享上报接口
    @GET("video/sharing_report")
    Flowable<GVDataObject> sharingReport(@QueryMap Map<String, String> map);

    // 用户活跃上报
    @GET("video/user_active_report")
    Flowable<GVDataObject> userActiveReport(@QueryMap Map<String, String> map);

    // 浏览上报
    @GET("video/user_browsing_report")
    Flowable<GVDataObject> userBrowsingReport(@QueryMap Map<String, String> map);

    // 视频打赏接口
    @GET("video/give_syvimex_dou.action")
    Flowable<GVDataObject> videoBDGive(@QueryMap Map<String, String> map);

    // 游戏视频评论接口
    @GET("video/comment_list")
    Flowable<GVDataObject<GVHomeCommentsBean>> videoComments(@QueryMap Map<String, String> map);

    // 关注接口
    @GET("video/follow")
    Flowable<GVDataObject> videoFollow(@QueryMap Map<String, String> map);

    // 观看视频接口
    @GET("video/user_watch")
    Flowable<GVDataObject> videoPlayTime(@QueryMap Map<String, String> map);

    // 点赞
    @GET("video/like")
    Flowable<GVDataObject> videoPraise(@QueryMap Map<String, String> map);

    // 发布视频接口
    @FormUrlEncoded
    @POST("video/release_video")
    Flowable<GVDataObject> videoRelese(@FieldMap Map<String, Object> map);

    // 获取视频分享信息
    @GET("video/share_info")
    Flowable<GVDataObject<VideoShareBean>> videoShareInfo(@Query("video_id") String video_id);

    // 标签关联视频
    @GET("video/tag_relation_video")
    Flowable<GVDataObject> videoTag(@QueryMap Map<String, String> map);

    // 视频编辑后的信息提交
    @FormUrlEncoded
    @POST("video/edit_video")
    Flowable<GVDataObject> voidRestartRelease(@FieldMap Map<String, Object> map);

}
