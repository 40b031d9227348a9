/*
 * Declares the forum's HTTP endpoints as a Retrofit service interface, from which Retrofit
 * generates the implementation. Each method returns an unexecuted Call; the request goes out only
 * on execute() or enqueue(), and the converter registered on the Retrofit instance decodes the
 * reply into the named response type. Most methods are GETs whose Map becomes query parameters;
 * addPost, addComment and addReplyComment are form-encoded POSTs whose Map becomes the request
 * body. Paths sit under the bbs_two, bbs_three, bbs_four and video prefixes, and nothing here
 * keeps state between calls.
 */
package com.pellanix.forum.http.api.forum;

import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.BoardInfosBean;
import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.pellanix.forum.http.bean.forum.ClassListBean;
import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.pellanix.forum.http.bean.forum.ForumList;
import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.torvenix.pellanix.forum.bean.RewardBean;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.pellanix.forum.http.bean.forum.SearchUserBean;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.gamevideo.bean.GVDataObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * No path starts with a slash, so Retrofit appends each one to the base URL's path instead of
 * replacing it, and the base URL must end in "/" or Retrofit rejects it; suffixes are sent exactly
 * as written, so paths without ".action" stay that way.
 */
public interface SyvimexForumApi {
    //获取论坛列表
    @GET("bbs_two/get_forums.action")
    Call<BoradBean> getForums(@QueryMap Map<String, String> params);

    //获取更多论坛列表
    @GET("bbs_two/get_forums_list.action")
    Call<ForumList> getForumsList(@QueryMap Map<String, String> params);

    //获取完整版论坛列表
    @GET("bbs_two/get_forums_all_list.action")
    Call<ChooseBorads> getForumsAll();

    //发表主题帖
    @FormUrlEncoded
    @POST("bbs_two/post.action")
    Call<MsgInfo> addPost(@FieldMap Map<String, String> params);

    //主题帖列表
    @GET("bbs_two/post_list.action")
    Call<TopicListInfo> getForumTopic(@QueryMap Map<String, String> params);

    //话题帖详情
    @GET("bbs_two/post_detail.action")
    Call<ModelInfo> getPostDetail(@QueryMap Map<String, String> params);

    //用户中心
    @GET("bbs_two/user_center.action")
    Call<ForumPersonal> userCenter(@QueryMap Map<String, String> params);

    //用户空间-个人动态-我的回复
    @GET("bbs_two/user_center_my_reply.action")
    Call<MyReply> userCenterMyReply(@QueryMap Map<String, String> params);

    //用户空间-个人动态-我的帖子
    @GET("bbs_two/user_center_my_post.action")
    Call<TopicListInfo> userCenterMyPost(@QueryMap Map<String, String> params);

    //评论详情
    @GET("bbs_two/comment_detail.action")
    Call<CommentInfo> getCommentDetail(@QueryMap Map<String, String> params);

    //修改帖子浏览次数
    @GET("bbs_two/post_browse_num.action")
    Call<VideoBrowseInfos> setVideoBrowse(@QueryMap Map<String, String> params);

    //获取帖子打赏记录列表
    @GET("bbs_two/post_reward_record_list.action")
    Call<RewardRecordBean> getPostRewardInfos(@QueryMap Map<String, String> params);

    //获取用户权限
    @GET("bbs_two/get_qx_str.action")
    Call<UserPermissionInfo> getUserPermission(@QueryMap Map<String, String> params);

    //按权限删除
    @GET("bbs_two/qx_delete.action")
    Call<MsgInfo> getQxDelete(@QueryMap Map<String, String> params);

    //获取评论回复列表
    @GET("bbs_two/comment_list.action")
    Call<CommentsInfo> getCommentList(@QueryMap Map<String, String> params);

    //查看打赏记录
    @GET("bbs_two/reward_record_list.action")
    Call<RewardRecordBean> getRewardRecord(@QueryMap Map<String, String> params);

    //查看八门豆打赏信息
    @GET("bbs_two/give_syvimex_dou_ui.action")
    Call<RewardBean> getRewardInfos(@QueryMap Map<String, String> params);

    //八门豆打赏
    @GET("bbs_two/give_syvimex_dou.action")
    Call<Rewardinfo> giveSyvimexDou(@QueryMap Map<String, String> params);

