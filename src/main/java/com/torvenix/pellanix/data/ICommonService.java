package com.torvenix.pellanix.data;

import com.torvenix.pellanix.data.appshare.AppShareInfo;
import com.torvenix.pellanix.data.cashflow.BuddyBean;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.data.cashflow.InvitingBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.appinfo.ARewardBean;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.data.model.appinfo.AppDetailInfo;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.data.model.appinfo.AppGiftEntity;
import com.torvenix.pellanix.data.model.appinfo.BmAppInfo;
import com.torvenix.pellanix.data.model.appinfo.BmBallInfo;
import com.torvenix.pellanix.data.model.appinfo.CommTabInfo;
import com.torvenix.pellanix.data.model.appinfo.CommentContent;
import com.torvenix.pellanix.data.model.appinfo.CommentInfo;
import com.torvenix.pellanix.data.model.appinfo.CommitCommentResult;
import com.torvenix.pellanix.data.model.appinfo.CommonContentEntity;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.appinfo.DeleteGiftBagsInfo;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.FileUpload;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.appinfo.MyShareAppBean;
import com.torvenix.pellanix.data.model.appinfo.ReplyCommentInfo;
import com.torvenix.pellanix.data.model.appinfo.ReplyComments;
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean;
import com.torvenix.pellanix.data.model.appinfo.RootBean;
import com.torvenix.pellanix.data.model.appinfo.ShareRewardBean;
import com.torvenix.pellanix.data.model.appinfo.ShareSuccess;
import com.torvenix.pellanix.data.model.appinfo.SmallListBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.data.model.appinfo.TapTapEntity;
import com.torvenix.pellanix.data.model.appinfo.TapTapUnLikeEntity;
import com.torvenix.pellanix.data.model.appinfo.TasksInfo;
import com.torvenix.pellanix.data.model.appinfo.ToolBean;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.data.model.cloudComputer.CloudComputer;
import com.torvenix.pellanix.data.model.course.CheckPermissionPageData;
import com.torvenix.pellanix.data.model.gift.GiftInfo;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.data.model.messageCenter.MessagePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.NoticePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageReadEntity;
import com.torvenix.pellanix.data.model.messageCenter.UpdateEntity;
import com.torvenix.pellanix.data.model.task.ModePageReceiveRecordInfo;
import com.torvenix.pellanix.data.model.task.ModePageUnclaimedPeasInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.data.model.task.ShareInfo;
import com.torvenix.pellanix.data.model.task.SyvimexBeanRecordInfo;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.data.model.userinfo.SimpleSysUser;
import com.torvenix.pellanix.http.SyvimexApiService;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The service CommonClient wraps: the old API service (SyvimexApiService, on API_DOMAIN/v3571/)
 * plus the calls CommonClient makes in other forms. Each endpoint follows the call and its answer
 * bean; where a service in the tree names the same endpoint, its path and parameter names are
 * used. The user's token goes as the "token" parameter.
 */
public interface ICommonService extends SyvimexApiService {

    /* ---------------- 首页与列表 ---------------- */

    @GET("api/layout/ui/homepage")
    Call<BmAppInfo> getHomepageData(@Query("platform") int platform);

    /** The home modules page by page (the older home's loadHomeData; the homepage request with its page). */
    @GET("api/layout/ui/homepage")
    Call<com.torvenix.pellanix.data.model.home.BmAppInfo> loadHomeData(@Query("platform") int platform,
                                                                        @Query("pageNum") int pageNum);

    /** The course tab's banner of the older main shell (MjbMainActivity): one template of banner entries. */
    @GET("api/layout/ui/hwBanner")
    Call<com.torvenix.pellanix.data.model.home.BmAppInfo> getHwBannerData(@Query("platform") int platform);

    @GET("api/app/giftBag/listPage")
    Call<AppGiftEntity> getGiftInAppDetail(@Query("appId") int appId, @Query("type") int type,
                                           @Query("pageSize") int pageSize, @Query("dataType") String dataType,
                                           @Query("userId") long userId);

