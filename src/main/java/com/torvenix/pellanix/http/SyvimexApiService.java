/*
 * Declares the HTTP endpoints of the app's main backend as a Retrofit interface. Retrofit builds
 * the implementation at runtime, joining each relative path to the base URL it was created with
 * and turning each parameter annotation into a path segment, query parameter, form field or
 * multipart part. Methods returning Call send nothing until execute or enqueue is called, and each
 * Call runs only once, so a retry needs clone(). Methods returning Flowable send the request on
 * subscription and need an RxJava call adapter registered on that Retrofit instance. Many
 * responses arrive wrapped in DataObject, while the rest are parsed straight into their own types.
 */
package com.torvenix.pellanix.http;

import com.melvoto.mvp.bean.ReportShareBean;
import com.fennonor.home.mvp.model.entity.AdvAndModEntity;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.information.InformationBean;
import com.torvenix.pellanix.data.cashflow.BmRechargeBean;
import com.torvenix.pellanix.data.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.data.model.appinfo.AppDetailInfo;
import com.torvenix.pellanix.data.model.appinfo.BmModUcInfo;
import com.torvenix.pellanix.data.model.appinfo.CommentInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonContentEntity;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.ExitDialogInfo;
import com.torvenix.pellanix.data.model.appinfo.FileUpload;
import com.torvenix.pellanix.data.model.appinfo.GmGameBean;
import com.torvenix.pellanix.data.model.appinfo.Messages;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.data.model.appinfo.PeacockAdv;
import com.torvenix.pellanix.data.model.appinfo.RedPacketInfo;
import com.torvenix.pellanix.data.model.appinfo.RootBean;
import com.torvenix.pellanix.data.model.appinfo.TapTapEntity;
import com.torvenix.pellanix.data.model.appinfo.TapTapUnLikeEntity;
import com.torvenix.pellanix.data.model.appinfo.TasksInfo;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.data.model.course.PhoneModel;
import com.torvenix.pellanix.data.model.course.PostPhoneModel;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.data.model.messageCenter.NoticePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageReadEntity;
import com.torvenix.pellanix.data.model.task.SyvimexBeanRecordInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.data.model.task.ShareInfo;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.data.model.userinfo.SimpleSysUser;
import com.torvenix.pellanix.data.model.userinfo.SysUser;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface SyvimexApiService {

    /**
     * Interface fields are implicitly public static final, and a String literal like this is a
     * compile-time constant. Classes that read it get the value copied in when they are compiled,
     * so a change here reaches them only after they are recompiled as well.
     */
    String VERSION_DATE = "160905"; // APP版本更新的日期

    /**
     * 获取（最新的）版本更新的信息
     */
    @GET("api/version/checkAppVersion")
    Call<UpdateVersion> checkAppVersion(
            @Query("packageName") String packageName,
            @Query("channel") String channel,
            @Query("versionNo") int versionNo);

    /**
     * 获取应用简介信息
     * @param id 应用ID
     * @param outsideFlag 是否请求外部应用
     * @return
     */
    @GET("api/app/get/{id}")
    Call<DataObject<AppDetailInfo>> getAppDetail(
            @Path("id") String id,
            @Query("outsideFlag") int outsideFlag,
            @Query("userId") long userId);

    /**
     * 获取应用简介信息
     * @param id 应用ID
     * @param outsideFlag 是否请求外部应用
     * @return
     */
    @GET("api/app/get/{id}")
    Call<DataObject<AppDetailInfo>> getAppDetail(
            @Path("id") String id,
            @Query("outsideFlag") int outsideFlag,
            @Query("userId") long userId,
            @Query("ip") String ip,
            @Query("phoneImei") String phoneImei,
            @Query("macAddress") String macAddress,
            @Query("phoneModel") String phoneModel,
            @Query("packageNames") String packageName,
            @Query("apiLevel") int apiLevel,
            @Query("timestamp") long timestamp);


    /**
     * 获取编辑推荐条件下游戏的列表
     *
     * @param gameId 查询的一级分类 游戏页：1、应用页：2
     * @param modelId 查询的二级分类 游戏页：1、应用页：2
     * @return
     */
    @GET("api/app/appRefList")
    Call<DataObject<CommonContentEntity>> getAppDetailByTag(
            @Query("gameId") int gameId,
            @Query("modelId") int modelId,
            @Query("pageNum") int pageNum,
            @Query("listTempType") String listTempType);

    /**
     * 获取某个标签下的应用列表
     *
     * @param tagId 标签ID
     * @param pageNum 页码
     * @return
     */
    @GET("api/app/tagRefAppList")
    Call<DataObject<ModelPageEntity>> getTagAppList(
            @Query("tagId") long tagId,
            @Query("pageNum") int pageNum);

    /**
     * 检测用户名或者手机号码是否存在
     * @param nameOrTel 用户名或者手机号码
     * @param type 该字段可为-wx或wb或tencent-检查是否关联过账号
     * @return
     */
    @GET("api/user/check/{nameOrTel}")
    Call<DataObject> checkIsExits(@Path("nameOrTel") String nameOrTel,@Query("type") String type);

    /**
     * 注册
     * @param tel 手机号
     * @param userName 用户名
     * @param password 密码
     * @param statisticsNo 当前应用包名
     * @param verifyCode 验证码
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/register")
    Call<DataObject> register(@Field("tel") String tel,
                              @Field("userName") String userName,
                              @Field("password") String password,
                              @Field("statisticsNo") String statisticsNo,
                              @Field("verifyCode") String verifyCode,
                              @Field("deviceCode") String deviceCode);

    /**
     * 重置密码
     * @param id 用户ID
     * @param newPassword 新密码
     * @param confirmPassword 确认密码
     * @param verifyCode 短信验证码
     * @param telOrEmail 手机号码或邮箱
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/reset/pwd")
    Call<DataObject> resetPassword(
            @Field("id") long id,
            @Field("newPassword") String newPassword,
            @Field("confirmPassword") String confirmPassword,
            @Field("verifyCode") String verifyCode,
            @Field("telOrEmail") String telOrEmail);

    /**
     * 修改用户信息
     * @param id 用户ID
     * @param params 修改的参数
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/update/v1/{id}")
    Call<DataObject<SimpleSysUser>> updateUserInfo(@Path("id") long id,
                                                   @FieldMap Map<String, String> params);

    //上传图片接口
    @Multipart
    @POST("common/upload")
    Call<DataObject<FileUpload>> uploadImage(@Query("fileType") String fileType,
                                             @Query("userId") String authorId,
                                             @Query("oldHeadUrl") String oldHeadUrl,
                                             @Query("uploadType") String uploadType,
                                             @Part("\"file\"; filename=\"image\"\"")
                                                     RequestBody multipartFile);

    @Multipart
    @POST("common/upload")
    Call<DataObject<FileUpload>> uploadImage(@Query("fileType") String fileType,
                                             @Part("\"file\"; filename=\"image\"\"")
                                                     RequestBody multipartFile);

    /**
     * 根据用户名或手机号码获取用户信息
     * @param nameOrTel
     * @return
     */
    @GET("api/user/nameOrTel/{nameOrTel}")
    Call<DataObject<SysUser>> getUserInfoByNameOrTel(@Path("nameOrTel") String nameOrTel);

    /**
     * 根据token获取用户信息
     * @return
     */
    @POST("api/user/token")
    Call<DataObject<SysUser>> getUserInfoByToken();

    /**
     * 手游分享回调接口
     * @param taskCode
     * @param userId
     * @return
     */
    @POST("api/task/doTask")
    Call<DataObject<DoTask>> doTask(@Query("userId") String userId,
                                    @Query("taskCode") String taskCode);

    /**
     * 手游分享回调接口
     * @param taskCode
     * @param userId
     * @return
     */
    @POST("api/task/doTask")
    Call<DataObject<DoTask>> doTask(@Query("userId") String userId,
                                    @Query("taskCode") String taskCode,
                                    @Query("appId") String appID);

    /**
     * DAU分享接口
     */
    @GET("api/task/get")
    Call<ShareInfo> getShareContent(@Query("taskCode") String taskCode,
                                    @Query("isRandom") int isRandom);

    /**
     * DAU分享接口
     */
    @GET("api/task/get")
    Call<ShareInfo> getShareContent(@Query("taskCode") String taskCode,
                                    @Query("isRandom") int isRandom,
                                    @Query("appId") int appId);

    /**
     * 获取root视频地址
     */
    @GET("api/root/get")
    Call<RootBean> getRootVideoUrl();

    /**
     * 获取上传文件的存储信息
     * @param uri 请求地址
     * @return
     */
    @GET
    Call<UploadInfo> getUploadInfo(@Url String uri);

    /**
     * 更新账号绑定的邮箱
     * @param id 用户ID
     * @param email 新邮箱地址
     * @param verifyCode 邮件验证码
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/update/email/{id}")
    Call<DataObject> updateEmail(@Path("id") long id,
                                 @Field("email") String email,
                                 @Field("verifyCode") String verifyCode);

    /**
     * 更新账号绑定的手机号码
     * @param id 用户ID
     * @param tel 手机号码
     * @param verifyCode 短信验证码
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/update/tel/{id}")
    Call<DataObject> updateTel(@Path("id") long id,
                               @Field("tel") String tel,
                               @Field("verifyCode") String verifyCode);

    /**
     * 更新用户登录密码
     * @param id 用户ID
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @param confirmPassword 确认密码
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/update/pwd")
    Call<DataObject> updatePassword(@Field("id") long id,
                                    @Field("oldPassword") String oldPassword,
                                    @Field("newPassword") String newPassword,
                                    @Field("confirmPassword") String confirmPassword);

    /**
     * 更新用户名
     * @param id 用户ID
     * @param username 新的用户名
     * @return
     */
    @FormUrlEncoded
    @POST("api/user/update/username/{id}")
    Call<DataObject> updateUsername(@Path("id") long id,
                                    @Field("userName") String username);

    /**
     * 删除消息
     * @param ids 消息ID
     * @return
     */
    @POST("api/app/update/message/{ids}")
    Call<DataObject> deleteMessage(@Path("ids") String ids,
                                   @Query("user_id") long userId,
                                   @Query("flag") int flag);


    /**
     * The long user id is turned into text and URL-encoded into the path, so 42 gives
     * api/app/getMessages/42. Unlike most neighbouring calls, the response is not wrapped in
     * DataObject: the converter maps the whole body straight onto Messages, so any change in the
     * top-level JSON shape must be mirrored in that class. The push-message list below reads a
     * different path, api/message/list/{userId}, and is paged by pageNum, whereas this call sends
     * no paging parameter at all.
     */
    @GET("api/app/getMessages/{userId}")
    Call<Messages> getMessages(@Path("userId") long userId);

    /**
     * 上报服务器安装包下载记录接口
     * @param parameMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/app/download/report")
    Call<DownloadReportEntity> getDownloadReport(@FieldMap Map<String,Object> parameMap);

    /**
     * 修改消息状态
     */
    @FormUrlEncoded
    @POST("api/message/log/update/{ids}")
    Call<DataObject> updatePushMessageStatus(@Path("ids") String ids,
                                             @Field("userId") long userId,
                                             @Field("flag") int flag);

    /**
     * 获取推送消息列表
     * @param userId
     * @param pageNum
     * @return
     */

    @GET("api/message/list/{userId}")
    Call<NoticePageEntity> getPushMessageList(@Path("userId") long userId,
                                              @Query("pageNum") int pageNum);

    /**
     * 获得有质量评论的头部内容和列表页内容
     *
     * @param type 查询的类型
     * @param targetType 对应数据
     * @param collationRule 请求参数：1-正序，2-倒序
     * @param pageNum 当前页数，从1开始
     * @return
     */
    @GET("api/comment/listPage")
    Call<DataObject<CommentInfo>> getAppComment(
            @Query("objectType") int type,
            @Query("targetId") int targetType,
            @Query("collationRule") int collationRule,
            @Query("pageNum") int pageNum,
            @Query("userId") long userId);


    /**
     * The caller's phoneModel string goes out as the form field called name, so the Java parameter
     * name has no effect on the request, and a null value leaves that field out of the body. The
     * reply carries a PostPhoneModel inside DataObject. getPhoneModelList reads the stored models
     * back through a Map<String,Integer> query map, where each entry becomes key=value in the URL.
     * A null key or value in that map makes Retrofit throw IllegalArgumentException while building
     * the request.
     */
    @FormUrlEncoded
    @POST("api/dict/telType/save")
    Call<DataObject<PostPhoneModel>> postPhoneModel(@Field("name") String phoneModel);

    /**
     * 根据id获取活动详情
     * @param id
     * @return
     */
    @GET("api/activity/getActivity")
    Call<DataObject<ActivityInfo.ContentBean>> getActivity(@Query("id") int id);

    /**
     *  获取广告描述标签
     * @return
     */
    @POST("api/layout/ui/peacock")
    Call<PeacockAdv> advOpen();
    /**
     * MOD管理器启动页的启动广告配置（"adv" 模板）
     */
    @GET("api/layout/ui/advConfig")
    Call<com.torvenix.pellanix.data.model.home.BmAppInfo> getAdvConfig();

    /**
     * MOD管理器启动页：该游戏的MOD特性与页面横幅
     */
    @GET("api/app/getModInfo")
    Call<DataObject<AdvAndModEntity.ModInfo>> getModInfo(@Query("appId") String appId);

    /**
     * MOD管理器首页：轮播图与推荐MOD
     */
    @GET("api/app/getModHome")
    Call<DataObject<AdvAndModEntity.ModInfo>> getModHome();

    /**
     * 获取退出弹窗信息
     * @return
     */
    @GET("api/layout/ui/exit")
    Call<ExitDialogInfo> getExitDialog();

    /**
     * 获取设备型号列表
     * @return
     */
    @GET("api/dict/telType/list")
    Call<DataSet<PhoneModel>> getPhoneModelList(@QueryMap Map<String,Integer> params);


    /**
     * 批量删除领取记录
     * @param ids 记录ID
     * @return
     */
    @FormUrlEncoded
    @POST("api/task/record/batchDelete")
    Call<DataObject> deleteBatchReceiveRecord(@Field("ids") String ids,@Field("userId") long userId);

    /**
     * 获取静态配置
     *
     * @return
     */
    @GET("api/static/config")
    Flowable<DataObject<BmModUcInfo>> config();

    /**
     * 查询积分记录
     * */
    @GET("api/points/listPage")
    Call<ModelPageInfo<SyvimexBeanRecordInfo>> querySyvimexBeanRecord(
            @Query("userId") long userId,
            @QueryMap Map<String,Integer> bambenSource,
            @Query("pageNum") int pageNum);
    /**
     * 获取我的页面开关配置
     * @return
     */
    @GET("api/switch/myMine")
    Call<DataObject<SwitchMineBean>> myMine(@QueryMap Map<String, String> param);

    /**
     * 获取开关管理配置
     * @param param
     * @return
     */
    @GET("api/switch/manage")
    Flowable<DataObject<PageSwitchBean>> manage(@QueryMap Map<String, Object> param);

    /**
     * 获取我的页面开关
     */
    @GET("api/switch/myMine")
    Flowable<DataObject<PageSwitchBean>> myMine();

    /**
     * 获取邀请统计数量
     */
    @GET("api/userInvitation/count")
    Call<DataObject> statistics();


    /**
     * 获取新春活动状态
     */
    @GET("api/activity/newYear")
    Call<NewYearBean> newYear();


    /**
     * 充值回调
     */
    @GET("api/user/extend/rechargeSucceed")
    Flowable<DataObject<BmRechargeBean>> rechargeSucceed(@QueryMap Map<String, Object> param);

    /**
     * Both ids go out as form fields, so unLike(42, 7) posts appId=42&userId=7 to
     * api/layout/ui/taptap/notInterested. The user id is a long here, while doTask, checkSigns and
     * the red-packet calls take it as a String; either way it reaches the server as the same
     * decimal digits. The reply is read directly into TapTapUnLikeEntity rather than a DataObject
     * wrapper, so it has its own shape. loadTapTapData below also sends its token as an ordinary
     * query parameter, next to userId and loadType.
     */
    @FormUrlEncoded
    @POST("api/layout/ui/taptap/notInterested")
    Call<TapTapUnLikeEntity> unLike(@Field("appId") int appId, @Field("userId") long userId);

    /**
     * 推荐卡片列表（loadType：0 首次、1 刷新、2 加载更多）
     */
    @GET("api/layout/ui/taptap")
    Call<TapTapEntity> loadTapTapData(@Query("userId") long userId, @Query("loadType") int loadType, @Query("token") String token);


    /**
     * gm游戏
     *
     */
    @GET("api/app/gmLoginParam")
    Call<DataObject<GmGameBean>> gmLoginParam(@Query("appId") long appId,
                                              @Query("userId") long userId);
    /**
     * 将消息标记为已读
     */
    @PUT("api/message/log/readAll")
    Call<UnReadMessageReadEntity> getUnReadMessageRead(@Query("userId") long userId,
                                                       @Query("messageType") int messageType,
                                                       @Query("ids") String ids);

    /**
     * 批量检查任务状态
     */
    @POST("api/task/checks")
    Call<TasksInfo> checkSigns(@Query("userId") String userId,@Query("taskCodes") String... taskCode);

    /**
     * 获取红包签到状态
     * @param userId
     * @param taskCode
     * @return
     */
    @FormUrlEncoded
    @POST("api/task/check")
    Call<RedPacketInfo> getRedPackageSignStatus(@Field("userId") String userId,@Field("taskCode") String taskCode);

    /**
     * 红包签到
     * @param userId
     * @param taskCode
     * @return
     */
    @POST("api/task/doTask")
    Call<RedPacketInfo> getRedPacketSignDoTask(@Query("userId") String userId, @Query("taskCode") String taskCode);

    /**
     * 签到，领取红包
     * @param userId
     * @param taskCode
     * @return
     */
    @POST("api/task/doTask")
    Call<DataObject<DoTask>> doTaskByRedPacket(@Query("isDoTask") String isDoTask, @Query("userId") String userId, @Query("taskCode") String taskCode);


    /**
     * 快速注册
     ***/
    @FormUrlEncoded
    @POST("api/user/quickRegister")
    Call<DataObject<OnekeyRegisterEntity>> onekeyRegister(@Field("statisticsNo") String pkgName, @Field("deviceCode") String deviceCode);
    /**
     * 获取举报理由列表
     * @return
     */

    @GET("api/reason/list")
    Call<DataObject<ModelPageInfo<ReportShareBean>>> reason(@Query("systemModule") String title,
                                                            @Query("pageNum") int pageNum,
                                                            @Query("pageSize") int pageSize);


    /**
     * 用户举报
     * @param parameMap
     * @return
     */
    @FormUrlEncoded
    @POST("api/report/userReport")
    Call<CommonSuccessBean> userReport(@FieldMap Map<String,String> parameMap);

    /**
     * The id is a String, so it is inserted into the path as given and URL-encoded. For example,
     * sendPushClientId("123", "abc") posts getuiClientId=abc to api/user/getui/123. A null id
     * throws IllegalArgumentException when the request is built, whereas a null client id only
     * drops that field from the form body. The reply type is a raw DataObject with no type
     * argument, so no payload type reaches the converter, and callers can rely only on the
     * wrapper's own fields.
     */
    @FormUrlEncoded
    @POST("api/user/getui/{id}")
    Call<DataObject> sendPushClientId(@Path("id") String id, @Field("getuiClientId") String getuiClientId);

    /**
     * The news list of the separate web host (SyvimexApiModule's second service); the host is a
     * PHP site whose page the params choose. The path is named nowhere in the tree: check it
     * against the server.
     */
    @GET("index.php")
    Flowable<List<InformationBean>> getInformationList(@QueryMap HashMap<String, String> params);
}
