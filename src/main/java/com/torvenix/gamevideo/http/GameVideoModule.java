/*
 * Wraps the game video HTTP API in one shared object. The constructor builds a Retrofit instance
 * on the forum base URL with a dedicated OkHttp client and creates GameVideoService from it.
 * Callers get the object through getInstance, which creates it on first use and returns the same
 * object afterwards. Every request method except getSearchResult and getUploadInfo passes its
 * arguments straight to the service method of the same name and returns that Flowable unchanged.
 * Nothing is sent when a method returns; a request goes out only when the Flowable is subscribed.
 */
package com.torvenix.gamevideo.http;

import com.google.gson.GsonBuilder;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVUploadInfo;
import okhttp3.logging.HttpLoggingInterceptor;
import com.torvenix.pellanix.forum.ReqCheckSignInterceptor;
import com.torvenix.pellanix.forum.ReqLogInterceptor;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.pellanix.forum.utils.BmBaseUrlConfig;
import com.torvenix.gamevideo.bean.GVAuditBean;
import com.torvenix.gamevideo.bean.GVCommentBean;
import com.torvenix.gamevideo.bean.GVCommentHotSelfTags;
import com.torvenix.gamevideo.bean.GVCommentReplys;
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
import com.torvenix.gamevideo.bean.GVUserBean;
import com.torvenix.gamevideo.bean.GVVideoDetailsBean;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GameVideoModule {

    /**
     * Built once in the constructor; its base URL and client are shared by every call made through
     * gameVideoService.
     */
    public Retrofit retrofit;
    /**
     * Generated by Retrofit from GameVideoService, and every request method below delegates to it.
     * The constructor sets it before getInstance hands the object out.
     */
    public GameVideoService gameVideoService;

    public final int defaultPageSize = 20;
    public final int maxPageSize = 20;
    public final int pageLimit = 20;


    /**
     * Created with the library's default level, NONE, so it logs nothing unless a caller raises
     * the level through this public field. As a field initializer it already exists when the
     * constructor calls createHttpClient.
     */
    public HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();


    /**
     * The shared object; getInstance reads and writes it under the class lock.
     */
    public static GameVideoModule instance = null;
    /**
     * Builds everything eagerly: the base URL, the client, a Gson converter with default settings,
     * and an RxJava 2 adapter whose Flowables subscribe on Schedulers.io(). The network work
     * therefore runs off the calling thread, and subscribers that touch UI must switch threads
     * themselves.
     */
    public GameVideoModule() {
        retrofit = new Retrofit.Builder()
                .baseUrl(BmBaseUrlConfig.getForumBaseUrl())
                .client(createHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        // Must follow build(), because the service proxy is created from the finished Retrofit
        // instance.
        gameVideoService = retrofit.create(GameVideoService.class);
    }

    /**
     * Application interceptors run in the order added: ReqLogInterceptor, then the logging
     * interceptor, then ReqCheckSignInterceptor. Each sees the request as the previous ones left
     * it, and the response passes back in reverse order. Connect, read and write each time out
     * after 20 seconds, and OkHttp may retry after a connection failure.
     */
    private OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new ReqCheckSignInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * The null check and the creation both run inside a lock on the class. This stops two threads
     * that call at once from both seeing null and building two Retrofit clients, at the cost of
     * taking the lock on every call.
     */
    public static GameVideoModule getInstance() {
        synchronized (GameVideoModule.class) {
            if (instance == null) {
                instance = new GameVideoModule();
            }
            return instance;
        }
    }


    /**
     * 发表评论
     */
    public Flowable<GVDataObject> sendComment(Map<String, String> paramMap) {
        // Returns the service Flowable without subscribing, so the comment is posted only when a
        // caller subscribes to it.
        return gameVideoService.sendComment(paramMap);
    }

    /**
     * 发表评论回复
     */
    public Flowable<GVDataObject> sendCommentReply(Map<String, String> paramMap) {
        return gameVideoService.sendCommentReply(paramMap);
    }

    /**
     * 通过视频ID   回复ID   获取打赏人数和打赏金额
     */
    public Flowable<GVDataObject<GVShangData>> shangData(Map<String, String> paramMap) {
        // Typed, unlike the action endpoints that return a bare GVDataObject, so Gson fills the
        // payload as GVShangData.
        return gameVideoService.shangData(paramMap);
    }

    /**
     * 分享上报接口
     */
    public Flowable<GVDataObject> sharingReport(Map<String, String> paramMap) {
        return gameVideoService.sharingReport(paramMap);
    }

    /**
     * 用户活跃上报
     *
     * @return
     */
    public Flowable<GVDataObject> userActiveReport(Map<String, String> paramMap) {
        return gameVideoService.userActiveReport(paramMap);
    }

    /**
     * 用户浏览上报
     *
     * @return
     */
    public Flowable<GVDataObject> userBrowsingReport(Map<String, String> paramMap) {
        return gameVideoService.userBrowsingReport(paramMap);
    }

    /**
     * 赠送霸豆（打赏）
     * @param paramMap
     * @return
     */
    public Flowable<GVDataObject> videoBDGive(Map<String, String> paramMap) {
        // Retrofit's adapter starts a fresh HTTP call for each subscription. Subscribing twice, or
        // resubscribing through a retry operator, therefore sends the gift request again.
        return gameVideoService.videoBDGive(paramMap);
    }
    /**
     * 获取评论列表
     * @param paramMap
     * @return
     */
    public Flowable<GVDataObject<GVHomeCommentsBean>> videoComments(Map<String, String> paramMap) {
        return gameVideoService.videoComments(paramMap);
    }

    /**
     * 关注、取消关注作者
     *
     * @param paramMap
     * @return
     */
    public Flowable<GVDataObject> videoFollow(Map<String, String> paramMap) {
        return gameVideoService.videoFollow(paramMap);
    }

    /**
     * 视频播放时间上报接口
     */
    public Flowable<GVDataObject> videoPlayTime(Map<String, String> paramMap) {
        return gameVideoService.videoPlayTime(paramMap);
    }

    /**
     * 点赞、取消点赞
     *
     * @return
     */
    public Flowable<GVDataObject> videoPraise(Map<String, String> paramMap) {
        return gameVideoService.videoPraise(paramMap);
    }

    /**
     * 视频发布
     *
     * @return
     */
    public Flowable<GVDataObject> videoRelese(Map<String, Object> paramMap) {
        // Takes Map<String, Object>, as do voidRestartRelease, is_exam and pass_the_exam, so the
        // values need not be strings. The service declaration decides how they are encoded.
        return gameVideoService.videoRelese(paramMap);
    }

    /**
     * 视频重新发布
     *
     * @return
     */
    public Flowable<GVDataObject>  voidRestartRelease(Map<String, Object> paramMap) {
        return gameVideoService.voidRestartRelease(paramMap);
    }

    /**
     * 标签行为接口
     *
     * @return
     */
    public Flowable<GVDataObject>  videoTag(Map<String, String> paramMap) {
        return gameVideoService.videoTag(paramMap);
    }


    /**
         * 　　游戏视频中心搜索结果
         *
         * @param page 第几页
         * @param query 搜索词
         *
         * @return
         */
        public Flowable<GVDataObject<List<GVSearchResultBean>>> getSearchResult(String query, int page) {
        // The page size is fixed at 10 here rather than taken from the caller; for example,
        // getSearchResult(q, 3) sends q, 3 and 10.
        return gameVideoService.getSearchResult(query, page, 10);
    }

    /**
     * 游戏视频中心搜索热词列表
     */
    public Flowable<GVDataObject<List<GVSearchWordBean>>> searchHotWord() {
        // Takes nothing from the caller, so every call sends the same request.
        return gameVideoService.searchHotWord();
    }


    /**
     * 取消点赞
     */
    public Flowable<GVDataObject> alterPraise(Map<String, String> paramAction) {
        return gameVideoService.alterPraise(paramAction);
    }


    /**
     * 游戏视频用户关注游戏视频
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject> alterAttention(Map<String, String> paramAction) {
        return gameVideoService.alterAttention(paramAction);
    }

    /**
     * 获取游戏视频首页列表
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject<List<GameVideoHomeBean>>> appVideoList(Map<String, String> paramAction) {
        return gameVideoService.appVideoList(paramAction);
    }

    /**
     * 点赞评论
     *
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject> commentPraise(Map<String, String> paramAction) {
        return gameVideoService.commentPraise(paramAction);
    }


    /**
     * 删除标签
     *
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject> deleteTag(Map<String, String> paramAction) {
        return gameVideoService.deleteTag(paramAction);
    }
    /**
     * 下载上报接口
     *
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject> downloadReport(Map<String, String> paramAction) {
        return gameVideoService.downloadReport(paramAction);
    }
    /**
     * 我的审核
     *
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject<List<GVAuditBean>>> getAuditBeanList(Map<String, String> paramAction) {
        return gameVideoService.getAuditBeanList(paramAction);
    }
    /**
     * 我的评论
     *
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject<List<GVCommentBean>>> getCommentBeanList(Map<String, String> paramAction) {
        return gameVideoService.getCommentBeanList(paramAction);
    }
    /**
     * 我的粉丝
     *
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject<List<GVFansBean>>> getFansBeanList(Map<String, String> paramAction) {
        return gameVideoService.getFansBeanList(paramAction);
    }


    /**
     * 我的收藏
     *
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject<List<GVFavoriteBean>>> getFavoriteBeanList(Map<String, String> paramAction) {
        return gameVideoService.getFavoriteBeanList(paramAction);
    }


    /**
     * 我的关注
     *
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(Map<String, String> paramAction) {
        return gameVideoService.getFollowList(paramAction);
    }


    /**
     * 获取更多评论回复
     *
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject<GVCommentReplys>> getMoreReply(Map<String, String> paramAction) {
        return gameVideoService.getMoreReply(paramAction);
    }
    /**
     * 我的发布
     *
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject<List<GVReleasedBean>>> getReleasedList(Map<String, String> paramAction) {
        return gameVideoService.getReleasedList(paramAction);
    }
    /**
     * 打赏更多
     *
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject<List<GVShangMoreBean>>> getShangMore(Map<String, String> paramAction) {
        return gameVideoService.getShangMore(paramAction);
    }
    /**
     * 获取常用标签列表和本视频专属标签列表
     *
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject<GVCommentHotSelfTags>> getTags(Map<String, String> paramAction) {
        return gameVideoService.getTags(paramAction);
    }


    /**
     * 查询用户个人信息
     *
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject<GVUserBean>> getUserData(Map<String, String> paramAction) {
        return gameVideoService.getUserData(paramAction);
    }

    /**
     * 用户收益记录
     *
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject<GVShortVideoReturnBean>> getUserProfitList(Map<String, String> paramAction) {
        return gameVideoService.getUserProfitList(paramAction);
    }

    /**
     * 视频详情和相关信息
     *
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetailsInfo(Map<String, String> paramAction) {
        return gameVideoService.getVideoDetailsInfo(paramAction);
    }

    /**
     * 视频首页相关数据
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject<GVHomeBean>> getVideoHomeData(Map<String, String> paramAction) {
        return gameVideoService.getVideoHomeData(paramAction);
    }

    /**
     * 是否通过考试
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject> is_exam(Map<String, Object> paramAction) {
        return gameVideoService.is_exam(paramAction);
    }

    /**
     * 出现不感兴趣以后请求的接口
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject> noInterest(Map<String, String> paramAction) {
        return gameVideoService.noInterest(paramAction);
    }


    /**
     * 通过考试
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject> pass_the_exam(Map<String, Object> paramAction) {
        return gameVideoService.pass_the_exam(paramAction);
    }

    /**
     * 搜索视频
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(Map<String, String> paramAction) {
        return gameVideoService.searchVideo(paramAction);
    }

    public Flowable<DataObject<GVUploadInfo>> getUploadInfo(String userId) {
        // Builds an absolute address instead of using the forum base URL. The API_DOMAIN value is
        // joined to a path with no leading slash, so that value must end in a slash. The userId
        // goes into the query as given, without encoding; for userId 42 the query ends in
        // systemModule=GAME_VIDEO&userId=42. The reply uses the forum DataObject wrapper rather
        // than GVDataObject.
        return gameVideoService.getUploadInfo(Provider.getValue("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?systemModule=GAME_VIDEO&userId=" + userId);
    }


    /**
     * 添加标签
     */
    public Flowable<GVDataObject> addTag(Map<String, String> paramAction) {
        return gameVideoService.addTag(paramAction);
    }

    /**
     * 举报原因列表
     * @return
     */
    public Flowable<GVDataObject<List<GVReportShareBean>>> reason() {
        return gameVideoService.reason();
    }
    /**
     * 视频分享内容
     * @return
     */
    public Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String videoId) {
        // The video id is passed as a single argument rather than inside a parameter map.
        return gameVideoService.videoShareInfo(videoId);
    }
    /**
     * 举报
     * @return
     */
    public Flowable<GVDataObject> addReport(Map<String, String> paramAction) {
        return gameVideoService.addReport(paramAction);
    }
    /**
     * 收藏喜欢  取消收藏喜欢（我的收藏）
     *
     * @param paramAction
     * @return
     */
    public Flowable<GVDataObject> alterLike(Map<String, String> paramAction) {
        return gameVideoService.alterLike(paramAction);
    }
}