    @POST("api/app/giftBag/cdk")
    @FormUrlEncoded
    Call<AppGiftCdk> getGiftCdk(@Field("userId") long userId, @Field("giftId") int giftId,
                                @Field("platform") int platform, @Field("versionCode") String versionCode,
                                @Field("token") String token);

    @GET("api/app-new/v1/share/detail")
    Call<DataObject<AppDetailInfo>> getAppShareDetail(@Query("packageName") String packageName,
                                                      @Query("userId") long userId);

    @GET("api/layout/ui/tabList")
    Call<DataObject<CommTabInfo>> getTabList(@Query("tags") String tags, @Query("title") String title,
                                             @Query("platform") String platform);

    @GET("api/layout/ui/rankAppList")
    Call<DataObject<CommonContentEntity>> getRankAppList(@Query("rankTagId") String rankTagId,
                                                         @Query("title") String title, @Query("pageNum") int pageNum);

    /* The older indicator pages' list tabs (CommonListFragment): paths written from the presenter's
       request names beside the other api/layout/ui app lists. */
    @GET("api/layout/ui/kaifuAppList")
    Call<com.torvenix.pellanix.data.model.home.BmHomeTabListData> getKaifuAppList(@QueryMap Map<String, Object> parameters);

    @GET("api/layout/ui/tabAppList")
    Call<com.torvenix.pellanix.data.model.home.BmHomeTabListData> getTabAppList(@QueryMap Map<String, Object> parameters);

    @GET("api/layout/ui/shareAppList")
    Call<com.torvenix.pellanix.data.model.home.BmHomeTabListData> getShareAppList(@QueryMap Map<String, Object> parameters);

    @GET("api/layout/ui/phoneInfoAppList")
    Call<DataObject<CommonContentEntity>> getPhoneInfoAppList(@QueryMap Map<String, Object> parameters);

    @GET("api/layout/ui/downloadInfo")
    Call<DataObject> reportDownloadInfo(@QueryMap Map<String, Object> parameters);

    @GET("api/layout/ui/openingTableAppList")
    Call<DataObject<CommonContentEntity>> getOpeningTableAppList(@Query("tagId") String tagId,
                                                                 @Query("title") String title, @Query("pageNum") int pageNum);

    @GET("api/layout/ui/moreAppList")
    Call<DataObject<CommonContentEntity>> getMoreAppList(@Query("rankTagId") String rankTagId,
                                                         @Query("title") String title, @Query("pageNum") int pageNum);

    @GET("api/layout/ui/moreAppList")
    Call<DataObject<CommonContentEntity>> getMoreAppList(@Query("rankTagId") String rankTagId,
                                                         @Query("title") String title, @Query("categoryId") int categoryId,
                                                         @Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                         @Query("version") String version, @Query("versionCode") String versionCode,
                                                         @Query("token") String token, @Query("deviceToken") String deviceToken,
                                                         @Query("platform") int platform, @Query("userId") long userId);

    @GET("api/layout/ui/searchWithOutList")
    Call<DataObject<CommonContentEntity>> getSearchWithOutList(@Query("version") String version,
                                                               @Query("versionCode") String versionCode, @Query("platform") int platform,
                                                               @Query("title") String title, @Query("userId") int userId);

    @GET("api/layout/ui/menuAppList")
    Call<DataObject<CommonContentEntity>> getMenuAppList(@Query("title") String title, @Query("tagId") String tagId,
                                                         @Query("tagQueryMode") String tagQueryMode, @Query("pageNum") int pageNum);

    @GET("api/layout/ui/searchTabList")
    Call<DataObject<CommTabInfo>> getSearchTabList(@Query("ldHot") String ldHot, @Query("title") String title);

    @GET("api/app/search")
    Call<DataObject<CommonContentEntity>> getSearchAppList(@Query("tagId") String tagId, @Query("title") String title,
                                                           @Query("tagQueryMode") String tagQueryMode, @Query("pageNum") int pageNum);

    @GET("api/app/giftBag/search")
    Call<AppGiftEntity> getSearchGiftList(@Query("title") String title, @Query("dataType") String dataType,
                                          @Query("userId") String userId, @Query("pageNum") int pageNum,
                                          @Query("placementPageId") long placementPageId);

