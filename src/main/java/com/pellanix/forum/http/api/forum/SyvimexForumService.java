/*
 * Sends the forum's HTTP requests through one shared Retrofit client and passes each reply to a
 * RequestCallback. Most methods take the map that PublicParamsUtils returns for the Context, add
 * their own keys, call the matching SyvimexForumApi method and enqueue the Call. A few methods
 * start instead from RequestHelper.getRequestHeaders(), or send a map the caller built without
 * changing it. No method waits for the reply: each one returns once the call is queued, and the
 * reply reaches onSuccess or onFailure later. The later one-line methods do the same work through
 * the private helpers params and enqueue.
 */
package com.pellanix.forum.http.api.forum;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.http.bean.forum.CheckGifInfo;
import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.http.bean.forum.ClassListBean;
import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.pellanix.forum.http.bean.forum.ForumList;
import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.RecommendNotices;
import com.pellanix.forum.http.bean.forum.RecommendPostList;
import com.pellanix.forum.http.bean.forum.ReplyCommentInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.pellanix.forum.http.bean.forum.SearchUserBean;
import com.torvenix.gamevideo.bean.GVDataObject;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.torvenix.pellanix.basecommons.network.OkHttpHelper;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.basecommons.utils.MainThreadExecutor;
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.BoardInfosBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.RewardBean;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.utils.RequestHelper;
import com.torvenix.resource.Provider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 八门论坛API访问服务
 */

public class SyvimexForumService {

    /**
     * Static wrappers over SyvimexForumApi. Each method builds a parameter map, enqueues the call
     * and returns at once; results arrive only through the RequestCallback. The fields are public,
     * static and not final, so reassigning either one changes the client for every later call.
     */
    public static Retrofit retrofit;
    public static SyvimexForumApi forumApi;

    static {
        // Runs once, when the class is first used. If the base URL is not a valid HTTP(S) URL, or
        // has a path that does not end in "/", Retrofit's builder throws. The class then fails to
        // initialize with ExceptionInInitializerError, and every later use of SyvimexForumService
        // fails as well.
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getValue("SYVIMEX_FORUM_DOMAIN"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpHelper.getSyvimexClient())
                // Replies reach their callbacks on the main thread, where the screens touch their
                // views (Retrofit only does this by itself inside Android's runtime).
                .callbackExecutor(MainThreadExecutor.INSTANCE)
                .build();

        // Retrofit builds the implementation from SyvimexForumApi's annotations. This one instance
        // serves every method in the class.
        forumApi = retrofit.create(SyvimexForumApi.class);
    }


    /**
     * 获取板块列表数据
     */
    public static void loadForums(Context context, final RequestCallback<BoradBean> requestCallback) {
        // Sends only the shared public parameters. The BoradBean reply goes straight to onSuccess
        // with no check on its contents.
        HashMap<String,String> map= PublicParamsUtils.INSTANCE.getPublicParams(context);
        // enqueue returns at once. OkHttp runs the request on its own dispatcher thread, and
        // Retrofit then posts the outcome to one of the two methods below.
        forumApi.getForums(map).enqueue(new Callback<BoradBean>() {
            @Override
            public void onResponse(Call<BoradBean> call, Response<BoradBean> response) {
                // Retrofit calls onResponse for every HTTP reply, including 4xx and 5xx. For those
                // replies body() is null and the error text stays in errorBody(), which no method
                // here reads. So onSuccess can receive null, and every caller must check for it.
                BoradBean body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<BoradBean> call, Throwable t) {
                // onFailure covers network errors, cancellation and a body that Gson could not
                // convert. getMessage() can return null, so onFailure can also receive a null
                // string.
                requestCallback.onFailure(t.getMessage());
            }
        });
    }
    