    //获取用户个人装扮标签列表
    @GET("bbs_two/personalities_page")
    Call<DressUpBean> getPersonalities(@QueryMap Map<String, String> params);

    //用户选择装扮标签
    @GET("bbs_two/user_choice_personalities")
    Call<MsgInfo> getUserChoicePersonalities(@QueryMap Map<String, String> params);

    //删除我的回复
    @GET("bbs_two/user_delete_comment.action")
    Call<MsgInfo> deleteReply(@QueryMap Map<String, String> params);

    //回复论坛话题
    @FormUrlEncoded
    @POST("bbs_two/comment.action")
    Call<MsgInfo> addComment(@FieldMap Map<String, String> params);

    //评论回复
    @FormUrlEncoded
    @POST("bbs_two/reply_comment.action")
    Call<MsgInfo> addReplyComment(@FieldMap Map<String, String> params);

    //删除帖子
    @GET("bbs_two/user_delete_post.action")
    Call<MsgInfo> deletePost(@QueryMap Map<String, String> params);

    //话帖收藏
    @GET("bbs_two/collection_detail.action")
    Call<MsgInfo> collection(@QueryMap Map<String, String> params);

    //评论点赞
    @GET("bbs_two/upvote_detail.action")
    Call<MsgInfo> upvote(@QueryMap Map<String, String> params);

    //删除回复的评论
    @GET("bbs_two/user_delete_reply_comments.action")
    Call<MsgInfo> deleteComment(@QueryMap Map<String, String> params);

    //获取热门评论列表
    @GET("bbs_two/hot_comment_list.action")
    Call<CommentsInfo> getHotCommentList(@QueryMap Map<String, String> params);

    //获取评论回复全文
    @GET("bbs_two/reply_comments_list.action")
    Call<ReplyCommentInfo> getReplyCommentList(@QueryMap Map<String, String> params);

    //校验GIF大小
    @GET("bbs_two/picture_maximum.action")
    Call<CheckGifInfo> checkGifSize();

    //获取审核列表
    @GET("bbs_two/get_content_list.action")
    Call<AuditBean> getCheckList(@QueryMap Map<String, String> params);

    //修改帖子是否审核通过
    @GET("bbs_two/check_content.action")
    Call<MsgInfo> setCheckContent(@QueryMap Map<String, String> params);

    //修改回复是否审核通过
    @GET("bbs_two/hot_audit.action")
    Call<MsgInfo> setHotAuditReply(@QueryMap Map<String, String> params);

    //获取审核列表---索引
    @GET("bbs_two/get_check_num.action")
    Call<AuditBean> getCheckNum(@QueryMap Map<String, String> params);

    //修改某个帖子的标签
    @GET("bbs_two/post_change_forum.action")
    Call<MsgInfo> setChangeForum(@QueryMap Map<String, String> params);

    //获取全部版块信息
    @GET("bbs_two/forums_detail.action")
    Call<ForumsInfo> getForumDetail(@QueryMap Map<String, String> params);

    //推荐列表
    @GET("bbs_two/selected_list.action")
    Call<RecommendPostList> recommendPostList(@QueryMap Map<String, String> params);

    //推荐详情
    @GET("bbs_two/selected_detail.action")
    Call<RecommendNotices> recommendNotices(@QueryMap Map<String, String> params);

    //获取被举报内容审核信息
    @GET("bbs_two/complaint.action")
    Call<MsgInfo> getComplaintState(@QueryMap Map<String, String> params);

    //获取用户发言状态
    @GET("bbs_three/select_user_speech_state.action")
    Call<MsgInfo> getUserSpeechState(@QueryMap Map<String, String> params);

    //获取社区版块
    @GET("bbs_two/community.action")
    Call<CommunityBean> getCommunityTabs(@QueryMap Map<String, String> params);

    //获取理由列表
    @GET("bbs_two/complaint_page.action")
    Call<ComplaintBean> getComplaintInfos(@QueryMap Map<String, String> params);

    //设置论坛精华帖
    @GET("bbs_two/essence_audit.action")
    Call<MsgInfo> setEssencePost(@QueryMap Map<String, String> params);

    //设置论坛置顶帖
    @GET("bbs_two/top_audit.action")
    Call<MsgInfo> setTopAuditPost(@QueryMap Map<String, String> params);

    //设置论坛推荐帖
    @GET("bbs_two/selected_audit.action")
    Call<MsgInfo> setSelectAuditPost(@QueryMap Map<String, String> params);