    @GET("api/search/v1/app/fuzzySearch")
    Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(@Query("keyword") String keyword);

    /* ---------------- 用户 ---------------- */

    @POST("api/user/quickRegister")
    @FormUrlEncoded
    Call<DataObject<OnekeyRegisterEntity>> onekeyRegister(@Field("userName") String userName,
                                                          @Field("password") String password,
                                                          @Field("deviceCode") String deviceCode);

    @POST("api/public/v1/verifyCode/sendEmail")
    @FormUrlEncoded
    Call<DataObject> send2Email(@Field("email") String email);

    @POST("api/public/v1/verifyCode/send")
    @FormUrlEncoded
    Call<DataObject> send2Mobile(@Field("mobile") String mobile);

    @GET("api/public/v1/verifyCode/check")
    Call<DataObject> checkIdentifyingCode(@Query("mobile") String mobile, @Query("verifyCode") String verifyCode);

    @POST("api/user/register")
    @FormUrlEncoded
    Call<DataObject> register(@Field("accountName") String accountName, @Field("userName") String userName,
                              @Field("password") String password, @Field("statisticsNo") String statisticsNo,
                              @Field("verifyCode") String verifyCode, @Field("tel") String tel,
                              @Field("deviceCode") String deviceCode);

    @POST("api/user/update/pwd")
    @FormUrlEncoded
    Call<DataObject> updatePassword(@Field("newPassword") String newPassword, @Field("oldPassword") String oldPassword,
                                    @Field("id") long id, @Field("userName") String userName,
                                    @Field("tel") String tel, @Field("token") String token);

    @POST("api/user/update/username/{id}")
    @FormUrlEncoded
    Call<DataObject> updateUsername(@Path("id") long id, @Field("userName") String userName,
                                    @Field("tel") String tel, @Field("token") String token);

    @POST("api/user/update/tel/{id}")
    @FormUrlEncoded
    Call<DataObject> updateTel(@Path("id") long id, @Field("userName") String userName, @Field("tel") String tel,
                               @Field("token") String token, @Field("verifyCode") String verifyCode);

    @POST("api/user/update/email/{id}")
    @FormUrlEncoded
    Call<DataObject> updateEmail(@Path("id") long id, @Field("userName") String userName, @Field("email") String email,
                                 @Field("token") String token, @Field("verifyCode") String verifyCode);

    @POST("api/user/update/v1/{id}")
    @FormUrlEncoded
    Call<DataObject<SimpleSysUser>> updateUserInfo(@Path("id") long id, @Field("token") String token,
                                                   @Field("deviceToken") String deviceToken,
                                                   @FieldMap Map<String, String> params);

    /* ---------------- 任务与八门豆 ---------------- */

    @POST("api/task/checks")
    Call<TasksInfo> checkSigns(@Query("userId") String userId, @Query("platform") String platform,
                               @Query("token") String token, @Query("taskCodes") String... taskCodes);

    @POST("api/task/doTask")
    Call<DataObject<DoTask>> doTask(@Query("userId") String userId, @Query("taskCode") String taskCode,
                                    @Query("category") String category, @Query("platform") String platform,
                                    @Query("token") String token);

    @POST("api/task/doTask")
    Call<DataObject<DoTask>> doTask(@Query("userId") String userId, @Query("taskCode") String taskCode,
                                    @Query("platform") String platform, @Query("token") String token);

    @POST("api/task/doTask")
    Call<DataObject<DoTask>> doTaskByRedPacket(@Query("id") String id, @Query("platform") String platform,
                                               @Query("taskCode") String taskCode, @Query("userId") String userId,
                                               @Query("token") String token);

    @GET("api/task/record/listPage")
    Call<ModePageReceiveRecordInfo> getReceiveRecordList(@Query("userId") long userId, @Query("pageNum") int pageNum,
                                                         @Query("pageSize") int pageSize, @Query("token") String token,
                                                         @Query("platform") String platform);