    /**
     * Sends no parameters at all, not even the public ones, so it needs no Context. Retrofit sends
     * only what SyvimexForumApi.getForumsAll itself declares.
     */
    public static void loadAllForums(final RequestCallback<ChooseBorads> requestCallback){

        forumApi.getForumsAll().enqueue(new Callback<ChooseBorads>() {
            @Override
            public void onResponse(Call<ChooseBorads> call, Response<ChooseBorads> response) {
                ChooseBorads body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<ChooseBorads> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }
    
    /**
     * 删除帖子
     *
     * @param post_id         帖子id
     * @param state           状态
     */
    public static void deletePost(String post_id, String state, Context context, final RequestCallback<MsgInfo> requestCallback) {
        // The public parameters plus two keys. Neither value is checked here, so a null post_id or
        // state is put into the map as it is.
        Map<String,String> map=PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_post_id",post_id);
        map.put("state",state);
        // The meaning of state is not decided in this class. The method only forwards it and
        // returns the MsgInfo reply.
        forumApi.deletePost(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取帖子详情
     */
    public static void loadPostDetail(String postId,Context context,final RequestCallback<ModelInfo> callback) {
        // Besides the post id, three app values are added: the statistics number under both
        // channel_number and channelNumber, and the version code as text.
        Map<String,String> map=PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_post_id", postId);
        map.put("channel_number", AppChannelUtils.getStatisticsNo(context));
        map.put("channelNumber", AppChannelUtils.getStatisticsNo(context));
        // The int version code is turned into decimal text. For example, a code of 120 goes out as
        // "120".
        map.put("versionNumber", String.valueOf(AppChannelUtils.getVersionCode(context)));
        forumApi.getPostDetail(map).enqueue(new Callback<ModelInfo>() {
            @Override
            public void onResponse(Call<ModelInfo> call, Response<ModelInfo> response) {
                ModelInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<ModelInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });

    }

    /**
     * 获取首页推荐公告等数据
     */
    public static void loadRecommendNotices(Context context,final RequestCallback<RecommendNotices> callback) {
        // Starts from an empty HashMap, not from the public parameters. This request therefore
        // carries only channel_number and show_type.
        HashMap<String,String> map=new HashMap<>();
        map.put("channel_number", AppChannelUtils.getStatisticsNo(context));
        // show_type is fixed at "AD" here and in loadRecommendPosts, and callers have no way to
        // change it.
        map.put("show_type", "AD");
        forumApi.recommendNotices(map).enqueue(new Callback<RecommendNotices>() {
            @Override
            public void onResponse(Call<RecommendNotices> call, Response<RecommendNotices> response) {
                // The body goes to onSuccess directly, with no local variable. As elsewhere, it is
                // null for a reply outside the 2xx range.
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<RecommendNotices> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取论坛详情
     */
    public static void loadForumDetail(String forumId,String isAppId,Context context,final RequestCallback<ForumsInfo> callback) {
        // Sends the forum id and is_app_id as given, plus the same three channel and version keys
        // that loadPostDetail adds.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_forum_id",forumId);
        // is_app_id is put even when it is null or empty. setChangeForum, by contrast, puts it
        // only when it is non-empty.
        map.put("is_app_id",isAppId);
        map.put("channel_number", AppChannelUtils.getStatisticsNo(context));
        map.put("channelNumber", AppChannelUtils.getStatisticsNo(context));
        map.put("versionNumber", String.valueOf(AppChannelUtils.getVersionCode(context)));
        forumApi.getForumDetail(map).enqueue(new Callback<ForumsInfo>() {
            @Override
            public void onResponse(Call<ForumsInfo> call, Response<ForumsInfo> response) {
                ForumsInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<ForumsInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 论坛个人中心
     *
     * @param versionName 版本号
     */
    public static void loadUserCenter(String versionName, Context context,final RequestCallback<ForumPersonal> callback) {
        // The reply type is ForumPersonal, the same type that loadSearchUserCenter receives from a
        // different API method.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        // versionName is sent as given and not derived from AppChannelUtils.
        map.put("versionName",versionName);
        // Unlike the detail requests, this one adds no channel or version keys. The only app value
        // it carries is versionName.
        forumApi.userCenter(map).enqueue(new Callback<ForumPersonal>() {
            @Override
            public void onResponse(Call<ForumPersonal> call, Response<ForumPersonal> response) {
                ForumPersonal body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<ForumPersonal> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 设置精华
     */
    public static void setEssencePost(String post_id, String state, Context context,final RequestCallback<MsgInfo> callback) {
        // Uses the same two keys as deletePost and setSelectAuditPost, b_post_id and state. Only
        // the SyvimexForumApi method it calls is different.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_post_id",post_id);
        map.put("state",state);
        forumApi.setEssencePost(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 上热门
     */
    public static void setHotAuditReply(String b_comment_id, String state, Context context,final RequestCallback<MsgInfo> callback) {
        // Acts on a comment, so the id goes under b_comment_id rather than b_post_id. state is
        // forwarded without a check.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_comment_id",b_comment_id);
        map.put("state",state);
        forumApi.setHotAuditReply(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 上精华
     *
     */
    public static void setSelectAuditPost(String b_post_id, String state, Context context,final RequestCallback<MsgInfo> callback) {
        // Same keys and MsgInfo reply as setEssencePost, sent through setSelectAuditPost instead.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_post_id",b_post_id);
        map.put("state",state);
        forumApi.setSelectAuditPost(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 设置版主置顶
     *
     */
    public static void setTopAuditPost(String b_post_id, String state, Context context,final RequestCallback<MsgInfo> callback) {
        // Same keys once more, through setTopAuditPost. Each of these four state setters sends the
        // caller's state string unchanged.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_post_id",b_post_id);
        map.put("state",state);
        forumApi.setTopAuditPost(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 点赞回复功能
     */
    public static void upvoteComment(String b_comment_id, String num, Context context,final RequestCallback<MsgInfo> callback) {
        // Shares forumApi.upvote with upvotePost. The two differ only in the id key they put:
        // b_comment_id here, b_post_id there.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_comment_id",b_comment_id);
        // num is forwarded as the caller's text. No number check is made, so the allowed values
        // are whatever the endpoint accepts.
        map.put("num",num);
        forumApi.upvote(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 点赞回贴帖
     */
    public static void upvotePost(String b_post_id, String num, Context context,final RequestCallback<MsgInfo> callback) {
        // Same endpoint as upvoteComment, but the id goes under b_post_id. A caller that uses the
        // wrong one of the pair sends the id under the wrong key.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_post_id",b_post_id);
        map.put("num",num);
        forumApi.upvote(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取子分类接口
     */
    public  static  void loadClassList(String forumId,final RequestCallback <ClassListBean> requestCallback){
        // An empty map, not the public parameters, so the request carries forum_id and nothing
        // else. The key is forum_id, not the b_forum_id that loadForumTopics uses.
        Map<String ,String >map=new HashMap<>();
        map.put("forum_id",forumId);
        forumApi.getClassList(map).enqueue(new Callback<ClassListBean>() {
            @Override
            public void onResponse(Call<ClassListBean> call, Response<ClassListBean> response) {
                ClassListBean body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<ClassListBean> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取论坛下帖子列表(版块帖子列表)
     */
    public static void loadForumTopics(String timeState,String essenceState,String forumId,String isAppId,
                                       int pageStart,int pageMax,String classId, String versionName,Context context,final RequestCallback<TopicListInfo> callback) {
        // Builds the board list request on top of the public parameters. Any key put below that
        // the base map already holds replaces the base value, because HashMap.put overwrites.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_forum_id", forumId);
        map.put("time_state", timeState);
        // essence_state and time_state are forwarded as the caller's strings. This method does not
        // turn them into flags.
        map.put("essence_state", essenceState);//是否只看精华
        // Paging values go out as decimal text. For example, pageStart 20 and pageMax 10 send "20"
        // and "10". No range check is made, so a negative or zero value is sent as it is.
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        map.put("is_app_id", isAppId);
        // versionName is the caller's value, while versionNumber below comes from AppChannelUtils.
        // The two version keys can therefore come from different sources.
        map.put("versionName", versionName);
        map.put("channel_number", AppChannelUtils.getStatisticsNo(context));
        map.put("versionNumber", String.valueOf(AppChannelUtils.getVersionCode(context)));
        map.put("channelNumber", AppChannelUtils.getStatisticsNo(context));
        // Only the exact string "0" leaves class_id out of the request. Any other value, including
        // an empty string or null, is put under class_id.
        if(!"0".equals(classId)){
           map.put("class_id",classId);
        }

        forumApi.getForumTopic(map).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     *  8门豆红包列表
     *
     * @param b_foreign_id 帖子或者留言id
     */
    public static void loadRewardInfos(String b_foreign_id, String rewardType,Context context, final RequestCallback<RewardBean> callback) {
        // b_foreign_id takes either a post id or a comment id. reward_type is sent as given, and
        // this class does not check that it matches the kind of id.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_foreign_id", b_foreign_id);
        map.put("reward_type", rewardType);
        forumApi.getRewardInfos(map).enqueue(new Callback<RewardBean>() {
            @Override
            public void onResponse(Call<RewardBean> call, Response<RewardBean> response) {

                RewardBean body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<RewardBean> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 获取热门评论
     */
    public static void loadHotCommentList(String post_id, Context context, final RequestCallback<CommentsInfo> callback) {
        // The public parameters plus b_post_id, with no paging keys. Paging, if any, is left to
        // the endpoint.
        Map<String, String> map =PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_post_id", post_id);
        forumApi.getHotCommentList(map).enqueue(new Callback<CommentsInfo>() {
            @Override
            public void onResponse(Call<CommentsInfo> call, Response<CommentsInfo> response) {
                CommentsInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<CommentsInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     *  帖子获取豆列表
     *
     * @param b_post_id 帖子id
     */
    public static void loadPostRewardRecords(String b_post_id, Context context, final RequestCallback<RewardRecordBean> callback) {
        // Returns the same RewardRecordBean type as loadRewardRecords, but through
        // getPostRewardInfos, and it sends only b_post_id with no paging or reward_type.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_post_id", b_post_id);
        forumApi.getPostRewardInfos(map).enqueue(new Callback<RewardRecordBean>() {
            @Override
            public void onResponse(Call<RewardRecordBean> call, Response<RewardRecordBean> response) {

                RewardRecordBean body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<RewardRecordBean> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }


    /**
     * 评论详情
     *
     * @param comment_id           评论ID
     */
    public static  void loadCommentDetail(String comment_id, Context context, final RequestCallback<CommentInfo> callback){
        // Adds channelNumber and versionNumber but not the channel_number key that loadPostDetail
        // also sends.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_comment_id", comment_id);
        map.put("channelNumber", AppChannelUtils.getStatisticsNo(context));
        map.put("versionNumber", String.valueOf(AppChannelUtils.getVersionCode(context)));
        forumApi.getCommentDetail(map).enqueue(new Callback<CommentInfo>() {
            @Override
            public void onResponse(Call<CommentInfo> call, Response<CommentInfo> response) {

                CommentInfo body = response.body();
                callback.onSuccess(body);

            }

            @Override
            public void onFailure(Call<CommentInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 删除回复
     *
     * @param b_comment_id     评论id
     * @param state           状态
     */
    public static void deleteReply(String b_comment_id, String state,Context context,final RequestCallback<MsgInfo> requestCallback) {
        // Deleting a reply keys the id as b_comment_id. deleteComment uses b_reply_comments_id
        // instead, so each method matches one kind of id.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_comment_id", b_comment_id);
        map.put("state", state);
        forumApi.deleteReply(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 查询发帖或留言权限
     */
    public static void loadUserSpeechState(String speechType,Context context,final RequestCallback<MsgInfo> requestCallback) {
        // The public parameters plus speech_type. loadSpeechState calls the same
        // getUserSpeechState with a map the caller builds, and adds no public parameters.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("speech_type", speechType);
        forumApi.getUserSpeechState(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {

                MsgInfo body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     *
     *  我的私人信息
     */
    public static void loadSearchUserCenter(Context context, final RequestCallback<ForumPersonal> callback){
        // Only the public parameters go out; no user id is added. The reply is parsed as
        // ForumPersonal, the same type loadUserCenter receives.
        HashMap<String,String> map=PublicParamsUtils.INSTANCE.getPublicParams(context);
        forumApi.getSearchUserCenter(map).enqueue(new Callback<ForumPersonal>() {
            @Override
            public void onResponse(Call<ForumPersonal> call, Response<ForumPersonal> response) {
                ForumPersonal body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<ForumPersonal> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     *  投诉相关信息
     *  @param complaint_object_flag  信息类型判断 1:回复 2:评论回复 其他:帖子
     *  @param objectId  信息类型id
     */
    public static void loadComplaintInfos(String complaint_object_flag ,String objectId,Context context, final RequestCallback<ComplaintBean> callback){

        // The parameters are built in two steps: first the flag, then one id key that the switch
        // below chooses from the flag.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        // The flag is sent as well, so the request carries both the flag and the single id key it
        // selected.
        map.put("complaint_object_flag", complaint_object_flag);
        // A switch on a String throws NullPointerException for a null flag, before any request is
        // made. For example, "1" puts objectId under b_comment_id, "2" puts it under
        // b_reply_comments_id, and "3" or "" falls to default and puts it under b_post_id.
        switch (complaint_object_flag) {
            case "1":
                map.put("b_comment_id", objectId);
                break;
            case "2":
                map.put("b_reply_comments_id", objectId);
                break;
            default:
                map.put("b_post_id", objectId);
                break;
        }
        forumApi.getComplaintInfos(map).enqueue(new Callback<ComplaintBean>() {
            @Override
            public void onResponse(Call<ComplaintBean> call, Response<ComplaintBean> response) {
                // The ComplaintBean reply is handed over unchecked, like every other reply in this
                // class.
                ComplaintBean body = response.body();
                callback.onSuccess(body);

            }

            @Override
            public void onFailure(Call<ComplaintBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });

    }



    /**
     * 个人中心我的帖子
     *
     * @param versionName 版本号
     */
    public static void loadUserPosts(int pageStart,int pageMax ,String versionName,Context context,
                                     final RequestCallback<TopicListInfo> requestCallback) {
        // Paged like the other lists. versionName is added, but no user id, so only the public
        // parameters identify whose posts are meant.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        map.put("versionName", versionName);
        forumApi.userCenterMyPost(map).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {

                // Passes response.body() straight on, so a reply outside the 2xx range reaches
                // onSuccess as null.
                requestCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {

                requestCallback.onFailure(t.getMessage());
            }
        });
    }



    /**
     * 个人中心搜索回复
     * @param pageStart 当前显示第几条数据
     * @param pageMax 返回的数据条数
     */
    public static void loadSearchUserReplies(Context context, int pageStart, int pageMax,final RequestCallback<MyReply> callback){
        // Unlike loadSearchUserPosts and loadSearchUserCollections, no b_user_id key is added
        // here. Only paging goes on top of the public parameters.
        Map<String, String> map =PublicParamsUtils.INSTANCE.getPublicParams(context) ;
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        forumApi.getSearchUserCenterReply(map).enqueue(new Callback<MyReply>() {
            @Override
            public void onResponse(Call<MyReply> call, Response<MyReply> response) {
                MyReply body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MyReply> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });

    }
    /**
     * 查询用户所拥有的一些功能按钮权限
     */
    public static void loadUserPermission(Context context,final RequestCallback<UserPermissionInfo> requestCallback) {
        // Sends only the public parameters. The permission flags all come back in the
        // UserPermissionInfo body.
        HashMap<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        forumApi.getUserPermission(map).enqueue(new Callback<UserPermissionInfo>() {
            @Override
            public void onResponse(Call<UserPermissionInfo> call, Response<UserPermissionInfo> response) {
                UserPermissionInfo body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<UserPermissionInfo> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 获取点赞，打赏次数
     */
    public static  void requestPraise(Map<String, String> params, final RequestCallback<PraiseBean> callback){
        // The caller's map goes out as it is: no public parameters are added, and null values in
        // it are not removed. Whatever the endpoint needs must already be in params.
        forumApi.requestPraise(params).enqueue(new Callback<PraiseBean>() {
            @Override
            public void onResponse(Call<PraiseBean> call, Response<PraiseBean> response) {

                PraiseBean body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<PraiseBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });

    }

    /**
     * Same shape and PraiseBean reply type as requestPraise, but through reportPostVideoPlayTime.
     * The caller's map is again sent without change.
     */
    public static  void reportVideoPlayTime(Map<String, String> params, final RequestCallback<PraiseBean> callback){
        forumApi.reportPostVideoPlayTime(params).enqueue(new Callback<PraiseBean>() {
            @Override
            public void onResponse(Call<PraiseBean> call, Response<PraiseBean> response) {

                PraiseBean body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<PraiseBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });

    }

    /**
     * 获取帖子留言列表及留言列表排序
     * @param post_id           帖子id
     * @param comment_id        跳转留言id
     * @param only_author       是否只看楼主
     * @param asc_desc          排序方式(正序倒序)asc/desc
     * @param pageMax           返回的数据条数
     * @param pageStart         第几条数据开始返回
     */

    public static void loadComments(String post_id,String comment_id,String only_author,String asc_desc, int pageStart, int pageMax,Context context,final RequestCallback<CommentsInfo> requestCallback) {

        // Turns the sort word into a flag: "asc" becomes "1", and every other value, including
        // "desc", becomes "0". The check is case-sensitive, so "ASC" also gives "0". A null
        // asc_desc throws NullPointerException before any request is made.
        asc_desc=asc_desc.equals("asc")?"1":"0";
        // Named params here, but it is the same public-parameter base that the other methods call
        // map.
        Map<String, String> params =PublicParamsUtils.INSTANCE.getPublicParams(context);
        // A non-empty comment id is sent with jump_flag "1": the page that holds that comment.
        if(!TextUtils.isEmpty(comment_id)){
            params.put("b_comment_id", comment_id);
            params.put("jump_flag","1");
        }
        // Added after the jump keys. No key is written twice, so this order does not change the
        // result.
        params.put("b_post_id", post_id);
        // only_author is forwarded as given and is not mapped the way asc_desc is.
        params.put("only_author",only_author);
        params.put("asc_desc",asc_desc);
        params.put("page_start",String.valueOf(pageStart));
        params.put("page_max",String.valueOf(pageMax));
        // The same CommentsInfo type comes back as from loadHotCommentList, so a screen can render
        // both lists with one model.
        forumApi.getCommentList(params).enqueue(new Callback<CommentsInfo>() {
            @Override
            public void onResponse(Call<CommentsInfo> call, Response<CommentsInfo> response) {
                CommentsInfo body = response.body();
                requestCallback.onSuccess(body);

            }

            @Override
            public void onFailure(Call<CommentsInfo> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }



    /**
     * 个人中心我的回复
     *
     */
    public static void loadUserReplies(int pageStart,int pageMax ,Context context,
                                       final RequestCallback<MyReply> requestCallback){
        // Paging only, on top of the public parameters. Compared with loadUserPosts, no
        // versionName is sent.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("page_start",String.valueOf( pageStart));
        map.put("page_max", String.valueOf(pageMax));
        forumApi.userCenterMyReply(map).enqueue(new Callback<MyReply>() {
            @Override
            public void onResponse(Call<MyReply> call, Response<MyReply> response) {
                // The body goes to onSuccess directly; a null from an error status is passed on as
                // it is.
                requestCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<MyReply> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取论坛tab页面数据
     */
    public static void loadCommunityTabs(Context context,final RequestCallback<CommunityBean> requestCallback) {
        // Sends only the public parameters. The tab layout comes back in the CommunityBean.
        HashMap<String,String> map=PublicParamsUtils.INSTANCE.getPublicParams(context);
        forumApi.getCommunityTabs(map).enqueue(new Callback<CommunityBean>() {
            @Override
            public void onResponse(Call<CommunityBean> call, Response<CommunityBean> response) {
                CommunityBean body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<CommunityBean> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 八门豆赠送
     *
     * @param syvimex_dou_num  打赏的八门豆数
     * @param reward_user_id 打赏者id
     * @param reward_words   八门豆赠送评价说明
     * @param b_foreign_id   帖子或者留言id
     * @param rewardType     打赏类型
     */
    public static void giveSyvimexDou(String syvimex_dou_num, String reward_user_id, String reward_words, String b_foreign_id,String rewardType,Context context,final RequestCallback<Rewardinfo> requestCallback) {
        // The amount is passed as the caller's text. This method does no number check, so a value
        // such as "abc" or "-5" goes out unchanged.
        Map<String, String> params = PublicParamsUtils.INSTANCE.getPublicParams(context);
        params.put("syvimex_dou_num",syvimex_dou_num);
        params.put("reward_user_id",reward_user_id);
        params.put("reward_words",reward_words);
        params.put("b_foreign_id",b_foreign_id);
        // The same reward_type key that loadRewardInfos and loadRewardRecords send. It is
        // forwarded with no check against b_foreign_id.
        params.put("reward_type",rewardType);
        forumApi.giveSyvimexDou(params).enqueue(new Callback<Rewardinfo>() {

            @Override
            public void onResponse(Call<Rewardinfo> call, Response<Rewardinfo> response) {

                // The Rewardinfo body is passed on as it is, and it is null when the status is
                // outside 2xx.
                Rewardinfo rewardinfo = response.body();
                requestCallback.onSuccess(rewardinfo);
            }

            @Override
            public void onFailure(Call<Rewardinfo> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 发帖接口(修改传帖子id)
     *
     * @param b_post_id         修改传帖子id
     * @param b_forum_id        板块id
     * @param post_name         帖子标题
     * @param post_content      帖子内容
     * @param imgString         图片id
     * @param videoString       视频id
     */
    public static void addPost(String b_post_id, String b_forum_id,String post_name,String post_content,String imgString,String videoString,
                               String videoImgString, String videoTitleString,String  is_app_id,Context context, String user_ids,
                               String class_id,final RequestCallback<MsgInfo> callback){
        // One method serves both new posts and edits. The branch below decides which keys go out.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        // A non-empty b_post_id makes the request an edit: the id is sent, and the video cover and
        // title keys are left out. With a null or empty id, no b_post_id key is sent, and
        // videoImgString and videoTitleString go out instead.
        if (!TextUtils.isEmpty(b_post_id)) {
            map.put("b_post_id", b_post_id);
        }else{
            map.put("videoImgString", videoImgString);
            map.put("videoTitleString", videoTitleString);
        }
        map.put("b_forum_id", b_forum_id);
        map.put("post_name",post_name);
        map.put("post_content",post_content);
        // imgString and videoString are sent even when they are empty or null. Only class_id,
        // below, is left out when empty.
        map.put("imgString",imgString);
        map.put("videoString",videoString);
        map.put("user_ids",user_ids);
        // is_app_id is put without an emptiness check, unlike class_id.
        map.put("is_app_id",is_app_id);
        // class_id is sent only when it is non-empty, so a null or "" class_id sends the post with
        // no class key.
        if(!TextUtils.isEmpty(class_id)){
            map.put("class_id",class_id);
        }
        forumApi.addPost(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);

            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     *  8门豆打赏记录
     *
     * @param b_foreign_id 帖子或者留言id
     * @param reward_type 打赏类型
     */
    public static void loadRewardRecords(String b_foreign_id, String reward_type,String reward_user_id,int page_start,int page_max,
                                         Context context,final RequestCallback<RewardRecordBean> callback) {
        // reward_user_id is put without a check. A null value is placed in the map as null, not
        // left out.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_foreign_id", b_foreign_id);
        map.put("reward_type", reward_type);
        map.put("reward_user_id", reward_user_id);
        // Paging uses the same decimal-text form as the other lists; for example, 0 and 20 send
        // "0" and "20".
        map.put("page_start",String.valueOf(page_start));
        map.put("page_max",String.valueOf(page_max));
        forumApi.getRewardRecord(map).enqueue(new Callback<RewardRecordBean>() {
            @Override
            public void onResponse(Call<RewardRecordBean> call, Response<RewardRecordBean> response) {
                RewardRecordBean body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<RewardRecordBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }
    /**
     * 删除评论
     */
    public static  void deleteComment(String b_reply_comments_id, String state,Context context, final RequestCallback<MsgInfo> requestCallback) {
        // Deletes a reply inside a comment thread, so the id key is b_reply_comments_id.
        // deleteReply uses b_comment_id.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_reply_comments_id", b_reply_comments_id);
        map.put("state", state);
        forumApi.deleteComment(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });

    }
    /**
     * 发表评论
     *
     * @param commentId     评论id
     * @param post_id            帖子id
     * @param content         评论或回复信息

     */
    public static void addComment(String commentId, String post_id,String content,String imgString, String user_ids, Context context,final RequestCallback<MsgInfo> callback){
        // commentId is optional: a non-empty value adds b_comment_id, while null or "" sends the
        // comment with b_post_id only.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        if (!TextUtils.isEmpty(commentId)) {
            map.put("b_comment_id", commentId);
        }
        map.put("b_post_id", post_id);
        // The text goes under comment_user_content. imgString and user_ids are put even when
        // empty.
        map.put("comment_user_content",content);
        map.put("imgString",imgString);
        map.put("user_ids",user_ids);

        forumApi.addComment(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }


    /**
     * 查询发帖或留言权限
     */
    public static void loadSpeechState(Map<String, String> map, final RequestCallback<MsgInfo> requestCallback) {
        // Same endpoint as loadUserSpeechState, but the map is taken from the caller as it is,
        // with no public parameters added.
        forumApi.getUserSpeechState(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }


    /**
     * 审核内容
     * @param b_unified_id      帖子或者回复id
     * @param show_type         内容类型
     * @param state             审核结果
     */
    public static void setCheckContent(String b_unified_id, String show_type, String state,Context context,final RequestCallback<MsgInfo> requestCallback) {
        // b_unified_id takes either a post id or a reply id. show_type and state are forwarded as
        // the caller's strings.
        Map<String,String> map=PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_unified_id",b_unified_id);
        map.put("show_type",show_type);
        map.put("state",state);
        forumApi.setCheckContent(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 评论回复（原回复评论）
     * @param b_reply_comments_id 评论回复id
     * @param b_comment_id 根评论id
     * @param content 回复评论信息
     * @param state 回复类型 2:回复楼中楼
     * @param by_user_id 回复评论人id
     */
    public static void addReplyComment(String b_reply_comments_id, String b_comment_id, String content,String state,String by_user_id,String user_ids,Context context,final RequestCallback<MsgInfo> callback) {

        // Builds a reply inside a comment thread on top of the public parameters.
        Map<String ,String >map=PublicParamsUtils.INSTANCE.getPublicParams(context);

        // b_reply_comments_id is sent only when it is non-empty. Without it, the request has
        // b_comment_id and no reply id.
        if(!TextUtils.isEmpty(b_reply_comments_id)){
            map.put("b_reply_comments_id",b_reply_comments_id);
        }
        map.put("b_comment_id",b_comment_id);
        // The reply text goes under reply_comments_content, not the comment_user_content that
        // addComment uses.
        map.put("reply_comments_content",content);
        map.put("state",state);
        map.put("user_ids",user_ids);
        // by_user_id goes out only when state is exactly "2"; for any other state it is dropped
        // even when given. Writing the check as "2".equals(state) lets a null state through
        // without an exception.
        if ("2".equals(state)) {
            map.put("by_user_id", by_user_id);
        }
        forumApi.addReplyComment(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 用户帖子搜索
     */
    public static void loadSearchUserPosts(Context context, String userId, int pageStart,int pageMax,final RequestCallback<TopicListInfo> callback){
        Map<String ,String >map=PublicParamsUtils.INSTANCE.getPublicParams(context) ;
        // whose posts: the user of the page (the fragment's b_user_id)
        map.put("b_user_id", userId);
        map.put("page_start",String.valueOf(pageStart));
        map.put("page_max",String.valueOf(pageMax));
        // Paging goes on top of the public parameters, as in the other user-centre lists, and the
        // reply is a TopicListInfo.
        forumApi.getSearchUserCenterPost(map).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }


    /**
     * 获取评论回复列表(楼中楼)
     *
     * @param reply_comment_id  跳转回复id
     * @param comment_id        评论id
     * @param asc_desc          排序方式(正序倒序)asc/desc
     * @param pageStart         第几条数据开始返回
     * @param pageMax           返回的数据条数
     */

    public static void loadReplyComments(String reply_comment_id,String comment_id, String asc_desc, int pageStart, int pageMax,Context context,final RequestCallback<ReplyCommentInfo> callback) {
        // Uses the same case-sensitive mapping as loadComments: "asc" gives "1" and anything else
        // gives "0". A null value throws NullPointerException here.
        asc_desc=asc_desc.equals("asc")?"1":"0";
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);

        // A non-empty reply id adds it together with jump_flag "1", as loadComments does with its
        // comment id.
        if(!TextUtils.isEmpty(reply_comment_id)){
            map.put("b_reply_comments_id", reply_comment_id);
            map.put("jump_flag","1");
        }

        // b_comment_id is put with no check, so a null comment_id is placed in the map as null.
        map.put("b_comment_id", comment_id);
        map.put("asc_desc", asc_desc);
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        forumApi.getReplyCommentList(map).enqueue(new Callback<ReplyCommentInfo>() {
            @Override
            public void onResponse(Call<ReplyCommentInfo> call, Response<ReplyCommentInfo> response) {
                ReplyCommentInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<ReplyCommentInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }

    /**
     * 获取首页推荐的帖子
     * @param pageStart 当前显示第几条数据
     * @param pageMax 返回的数据条数
     */
    public static void loadRecommendPosts(int pageStart,int pageMax, String versionName,Context context,final RequestCallback<RecommendPostList> callback){
        // Carries the most keys of the list requests: paging, versionName, both channel spellings,
        // the version code and the fixed show_type "AD".
        Map<String, String> map =PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("page_start",String.valueOf(pageStart));
        map.put("page_max",String.valueOf(pageMax));
        map.put("versionName",versionName);
        map.put("channel_number", AppChannelUtils.getStatisticsNo(context));
        map.put("channelNumber", AppChannelUtils.getStatisticsNo(context));
        map.put("versionNumber", String.valueOf(AppChannelUtils.getVersionCode(context)));
        // The same fixed "AD" value as loadRecommendNotices. This request, however, also carries
        // the public parameters.
        map.put("show_type", "AD");
        forumApi.recommendPostList(map).enqueue(new Callback<RecommendPostList>() {
            @Override
            public void onResponse(Call<RecommendPostList> call, Response<RecommendPostList> response) {
                RecommendPostList body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<RecommendPostList> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });

    }

    /**
     * 获取板块
     * @param forumAggregateId 板块聚合id
     * @param requestCallback  回调接口
     */
    public static void loadForumsList(String forumAggregateId,final RequestCallback<ForumList> requestCallback,Context context){

        // In this signature the callback comes before the Context, the reverse of most methods
        // here, so calls must pass the arguments in that order.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        // The aggregate id is forwarded as given, with no emptiness check.
        map.put("b_forum_aggregate_id",forumAggregateId);
        forumApi.getForumsList(map).enqueue(new Callback<ForumList>() {
            @Override
            public void onResponse(Call<ForumList> call, Response<ForumList> response) {
                ForumList body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<ForumList> call, Throwable t) {
               requestCallback.onFailure(t.getMessage());
            }
        });
    }
    /**
     * 收藏或取消收藏贴子
     * @param b_post_id     帖子id
     * @param num           收藏状态
     */
    public static void collectPost(String b_post_id, String num,Context context, final RequestCallback<MsgInfo> callback){
        // num carries the collect state as the caller's text. The same method both collects and
        // uncollects, depending on that value.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_post_id", b_post_id);
        map.put("num", num);
        forumApi.collection(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 个人中心我的收藏
     *
     * @param pageStart   请求的其实位置
     * @param pageMax    请求的最大数量
     */
    public static void loadUserCollections(int pageStart,int pageMax,Context context, final RequestCallback<TopicListInfo> requestCallback){
        // Paging only, like loadUserReplies. The reply type is TopicListInfo, the same type as for
        // posts.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("page_start",String.valueOf(pageStart));
        map.put("page_max",String.valueOf(pageMax));
        forumApi.userCenterMyCollection(map).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                requestCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
             requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取板块信息
     */
    public static void loadBoardInfos(String b_forum_id,Context context,final RequestCallback<BoardInfosBean> requestCallback) {
        // Sends only the board id on top of the public parameters. Compare loadForumDetail, which
        // also sends is_app_id and channel keys.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_forum_id",b_forum_id);
        forumApi.getBoardInfos(map).enqueue(new Callback<BoardInfosBean>() {
            @Override
            public void onResponse(Call<BoardInfosBean> call, Response<BoardInfosBean> response) {
                BoardInfosBean body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<BoardInfosBean> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 上传视频
     *
     * @param b_post_id     帖子id
     * @param videoFlag     视频操作类型
     * @param videoType     视频类型
     */
    public static void setVideoBrowse(String b_post_id, String videoFlag, String videoType, final RequestCallback<VideoBrowseInfos> requestCallback) {
        // Starts from RequestHelper.getRequestHeaders() rather than the public parameters, which
        // is why no Context is taken. The three keys are put into the map that call returns.
        Map<String, String> map= RequestHelper.getRequestHeaders();
        map.put("b_post_id", b_post_id);
        map.put("post_video_flag", videoFlag);
        map.put("post_video_type", videoType);
        // The reply is a VideoBrowseInfos, and it goes to onSuccess unchecked.
        forumApi.setVideoBrowse(map).enqueue(new Callback<VideoBrowseInfos>() {
            @Override
            public void onResponse(Call<VideoBrowseInfos> call, Response<VideoBrowseInfos> response) {
                VideoBrowseInfos body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<VideoBrowseInfos> call, Throwable t) {
            requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 帖子和回复限定图片大小
     */
    public static void checkGifSize(final RequestCallback<CheckGifInfo> callback) {
        // Sends no parameters, like loadAllForums, and needs neither a Context nor a map.
        forumApi.checkGifSize()
                .enqueue(new Callback<CheckGifInfo>() {
                    @Override
                    public void onResponse(Call<CheckGifInfo> call, Response<CheckGifInfo> response) {
                        CheckGifInfo body = response.body();
                        callback.onSuccess(body);
                    }

                    @Override
                    public void onFailure(Call<CheckGifInfo> call, Throwable t) {
                        callback.onFailure(t.getMessage());
                    }
                });
    }

    /**
     * 投诉
     * @param complaint_object_flag  信息类型判断 1:回复 2:评论回复 其他:帖子
     * @param objectId  信息类型id
     * @param be_complains_user_id  被举报人的id
     * @param be_complains_user_nick    被举报人昵称
     * @param option_id  投诉类型id
     * @param option_text   投诉类型
     * @param complaint_content     投诉内容
     */
    public static void loadComplaintState(String complaint_object_flag ,String objectId,String be_complains_user_id,String be_complains_user_nick,int option_id,String option_text,
                                          String complaint_content,Context context, final RequestCallback<MsgInfo> callback){
        // The six complaint keys are put before the switch, so they are in the map whichever id
        // key the switch adds.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("complaint_object_flag", complaint_object_flag);
        map.put("be_complains_user_id", be_complains_user_id);
        map.put("be_complains_user_nick", be_complains_user_nick);
        // option_id is the only int key. It goes out as decimal text; for example, 3 is sent as
        // "3".
        map.put("option_id", String.valueOf(option_id));
        map.put("option_text", option_text);
        map.put("complaint_content", complaint_content);

        //1:回复 2:评论回复 其他:帖子
        switch (complaint_object_flag) {
            // Same mapping as loadComplaintInfos. A null flag throws NullPointerException at the
            // switch, after the other keys are in the map but before any request is made.
            case "1":
                map.put("b_comment_id", objectId);
                break;
            case "2":
                map.put("b_reply_comments_id", objectId);
                break;
            default:
                map.put("b_post_id", objectId);
                break;
        }
        // Despite the get prefix, this call submits the complaint. Its MsgInfo reply is passed on
        // without a check.
        forumApi.getComplaintState(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);

            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());

            }
        });
    }


    /**
     * 修改分类
     * @param b_post_id     帖子id
     * @param b_forum_id        选择栏目id
     */
    public static void setChangeForum(String b_post_id, String b_forum_id,String is_app_id,Context context, final RequestCallback<MsgInfo> callback) {
        // Moves a post to the board given by b_forum_id. Both ids are put without a check.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("b_post_id", b_post_id);
        map.put("b_forum_id", b_forum_id);
        // is_app_id is sent only when it is non-empty. loadForumDetail and addPost put it without
        // this check.
        if(!TextUtils.isEmpty(is_app_id)){
            map.put("is_app_id",is_app_id);
        }

        forumApi.setChangeForum(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     *删除访问
     * 类型 1002:评论 1003:回复 其他:发帖
     */
    public static void deleteQxContent(int type, String b_id, Context context, final RequestCallback<MsgInfo> callback){
        // The int type picks one id key for b_id. No type key is sent, only the chosen id.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        // default is written first but still runs only when no case label matches. 1002 puts b_id
        // under b_comment_id, 1003 under b_reply_comments_id, and any other int, for example 1001
        // or 0, under b_post_id. Each path puts exactly one id key.
        switch (type) {
            default:  //发帖
                map.put("b_post_id", b_id);
                break;
            case 1002:
                map.put("b_comment_id", b_id);
                break;
            case 1003:
                // As the last label, case 1003 needs no break. A label added after it would be
                // reached by fall-through, so add a break first.
                map.put("b_reply_comments_id", b_id);
        }
        forumApi.getQxDelete(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> resp) {
               // The body goes straight to onSuccess, as in the other single-step callbacks.
               callback.onSuccess(resp.body());
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取审核帖子或留言数量
     * @param b_forum_id        板块id
     */
    public static void loadCheckNum(String b_forum_id,final RequestCallback<AuditBean> requestCallback) {
        // Like setVideoBrowse, it starts from RequestHelper.getRequestHeaders() and takes no
        // Context. Only b_forum_id is added.
        Map<String,String> map=RequestHelper.getRequestHeaders();
        map.put("b_forum_id",b_forum_id);
        forumApi.getCheckNum(map).enqueue(new Callback<AuditBean>() {
            @Override
            public void onResponse(Call<AuditBean> call, Response<AuditBean> response) {
                AuditBean body = response.body();

                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<AuditBean> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }


    /**
     * 查询帖子或留言
     * @param tab_type      列表类型
     * @param pageStart         第几条数据开始返回
     * @param pageMax           返回的数据条数
     * @param b_forum_id        板块id
     */
    public static void loadCheckList(String tab_type, int pageStart, int pageMax,String b_forum_id,Context context,final RequestCallback<AuditBean> requestCallback) {
        // tab_type selects which queue of content is listed and is sent as given. Paging and the
        // board id go on top of the public parameters.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("tab_type", tab_type);
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        map.put("b_forum_id",b_forum_id);
        forumApi.getCheckList(map).enqueue(new Callback<AuditBean>() {
            @Override
            public void onResponse(Call<AuditBean> call, Response<AuditBean> response) {
                // The same AuditBean type as loadCheckNum, so the count and the list share one
                // model.
                AuditBean body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<AuditBean> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }
    /**
     * 搜索话题
     * @param queryContent 搜索内容
     * @param pageStart 第几条数据开始返回
     * @param pageMax 返回的数据条数
     * @param forumId 板块ID
     */
    public static void searchTopics(String queryContent, int pageStart, int pageMax,Context context,
                                    String forumId,final RequestCallback<TopicListInfo> requestCallback){
        // The search text goes under query_content as typed. No trimming or emptiness check
        // happens here.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("query_content",queryContent);
        map.put("page_start",String.valueOf(pageStart));
        map.put("page_max",String.valueOf(pageMax));
        // Only channel_number is added, with no channelNumber or versionNumber. The board id goes
        // under forum_id, not b_forum_id.
        map.put("channel_number", AppChannelUtils.getStatisticsNo(context));
        map.put("forum_id",forumId);
        forumApi.getSearchTopicList(map).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取装扮列表
     *
     * @param state 使用状态
     */
    public static void loadPersonalities(Context context,String state,final RequestCallback<DressUpBean> callback) {
        // state filters the dress-up list and is forwarded as the caller's text.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("state", state);
        forumApi.getPersonalities(map).enqueue(new Callback<DressUpBean>() {
            @Override
            public void onResponse(Call<DressUpBean> call, Response<DressUpBean> response) {
                DressUpBean body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<DressUpBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 设置装扮
     *
     * @param state 使用状态
     * @param b_foreign_id  个性装扮id
     */
    public static void setUserChoicePersonality(Context context, String state,String b_foreign_id,final RequestCallback<MsgInfo> callback) {
        // Calls getUserChoicePersonalities even though this method sets a choice. b_foreign_id
        // names the item and state its use state.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("state", state);
        map.put("b_foreign_id",b_foreign_id);
        forumApi.getUserChoicePersonalities(map).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 搜索用户
     * @param queryContent 搜索内容
     * @param pageStart 第几条数据开始返回
     * @param pageMax 返回的数据条数
     */
    public static void searchUsers(Context context,String queryContent, int pageStart, int pageMax,final RequestCallback<SearchUserBean> requestCallback){
        // Searches users with query_content and paging. No channel key is added, unlike
        // searchTopics.
        Map<String, String> map = PublicParamsUtils.INSTANCE.getPublicParams(context);
        map.put("query_content",queryContent);
        map.put("page_start",String.valueOf(pageStart));
        map.put("page_max",String.valueOf(pageMax));
        forumApi.getSearchUserList(map).enqueue(new Callback<SearchUserBean>() {
            @Override
            public void onResponse(Call<SearchUserBean> call, Response<SearchUserBean> response) {
                SearchUserBean body = response.body();
                requestCallback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<SearchUserBean> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }
    /**
     * 个人中心搜索收藏
     * @param pageStart     当前显示第几条数据
     * @param pageMax       返回的数据条数
     */
    public static void loadSearchUserCollections(Context context, String userId, int pageStart, int pageMax,final RequestCallback<TopicListInfo> callback){
        // Puts b_user_id, so the collections of the given user are asked for, not only the
        // caller's own as in loadUserCollections.
        Map<String, String> map =PublicParamsUtils.INSTANCE.getPublicParams(context) ;
        map.put("b_user_id", userId);
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageMax));
        forumApi.getSearchUserCenterCollection(map).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo body = response.body();
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * 用户关注
     */
    public static void  alterAttention(Map<String,String> map, final  RequestCallback<GVDataObject> callback){
        // The caller's map is sent as it is. The reply type is the GVDataObject from the gamevideo
        // bean package, not the basecommons one that getGvData uses.
        forumApi.getAlterAttention(map).enqueue(new Callback<GVDataObject>() {
            @Override
            public void onResponse(Call<GVDataObject> call, Response<GVDataObject> resp) {
                callback.onSuccess(resp.body());
            }

            @Override
            public void onFailure(Call<GVDataObject> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }
        });
    }
    
    

    // The requests below are named by the older presenters (TopicPresenterImpl, CommentDetailPresenter)
    // and are in no file: each path is bbs_two/<the method's name>.action like its siblings, its
    // parameters the callers' values under the names the callers give them.

    public static void getModelInfo(String b_post_id, Context context, final RequestCallback<ModelInfo> callback) {
        // Built with params, so a null b_post_id leaves the key out rather than putting a null
        // value, unlike the map.put methods above.
        enqueue(forumApi.getModelInfo(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "b_post_id", b_post_id)), callback);
    }

    public static void getRewardRecords(String b_post_id, Context context, final RequestCallback<RewardRecordBean> callback) {
        // Sends the same b_post_id key and gets the same RewardRecordBean type as
        // loadPostRewardRecords, but through getRewardRecords.
        enqueue(forumApi.getRewardRecords(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "b_post_id", b_post_id)), callback);
    }

    public static void getTopicInfo(String b_post_id, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // This callback takes the basecommons MsgInfo, a different class from the forum MsgInfo
        // imported at the top. A callback typed with the wrong one will not compile.
        enqueue(forumApi.getTopicInfo(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "b_post_id", b_post_id)), callback);
    }

    public static void getComments(String b_post_id, String sort_type, String order, String last_id, int page_max, int page_start, Context context, final RequestCallback<CommentsInfo> callback) {
        // The signature takes page_max before page_start, the reverse of the other paged methods.
        // Swapped arguments would compile and silently exchange the two values. Null sort_type,
        // order or last_id are dropped by params.
        enqueue(forumApi.getComments(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "b_post_id", b_post_id, "sort_type", sort_type, "order", order, "last_id", last_id, "page_max", String.valueOf(page_max), "page_start", String.valueOf(page_start))), callback);
    }

    public static void getFirstPageComments(String asc_desc, Context context, final RequestCallback<CommentsInfo> callback) {
        // asc_desc is sent raw, without the "asc" to "1" mapping that loadComments applies, so the
        // caller must pass the value this endpoint expects.
        enqueue(forumApi.getFirstPageComments(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "asc_desc", asc_desc)), callback);
    }

    public static void reportTopic(String b_post_id, String content, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // Two keys on top of the public parameters. A null content leaves the content key out.
        enqueue(forumApi.reportTopic(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "b_post_id", b_post_id, "content", content)), callback);
    }

    public static void subscribeTopic(String b_post_id, String model_id, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // model_id goes out next to b_post_id, and either one is dropped when null.
        enqueue(forumApi.subscribeTopic(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "b_post_id", b_post_id, "model_id", model_id)), callback);
    }

    public static void likeTopic(String b_post_id, String model_id, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // Same keys as subscribeTopic and collectTopic, through likeTopic.
        enqueue(forumApi.likeTopic(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "b_post_id", b_post_id, "model_id", model_id)), callback);
    }

    public static void likeComment(String b_comment_id, String user_id, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // A null user_id sends only b_comment_id.
        enqueue(forumApi.likeComment(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "b_comment_id", b_comment_id, "user_id", user_id)), callback);
    }

    public static void collectTopic(String b_post_id, String model_id, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // Same key pair as likeTopic, through collectTopic. This is separate from collectPost,
        // which uses num.
        enqueue(forumApi.collectTopic(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "b_post_id", b_post_id, "model_id", model_id)), callback);
    }

    public static void updateStatus(int type, String b_id, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // Here type is sent as text under the type key, with the id under b_id. deleteQxContent,
        // by contrast, uses its type only to choose the id key name.
        enqueue(forumApi.updateStatus(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "type", String.valueOf(type), "b_id", b_id)), callback);
    }

    public static void submitReport(String video_id, String rpt_desc, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // Keys are video_id and rpt_desc, with no post id. A null description leaves rpt_desc out.
        enqueue(forumApi.submitReport(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "video_id", video_id, "rpt_desc", rpt_desc)), callback);
    }

    public static void editComment(String b_comment_id, String content, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // b_comment_id and content. A null content sends only the id.
        enqueue(forumApi.editComment(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "b_comment_id", b_comment_id, "content", content)), callback);
    }

    public static void lockTopic(String key_id, String model_id, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // key_id and model_id are forwarded as given; null ones are left out.
        enqueue(forumApi.lockTopic(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "key_id", key_id, "model_id", model_id)), callback);
    }

    public static void feedback(String key_id, String model_id, String contents, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // Three keys. For example, a null contents sends key_id and model_id only.
        enqueue(forumApi.feedback(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "key_id", key_id, "model_id", model_id, "contents", contents)), callback);
    }

    public static void replyToComment(String b_comment_id, String content, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // The reply text goes under content, not the comment_user_content or
        // reply_comments_content keys that addComment and addReplyComment use.
        enqueue(forumApi.replyToComment(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "b_comment_id", b_comment_id, "content", content)), callback);
    }

    public static void browseVideo(String b_post_id, String video_flag, String video_id, final RequestCallback<VideoBrowseInfos> callback) {
        // Uses RequestHelper.getRequestHeaders() as the base and takes no Context, like
        // setVideoBrowse. The key names are video_flag and video_id, not the post_video_* names
        // used there.
        enqueue(forumApi.browseVideo(params(RequestHelper.getRequestHeaders(), "b_post_id", b_post_id, "video_flag", video_flag, "video_id", video_id)), callback);
    }

    public static void getAuditStatus(String b_post_id, final RequestCallback<AuditBean> callback) {
        // The same RequestHelper base. Only b_post_id is added, and it is dropped when null.
        enqueue(forumApi.getAuditStatus(params(RequestHelper.getRequestHeaders(), "b_post_id", b_post_id)), callback);
    }

    public static void getCommentMsg(String b_comment_id, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // A single comment id on top of the public parameters.
        enqueue(forumApi.getCommentMsg(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "b_comment_id", b_comment_id)), callback);
    }

    public static void getReplyComments(String b_comment_id, String author_id, String id, int page_start, int page_max, Context context, final RequestCallback<ReplyCommentInfo> callback) {
        // Here page_start comes before page_max, unlike getComments. author_id and id are dropped
        // when null.
        enqueue(forumApi.getReplyComments(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "b_comment_id", b_comment_id, "author_id", author_id, "id", id, "page_start", String.valueOf(page_start), "page_max", String.valueOf(page_max))), callback);
    }

    public static void sendComment(String b_comment_id, String author_id, String content, String comment_plate, String b_forum_id, String user_ids, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // Six pairs go through params. Any null among them, for example user_ids, leaves that key
        // out while the rest are sent.
        enqueue(forumApi.sendComment(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "b_comment_id", b_comment_id, "author_id", author_id, "content", content, "comment_plate", comment_plate, "b_forum_id", b_forum_id, "user_ids", user_ids)), callback);
    }

    public static void likeReplyComment(String b_reply_comments_id, String user_id, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // The reply-level counterpart of likeComment, keyed by b_reply_comments_id.
        enqueue(forumApi.likeReplyComment(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "b_reply_comments_id", b_reply_comments_id, "user_id", user_id)), callback);
    }

    public static void operateComment(int type, String b_id, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // Same type and b_id keys as updateStatus, through operateComment.
        enqueue(forumApi.operateComment(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "type", String.valueOf(type), "b_id", b_id)), callback);
    }

    public static void replyCommentAction(String b_reply_comments_id, String content, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // The reply text goes under content, next to b_reply_comments_id.
        enqueue(forumApi.replyCommentAction(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "b_reply_comments_id", b_reply_comments_id, "content", content)), callback);
    }

    public static void followUser(String user_id, String user_follow_id, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // Both user ids are forwarded as given. A null one is left out.
        enqueue(forumApi.followUser(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "user_id", user_id, "user_follow_id", user_follow_id)), callback);
    }

    public static void giveLike(String user_id, String target_id, String com_type, Context context, final RequestCallback<com.torvenix.pellanix.basecommons.bean.MsgInfo> callback) {
        // com_type is forwarded as text next to user_id and target_id.
        enqueue(forumApi.giveLike(params(PublicParamsUtils.INSTANCE.getPublicParams(context), "user_id", user_id, "target_id", target_id, "com_type", com_type)), callback);
    }

    public static void auditComment(String b_comment_id, final RequestCallback<AuditBean> callback) {
        // RequestHelper base, no Context, and an AuditBean reply like getAuditStatus.
        enqueue(forumApi.auditComment(params(RequestHelper.getRequestHeaders(), "b_comment_id", b_comment_id)), callback);
    }

    public static void sendPraiseStats(Map<String, String> map, final RequestCallback<PraiseBean> callback) {
        // The map does not go through params, so null values in it are sent to Retrofit as they
        // are.
        enqueue(forumApi.sendPraiseStats(map), callback);
    }

    public static void getGvData(Map<String, String> map, final RequestCallback<com.torvenix.pellanix.basecommons.bean.GVDataObject> callback) {
        // The reply type is the basecommons GVDataObject, which differs from the gamevideo
        // GVDataObject that alterAttention receives.
        enqueue(forumApi.getGvData(map), callback);
    }

    /** Puts the key/value pairs on the base parameters, leaving out the values a caller gives as null. */
    private static Map<String, String> params(Map<String, String> map, String... pairs) {
        // pairs must hold an even number of entries. With an odd count, the last i reaches
        // pairs.length - 1 and pairs[i + 1] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            // For example, ("b_post_id", "12", "content", null) puts only b_post_id=12. A null key
            // with a non-null value is still put, as HashMap allows.
            if (pairs[i + 1] != null) {
                // A key that repeats, or that the base map already holds, is overwritten by the
                // later value.
                map.put(pairs[i], pairs[i + 1]);
            }
        }
        // Returns the same map object it was given, now with the pairs added, and not a new map.
        return map;
    }

    /** Hands the reply body (null for an HTTP error) or the failure's message to the callback. */
    private static <T> void enqueue(Call<T> call, final RequestCallback<T> callback) {
        // T ties the Call to the callback, so a callback typed for the wrong reply class fails to
        // compile.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Runs on the main-thread executor set in the static block, so onSuccess can touch
                // views.
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Only the message string reaches the callback; the Throwable's type and stack are
                // not passed on.
                callback.onFailure(t.getMessage());
            }
        });
    }
}
