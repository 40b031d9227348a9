/*
 * Sends forum requests asynchronously through one Retrofit API that a static block builds, and
 * passes each result to a RequestCallback. Each method builds a string map and enqueues the call.
 * The map comes from PublicParamsUtils for a context, from RequestHelper's headers, or straight
 * from the caller, and the method adds its own keys to it. A network or conversion failure reaches
 * onFailure with the throwable's message. Every HTTP response, including error statuses, reaches
 * onSuccess with the parsed body, which can be null. All methods share the static retrofit and api
 * fields.
 */
package com.torvenix.pellanix.forum.http;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.basecommons.network.OkHttpHelper;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils;
import com.torvenix.pellanix.forum.app.AppForumConstant;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.pellanix.forum.utils.RequestHelper;
import com.torvenix.resource.Provider;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppForumService {

    /**
     * Both fields are public and mutable, and every method below calls through api, so reassigning
     * it redirects all of them.
     */
    public static Retrofit retrofit = null;
    public static AppForumApi api;

    static {
        // Built once at class load, so SYVIMEX_FORUM_DOMAIN must be resolvable before this class is
        // first used; the value is not read again afterwards.
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getValue("SYVIMEX_FORUM_DOMAIN"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpHelper.getSyvimexClient())
                .build();
        // The API proxy is created once from retrofit and reused by every request method.
        api = retrofit.create(AppForumApi.class);
    }

    /**
     * 获取板块详情
     */
    public static void getForumDetail(String forumId, String appId, Context context, final RequestCallback<ForumsInfo> callback) {
        // Starts from the shared public parameters for this context, and each put below adds a key
        // or overwrites one of them.
        Map<String, String> params = PublicParamsUtils.INSTANCE.getPublicParams(context);
        params.put("b_forum_id", forumId);
        params.put("is_app_id", appId);
        // The same statistics number is sent under two keys, channel_number and channelNumber.
        params.put("channel_number", AppChannelUtils.getStatisticsNo(context));
        params.put("channelNumber", AppChannelUtils.getStatisticsNo(context));
        // The version code is sent as a decimal string, so a code of 57 becomes "57".
        params.put("versionNumber", String.valueOf(AppChannelUtils.getVersionCode(context)));
        // enqueue returns at once, and on Android Retrofit calls back later on the main thread by
        // default, so callers must not expect a result when this method returns.
        api.getForumDetail(params).enqueue(new Callback<ForumsInfo>() {
            @Override
            public void onFailure(Call<ForumsInfo> call, Throwable t) {
                // Throwable.getMessage() can be null, so onFailure may receive null.
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<ForumsInfo> call, Response<ForumsInfo> response) {
                // body() is null for a non-2xx status or an empty body, yet onSuccess still
                // receives it, so callers must null-check.
                ForumsInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     * 点赞
     */
    public static void requestPraise(Map<String, String> params, final RequestCallback<PraiseBean> callback) {
        // The caller builds the whole map, and nothing is added here, not even the public
        // parameters.
        api.requestPraise(params).enqueue(new Callback<PraiseBean>() {
            @Override
            public void onFailure(Call<PraiseBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<PraiseBean> call, Response<PraiseBean> response) {
                PraiseBean body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     * 获取帖子
     */
    public static void getForumTopics(String timeState, String essenceState,
                                      String bForumId, String isAppId,
                                      int pageStart, int pageMax, String classId, String versionName, Context context, final RequestCallback<TopicListInfo> callback) {
        // Uses the same base parameters and channel and version keys as getForumDetail, plus
        // paging, filter and version name fields.
        Map<String, String> params = PublicParamsUtils.INSTANCE.getPublicParams(context);
        params.put("b_forum_id", bForumId);
        params.put("time_state", timeState);
        params.put("essence_state", essenceState);
        // Paging values are sent as strings, so pageStart 2 and pageMax 20 become "2" and "20".
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(pageMax));
        params.put("is_app_id", isAppId);
        params.put("versionName", versionName);
        params.put("channel_number", AppChannelUtils.getStatisticsNo(context));
        params.put("versionNumber", String.valueOf(AppChannelUtils.getVersionCode(context)));
        params.put("channelNumber", AppChannelUtils.getStatisticsNo(context));
        // A classId equal to allClassId ("0") leaves out class_id so that no class filter is
        // applied; with "7" the map carries class_id=7.
        if (!AppForumConstant.allClassId.equals(classId)) {
            params.put("class_id", classId);
        }
        api.getForumTopic(params).enqueue(new Callback<TopicListInfo>() {
            @Override
            public void onFailure(Call<TopicListInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<TopicListInfo> call, Response<TopicListInfo> response) {
                TopicListInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     * 帖子视频浏览记录
     */
    public static void getVideoBrowse(String bPostId, String postVideoFlag, String postVideoType, final RequestCallback<VideoBrowseInfos> callback) {
        // Builds from RequestHelper.getRequestHeaders() instead of the public parameters, then
        // adds the post id and the two video fields.
        Map<String, String> headers = RequestHelper.getRequestHeaders();
        headers.put("b_post_id", bPostId);
        headers.put("post_video_flag", postVideoFlag);
        headers.put("post_video_type", postVideoType);
        api.setVideoBrowse(headers).enqueue(new Callback<VideoBrowseInfos>() {
            @Override
            public void onFailure(Call<VideoBrowseInfos> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<VideoBrowseInfos> call, Response<VideoBrowseInfos> response) {
                VideoBrowseInfos body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     * 用户是否禁止发帖子
     */
    public static void getUserSpeechState(String speechType, Context context, final RequestCallback<MsgInfo> callback) {
        // Uses the public parameters, named headers here, plus only speech_type.
        Map<String, String> headers = PublicParamsUtils.INSTANCE.getPublicParams(context);
        headers.put("speech_type", speechType);
        api.getUserSpeechState(headers).enqueue(new Callback<MsgInfo>() {
            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }

    /**
     * 获取待审核数量
     */
    public static void getCheckNum(String bForumId, final RequestCallback<AuditBean> callback) {
        // Like getVideoBrowse, starts from RequestHelper's map and adds only the forum id.
        Map<String, String> headers = RequestHelper.getRequestHeaders();
        headers.put("b_forum_id", bForumId);
        api.getCheckNum(headers).enqueue(new Callback<AuditBean>() {
            @Override
            public void onFailure(Call<AuditBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<AuditBean> call, Response<AuditBean> response) {
                AuditBean body = response.body();
                callback.onSuccess(body);
            }
        });
    }


    /**
     * 上报视频播放时长数据
     */
    public static void reportPostVideoPlayTime(Map<String, String> params, final RequestCallback<PraiseBean> callback) {
        // The caller supplies the full map, and the response is parsed as PraiseBean, the same
        // type requestPraise uses.
        api.reportPostVideoPlayTime(params).enqueue(new Callback<PraiseBean>() {
            @Override
            public void onFailure(Call<PraiseBean> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<PraiseBean> call, Response<PraiseBean> response) {
                PraiseBean body = response.body();
                callback.onSuccess(body);
            }
        });
    }
}