    @GET("api/points/get")
    Call<DataObject<SyvimexPeas>> getSyvimexPeas(@Query("userId") long userId, @Query("token") String token,
                                                 @Query("platform") String platform);

    @GET("api/points/get")
    Call<DataObject<SyvimexPeas>> getNewSyvimexPeas(@Query("userId") long userId, @Query("token") String token,
                                                    @Query("platform") String platform, @Query("version") String version);

    @GET("api/task/record/unclaimed")
    Call<ModePageUnclaimedPeasInfo> getUnclaimedPeas(@Query("userId") long userId, @Query("pageNum") int pageNum,
                                                     @Query("pageSize") int pageSize, @Query("belongTop") int belongTop,
                                                     @Query("token") String token, @Query("platform") String platform,
                                                     @Query("version") String version);

    @POST("api/task/record/claim")
    @FormUrlEncoded
    Call<DataObject<DoTask>> claimedPeas(@Field("doId") int doId, @Field("belongTop") int belongTop,
                                         @Field("token") String token, @Field("platform") String platform,
                                         @Field("userId") String userId);

    @POST("api/task/record/batchDelete")
    @FormUrlEncoded
    Call<DataObject> deleteBatchReceiveRecord(@Field("token") String token, @Field("ids") long ids,
                                              @Field("authToken") String authToken, @Field("platform") String platform);

    @GET("api/points/listPage")
    Call<ModelPageInfo<SyvimexBeanRecordInfo>> querySyvimexBeanRecord(@Query("userId") long userId,
                                                                      @QueryMap Map<String, Integer> datePlanMonth,
                                                                      @Query("pageNum") int pageNum, @Query("token") String token,
                                                                      @Query("platform") String platform);

    @GET("api/layout/ui/ball")
    Call<BmBallInfo> getSyvimexBall(@Query("platform") int platform);

    @GET("api/task/get")
    Call<ShareInfo> getShareContent(@Query("token") String token, @Query("userId") String userId,
                                    @Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                    @Query("appId") String appId);

    @GET("api/task/get")
    Call<ShareInfo> getShareContent(@Query("token") String token, @Query("userId") String userId,
                                    @Query("pageNum") int pageNum, @Query("platform") String platform);