    //关注/取消关注别人
    @GET("video/follow")
    Call<GVDataObject> getAlterAttention(@QueryMap Map<String, String> params);

    //搜索用户列表
    @GET("bbs_three/search_user_list.action")
    Call<SearchUserBean> getSearchUserList(@QueryMap Map<String, String> params);

    //  搜索主题帖列表
    @GET("bbs_three/search_post_list.action")
    Call<TopicListInfo> getSearchTopicList(@QueryMap Map<String, String> params);

    //搜索用户的用户中心
    @GET("bbs_three/user_center.action")
    Call<ForumPersonal> getSearchUserCenter(@QueryMap Map<String, String> params);

    //搜索用户的用户中心的回复列表
    @GET("bbs_three/user_center_my_reply.action")
    Call<MyReply> getSearchUserCenterReply(@QueryMap Map<String, String> params);

    //搜索用户的用户中心的帖子列表
    @GET("bbs_three/user_center_my_post.action")
    Call<TopicListInfo> getSearchUserCenterPost(@QueryMap Map<String, String> params);

    //搜索用户的用户中心的收藏帖子列表
    @GET("bbs_three/user_center_my_collection_post.action")
    Call<TopicListInfo> getSearchUserCenterCollection(@QueryMap Map<String, String> params);

    //用户空间--文帖--收藏帖列表
    @GET("bbs_two/user_center_my_collection_post.action")
    Call<TopicListInfo> userCenterMyCollection(@QueryMap Map<String, String> params);

    /**
     * Like every QueryMap and FieldMap method here, a null map, key or value makes Retrofit fail
     * the request with IllegalArgumentException, so callers must leave absent values out of the
     * map instead of putting null.
     */
    @GET("bbs_two/forum_information.action")
    Call<BoardInfosBean> getBoardInfos(@QueryMap Map<String, String> params);

    //点赞
    @GET("bbs_four/data_praise")
    Call<PraiseBean> requestPraise(@QueryMap Map<String, String> params);


    //论坛的帖子分类 (named nowhere else; the path follows the other list calls)
    @GET("bbs_two/class_list.action")
    Call<ClassListBean> getClassList(@QueryMap Map<String, String> params);

    //上报帖子视频播放时长 (as AppForumApi, on the same forum domain)
    @GET("bbs_four/post_video_play_time")
    Call<PraiseBean> reportPostVideoPlayTime(@QueryMap Map<String, String> params);

    // Requests the older presenters name (TopicPresenterImpl, CommentDetailPresenter); the paths follow the method names
    @GET("bbs_two/get_model_info.action")
    Call<ModelInfo> getModelInfo(@QueryMap Map<String, String> params);

    /**
     * Decodes into the same RewardRecordBean as getRewardRecord and getPostRewardInfos, so a
     * change to that bean affects all three responses.
     */
    @GET("bbs_two/get_reward_records.action")
    Call<RewardRecordBean> getRewardRecords(@QueryMap Map<String, String> params);

    /**
     * The fully qualified basecommons MsgInfo is needed because the simple name MsgInfo in this
     * file already means the imported forum bean; the two are separate, non-interchangeable types.
     */
    @GET("bbs_two/get_topic_info.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> getTopicInfo(@QueryMap Map<String, String> params);

    /**
     * Shares CommentsInfo with getCommentList, getHotCommentList and getFirstPageComments, so code
     * that reads that type serves all four.
     */
    @GET("bbs_two/get_comments.action")
    Call<CommentsInfo> getComments(@QueryMap Map<String, String> params);

    /**
     * A Call can be executed or enqueued only once; to request again, call this method again or
     * clone() the Call.
     */
    @GET("bbs_two/get_first_page_comments.action")
    Call<CommentsInfo> getFirstPageComments(@QueryMap Map<String, String> params);

    /**
     * QueryMap is not marked encoded, so Retrofit percent-encodes keys and values itself; callers
     * should pass raw, unencoded text.
     */
    @GET("bbs_two/report_topic.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> reportTopic(@QueryMap Map<String, String> params);

    /**
     * A non-2xx status still arrives as a Response, with body() null and the error in errorBody();
     * only transport or decoding failures reach onFailure.
     */
    @GET("bbs_two/subscribe_topic.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> subscribeTopic(@QueryMap Map<String, String> params);

    /**
     * likeTopic, likeComment and likeReplyComment use three separate paths with one result type,
     * so the response alone cannot tell them apart; the caller must track which request it sent.
     */
    @GET("bbs_two/like_topic.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> likeTopic(@QueryMap Map<String, String> params);

    @GET("bbs_two/like_comment.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> likeComment(@QueryMap Map<String, String> params);

    /**
     * A different path from collection (collection_detail.action), and it returns the basecommons
     * MsgInfo instead of the forum one, so handlers for one cannot take the other's result.
     */
    @GET("bbs_two/collect_topic.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> collectTopic(@QueryMap Map<String, String> params);

    /**
     * The map is the only input, with no header or path argument declared; anything else the
     * server needs must come from how the HTTP client is set up.
     */
    @GET("bbs_two/update_status.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> updateStatus(@QueryMap Map<String, String> params);

    @GET("bbs_two/submit_report.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> submitReport(@QueryMap Map<String, String> params);

    /**
     * Sent as a GET, so the whole edited text goes into the URL instead of a form body as in
     * addComment.
     */
    @GET("bbs_two/edit_comment.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> editComment(@QueryMap Map<String, String> params);

    @GET("bbs_two/lock_topic.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> lockTopic(@QueryMap Map<String, String> params);

    @GET("bbs_two/feedback.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> feedback(@QueryMap Map<String, String> params);

    /**
     * Differs from addReplyComment, a form POST to reply_comment.action; this is a GET to
     * reply_to_comment.action, and replyCommentAction below uses a third path.
     */
    @GET("bbs_two/reply_to_comment.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> replyToComment(@QueryMap Map<String, String> params);

    /**
     * Same VideoBrowseInfos result as setVideoBrowse, but sent to browse_video.action, not
     * post_browse_num.action.
     */
    @GET("bbs_two/browse_video.action")
    Call<VideoBrowseInfos> browseVideo(@QueryMap Map<String, String> params);

    /**
     * AuditBean is shared with getCheckList, getCheckNum and auditComment, so its fields must
     * cover all four replies.
     */
    @GET("bbs_two/get_audit_status.action")
    Call<AuditBean> getAuditStatus(@QueryMap Map<String, String> params);

    @GET("bbs_two/get_comment_msg.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> getCommentMsg(@QueryMap Map<String, String> params);

    /**
     * Decodes into the same ReplyCommentInfo as getReplyCommentList, on a different path.
     */
    @GET("bbs_two/get_reply_comments.action")
    Call<ReplyCommentInfo> getReplyComments(@QueryMap Map<String, String> params);

    /**
     * Unlike addComment, which POSTs a form, this sends its parameters as a GET query string.
     */
    @GET("bbs_two/send_comment.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> sendComment(@QueryMap Map<String, String> params);

    @GET("bbs_two/like_reply_comment.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> likeReplyComment(@QueryMap Map<String, String> params);

    @GET("bbs_two/operate_comment.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> operateComment(@QueryMap Map<String, String> params);

    @GET("bbs_two/reply_comment_action.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> replyCommentAction(@QueryMap Map<String, String> params);

    /**
     * Differs from getAlterAttention both in path (bbs_two instead of video/follow) and in result
     * type (basecommons MsgInfo instead of the gamevideo GVDataObject).
     */
    @GET("bbs_two/follow_user.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> followUser(@QueryMap Map<String, String> params);

    @GET("bbs_two/give_like.action")
    Call<com.torvenix.pellanix.basecommons.bean.MsgInfo> giveLike(@QueryMap Map<String, String> params);

    @GET("bbs_two/audit_comment.action")
    Call<AuditBean> auditComment(@QueryMap Map<String, String> params);

    /**
     * PraiseBean is shared with requestPraise and reportPostVideoPlayTime, which use bbs_four
     * paths without the ".action" suffix.
     */
    @GET("bbs_two/send_praise_stats.action")
    Call<PraiseBean> sendPraiseStats(@QueryMap Map<String, String> params);

    /**
     * Fully qualified because the simple name GVDataObject here means the gamevideo bean returned
     * by getAlterAttention; the basecommons class is a different type.
     */
    @GET("bbs_two/get_gv_data.action")
    Call<com.torvenix.pellanix.basecommons.bean.GVDataObject> getGvData(@QueryMap Map<String, String> params);
}