    @GET("api/activity/center")
    Call<ActivityInfo> getActivityCenterData(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("api/platform/v1/h5-game/url")
    Call<DataObject<H5Url>> getH5Url(@Query("userId") String userId, @Query("token") String token,
                                     @Query("version") String version, @Query("type") String type);

    /* ---------------- 消息 ---------------- */

    @POST("api/app/update/message/{ids}")
    Call<DataObject> deleteMessage(@Path("ids") String ids, @Query("versionCode") long versionCode,
                                   @Query("token") String token, @Query("platform") String platform,
                                   @Query("flag") int flag);

    @GET("api/message/replyAndLike/listPage")
    Call<MessagePageEntity> getReplyAndLikeInfos(@Query("userId") long userId, @Query("token") String token,
                                                 @Query("platform") String platform, @Query("type") int type,
                                                 @Query("pageNum") int pageNum);

    @GET("api/message/unread/count")
    Call<UnReadMessageCountEntity> getUnReadMessageCount(@Query("userId") long userId, @Query("token") String token,
                                                         @Query("platform") String platform);

    @POST("api/message/unread/read")
    @FormUrlEncoded
    Call<UnReadMessageReadEntity> getUnReadMessageRead(@Field("versionCode") long versionCode, @Field("status") int status,
                                                       @Field("token") String token, @Field("platform") String platform,
                                                       @Field("msgForId") String msgForId);

    @POST("api/app/download/report")
    @FormUrlEncoded
    Call<DownloadReportEntity> getDownloadReport(@Field("clientId") long clientId, @Field("platform") int platform,
                                                 @Field("userId") long userId, @Field("token") String token);

    @GET("api/message/push/listPage")
    Call<NoticePageEntity> getPushMessageList(@Query("clientId") long clientId, @Query("token") String token,
                                              @Query("platform") String platform, @Query("pageNum") int pageNum);

    @POST("api/message/log/update/{ids}")
    @FormUrlEncoded
    Call<DataObject> updatePushMessageStatus(@Path("ids") String ids, @Field("versionCode") long versionCode,
                                             @Field("token") String token, @Field("platform") String platform,
                                             @Field("userMsgId") int userMsgId);

    @POST("api/message/reply/update")
    @FormUrlEncoded
    Call<UpdateEntity> updateReplyMessageStatus(@Field("type") int type, @Field("clientId") long clientId,
                                                @Field("pageType") int pageType, @Field("token") String token,
                                                @Field("platform") String platform);

    /* ---------------- 评论与上传 ---------------- */

    @GET("api/comment/listPage")
    Call<DataObject<CommentInfo>> getAppComment(@Query("appId") int appId, @Query("pageNum") int pageNum,
                                                @Query("pageSize") int pageSize, @Query("versionCode") long versionCode,
                                                @Query("token") String token, @Query("platform") String platform);

    @GET("api/comment/reply/listPage")
    Call<ReplyComments> getReplysById(@Query("commentId") int commentId, @Query("pageNum") int pageNum,
                                      @Query("versionCode") long versionCode, @Query("token") String token,
                                      @Query("platform") String platform);

    @POST("api/comment/praise")
    @FormUrlEncoded
    Call<DataObject<CommentContent>> goCommentStar(@Field("id") int id, @Field("versionCode") long versionCode,
                                                   @Field("token") String token, @Field("platform") String platform);

    @POST("api/comment/reply/praise")
    @FormUrlEncoded
    Call<DataObject<ReplyCommentInfo>> goReplyCommentStar(@Field("id") int id,
                                                          @Field("versionCode") long versionCode,
                                                          @Field("token") String token, @Field("platform") String platform);

    @POST("api/file/upload")
    @Multipart
    Call<DataObject<FileUpload>> uploadImage(@Query("fileFormat") String fileFormat, @Query("version") String version,
                                             @Query("token") String token, @Part("file") RequestBody file);

    @POST("api/file/upload/avatar")
    @Multipart
    Call<DataObject<FileUpload>> uploadImage(@Query("fileFormat") String fileFormat, @Query("platform") String platform,
                                             @Query("token") String token, @Query("userId") String userId,
                                             @Query("userAvatar") String userAvatar, @Query("userName") String userName,
                                             @Part("file") RequestBody file);

    @POST("api/comment/add")
    @FormUrlEncoded
    Call<DataObject<CommitCommentResult>> sendComment(@Field("appId") int appId, @Field("content") String content,
                                                      @Field("grade") String grade, @Field("versionCode") long versionCode,
                                                      @Field("token") String token, @Field("platform") String platform,
                                                      @Field("images") String[] images);

    @POST("api/comment/reply/add")
    @FormUrlEncoded
    Call<DataObject<ReplyCommentInfo>> sendReplyComment(@Field("subId") int subId, @Field("appId") int appId,
                                                        @Field("status") int status, @Field("level") String level,
                                                        @Field("versionCode") long versionCode, @Field("token") String token,
                                                        @Field("platform") String platform, @Field("content") String[] content);

    @POST("api/comment/reply/add")
    @FormUrlEncoded
    Call<DataObject<ReplyCommentInfo>> sendReplyToReply(@Field("status") int status, @Field("appId") int appId,
                                                        @Field("appReplyId") int appReplyId, @Field("level") String level,
                                                        @Field("versionCode") long versionCode, @Field("token") String token,
                                                        @Field("authorId") int authorId, @Field("orUserName") String orUserName,
                                                        @Field("content") String content, @Field("images") String[] images);

    @GET("api/comment/v1/comment/my-comment")
    Call<DataObject<CommentInfo>> myComment(@Query("userId") long userId, @Query("token") String token,
                                            @Query("platform") String platform, @Query("pageNum") int pageNum);

    /* ---------------- 礼包 ---------------- */

    @GET("api/app/giftBag/user/listPage")
    Call<DataObject<ModelPageInfo<GiftInfo>>> getAllUserGiftBag(@Query("userId") long userId, @Query("pageNum") int pageNum,
                                                                @Query("pageSize") int pageSize, @Query("status") int status,
                                                                @Query("token") String token, @Query("platform") String platform);

    @POST("api/app/giftBag/user/delete")
    @FormUrlEncoded
    Call<DeleteGiftBagsInfo> deleteGiftBags(@Field("giftBagRelationArray") String giftBagRelationArray,
                                            @Field("userId") long userId, @Field("token") String token,
                                            @Field("platform") String platform);

    /* ---------------- TapTap 与工具 ---------------- */

    @GET("api/layout/ui/taptap/list")
    Call<TapTapEntity> getTapTapList(@Query("userId") long userId, @Query("pageNum") int pageNum,
                                     @Query("title") String title, @Query("dataType") String dataType);

    @POST("api/layout/ui/taptap/notInterested")
    @FormUrlEncoded
    Call<TapTapUnLikeEntity> unLike(@Field("appId") int appId, @Field("userId") long userId,
                                    @Field("title") String title, @Field("dataType") String dataType);

    @GET("api/modifier/permission/page")
    Call<CheckPermissionPageData> getCheckPermissionPageData(@Query("platform") String platform);

    @POST("api/app/install/report")
    @FormUrlEncoded
    Call<DataObject> installreport(@Field("muId") String muId, @Field("mid") String mid,
                                   @Field("sdkVersion") String sdkVersion, @Field("cpaType") int cpaType,
                                   @Field("sign") String sign, @Field("osType") String osType,
                                   @Field("appId") long appId);

    @GET("api/layout/ui/column")
    Call<ToolBean> getColumnData();

    @GET("api/root/get")
    Call<RootBean> getRootVideoUrl(@Query("appId") String appId);

    @GET("api/layout/ui/miniGame")
    Call<SmallListBean> miniGame();

    @GET("api/cloud/computer")
    Call<CloudComputer> cloudcomputer(@Query("token") String token);

    /* ---------------- 邀请好友（地址由调用方给出） ---------------- */

    @GET
    Call<ModelPageInfo<BuddyBean>> friendsList(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Call<FriendBean> friendsCount(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Call<InvitingBean> getUrl(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Call<DataObject<SwitchMineBean>> myMine(@Url String url, @QueryMap Map<String, String> params);

    /* ---------------- 应用分享与打赏 ---------------- */

    @GET("api/app-new/v1/share/myShareApp")
    Call<DataObject<ModelPageInfo<MyShareAppBean>>> myShareApp(@Query("userId") long userId,
                                                               @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("api/app-new/v1/share/uploadInfo")
    Call<UploadInfo> getUploadInfo(@Query("userId") long userId, @Query("token") String token);

    @POST("api/app-new/v1/share/shareApp")
    @FormUrlEncoded
    Call<ShareSuccess> shareApp(@FieldMap Map<String, Object> params);

    @POST("api/app-new/v1/share/updateShareApp")
    @FormUrlEncoded
    Call<DataObject> updateShareApp(@FieldMap Map<String, Object> params);

    @GET("api/bmd-mall/v1/reward/record/list")
    Call<CommonSuccessBean> listRewardRecord(@QueryMap Map<String, String> params);

    @GET("api/bmd-mall/v1/reward/record/list")
    Call<DataObject<ModelPageInfo<ShareRewardBean>>> listRewardRecord(@Query("commenterId") String commenterId,
                                                                      @Query("userId") long userId,
                                                                      @Query("pageNum") int pageNum,
                                                                      @Query("pageSize") int pageSize);

    @GET("api/bmd-mall/v1/reward/get-reward-info")
    Call<DataObject<RewardInformationBean>> getRewardInfo(@Query("userId") long userId, @Query("token") String token,
                                                          @Query("commentId") long commentId);

    @GET("api/bmd-mall/v1/reward/get-reward-comment")
    Call<DataObject<ARewardBean>> getRewardComment(@Query("userId") String userId, @Query("commentId") int commentId);

    @POST("api/bmd-mall/v1/reward/user-reward")
    @FormUrlEncoded
    Call<CommonSuccessBean> userReward(@FieldMap Map<String, String> params);
}
