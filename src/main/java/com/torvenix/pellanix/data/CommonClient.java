/*
 * Wraps the Retrofit interface ICommonService and turns each asynchronous reply into an object
 * posted on an EventBus, covering home and detail pages, search, accounts, tasks and beans,
 * comments, gifts, messages, app sharing and rewards. Each public method builds the request and
 * enqueues it; the image uploads first compress the file with Luban on an IO thread. In most
 * handlers a usable reply is flagged as a successful request and posted, and anything else posts a
 * fresh object flagged as failed, so subscribers branch on that flag rather than on exceptions.
 * Results go to the injected eventBus unless the method takes its own bus, and some are posted
 * sticky. Most handlers first pass the body's status to checkTokenFail, and delayReq can block the
 * caller for 300 ms to space out rapid list queries.
 */
package com.torvenix.pellanix.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.melvoto.mvp.bean.LoginInfo;
import com.melvoto.mvp.bean.ReportShareBean;
import com.torvenix.pellanix.basecommons.utils.DeviceUtils;
import com.pellanix.basecommonlib.utils.LogUtil;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.torvenix.pellanix.helper.ResultDispatcher;
import com.torvenix.pellanix.data.appshare.AppShareInfo;
import com.torvenix.pellanix.data.appshare.AppShareResult;
import com.torvenix.pellanix.data.cashflow.BuddyBean;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.data.cashflow.InvitingBean;
import com.torvenix.pellanix.data.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.events.OnekeyRegisterEvent;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.appinfo.ARewardBean;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.data.model.appinfo.AppDetailInfo;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.data.model.appinfo.AppGiftEntity;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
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
import com.torvenix.pellanix.data.model.appinfo.ExitDialogInfo;
import com.torvenix.pellanix.data.model.appinfo.FileUpload;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.appinfo.Messages;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;
import com.torvenix.pellanix.data.model.appinfo.MyShareAppBean;
import com.torvenix.pellanix.data.model.appinfo.PeacockAdv;
import com.torvenix.pellanix.data.model.appinfo.ReplyCommentInfo;
import com.torvenix.pellanix.data.model.appinfo.ReplyComments;
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean;
import com.torvenix.pellanix.data.model.appinfo.RootBean;
import com.torvenix.pellanix.data.model.appinfo.ShareRewardBean;
import com.torvenix.pellanix.data.model.appinfo.ShareSuccess;
import com.torvenix.pellanix.data.model.appinfo.SmallListBean;
import com.torvenix.pellanix.data.model.appinfo.TapTapEntity;
import com.torvenix.pellanix.data.model.appinfo.TapTapUnLikeEntity;
import com.torvenix.pellanix.data.model.appinfo.TasksInfo;
import com.torvenix.pellanix.data.model.appinfo.ToolBean;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.data.model.cloudComputer.CloudComputer;
import com.torvenix.pellanix.data.model.course.CheckPermissionPageData;
import com.torvenix.pellanix.data.model.course.PhoneModel;
import com.torvenix.pellanix.data.model.course.PostPhoneModel;
import com.torvenix.pellanix.data.model.gift.GiftInfo;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.data.model.messageCenter.MessagePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.NoticePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageReadEntity;
import com.torvenix.pellanix.data.model.messageCenter.UpdateEntity;
import com.torvenix.pellanix.data.model.task.SyvimexBeanRecordInfo;
import com.torvenix.pellanix.data.model.task.ModePageReceiveRecordInfo;
import com.torvenix.pellanix.data.model.task.ModePageUnclaimedPeasInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.data.model.task.ShareInfo;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.data.model.userinfo.SimpleSysUser;
import com.torvenix.pellanix.data.model.userinfo.SysUser;
import com.torvenix.downframework.utils.DownloadLogger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Marked javax.inject.Singleton, so an injector that honours the annotation hands out one shared
 * instance. The injected bus and service are fixed at construction, and ExitTime is static, so the
 * throttling in delayReq is shared even between separate instances.
 */
@Singleton
public class CommonClient {

    /**
     * Where results go for the methods that take no EventBus argument. It is assigned only in the
     * constructor, so every such method posts to the same bus. Subscribers on it therefore receive
     * events from many unrelated requests and must tell them apart by event type and by the fields
     * the handlers echo back, such as position, index, flag or packageName.
     */
    private EventBus eventBus;
    /**
     * The Retrofit-generated endpoint interface, through which every network call in this class
     * goes. Like eventBus, it is set once by the constructor and never replaced.
     */
    private ICommonService commonService;

    /**
     * Wall-clock time in milliseconds of the last request that delayReq let through without
     * waiting. It starts at 0, so the first throttled call always passes, because the current time
     * is far more than 1000 ms past the epoch.
     */
    private static long ExitTime = 0;

    /**
     * 连续请求间隔在1s以内时，延迟0.3s再发起请求
     */
    private void delayReq() {
        // Only a request more than 1000 ms after the recorded mark moves the mark forward. A quick
        // follow-up waits 300 ms and leaves the mark alone. Example: a pass at T records T, a call
        // at T+400 sleeps until about T+700 and keeps T, and a call at T+1200 passes and records
        // T+1200. The sleep happens on the caller's thread before the call is enqueued, so calling
        // a throttled method from the main thread stalls it for that long.
        if ((System.currentTimeMillis() - ExitTime) > 1000) {
            ExitTime = System.currentTimeMillis();
        } else {
            // If the wait is interrupted, the stack trace is printed and the request goes ahead
            // early. Thread.sleep clears the interrupt flag when it throws, and nothing here sets
            // it again.
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    private void checkResult(Object obj, String tag) {}

    /**
     * 检查token是否过期
     * 若过期则发出token过期event
     */
    private boolean checkTokenFail(int status, String msg) {
        // Only status 40100 counts as an expired token. The LoginInfo carrying the server's
        // message goes to EventBus.getDefault(), not to the injected or the caller's bus, so
        // whatever reacts to it must be registered on the default bus. A caller that gets true
        // returns at once, so its own subscribers hear nothing about that request.
        boolean isFail = false;
        if (status == 40100) {
            isFail = true;
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.msg = msg;
            EventBus.getDefault().post(loginInfo);
        }
        return isFail;
    }

    /**
     * Posts a home-page BmAppInfo on the caller's bus. A missing body and a network failure both
     * produce a BmAppInfo built with false and status 2, so subscribers see one shape for both. A
     * non-null body is posted whatever its status unless it is 40100, leaving the status check to
     * the subscriber. A 40100 reply posts nothing on this bus.
     */
    public void getHomepageData(final EventBus bus, int platform){
        commonService
                .getHomepageData(platform)
                .enqueue(new Callback<BmAppInfo>() {
                    @Override
                    public void onResponse(Call<BmAppInfo> call, Response<BmAppInfo> response) {
                        if (response.body() == null) {
                            BmAppInfo info = new BmAppInfo(false);
                            info.setStatus(2);
                            bus.post(info);
                        } else {
                            BmAppInfo result = response.body();
                            if (!checkTokenFail(result.getStatus(), result.getMsg())) {
                                checkResult(result, "getHomepageData");
                                bus.post(result);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BmAppInfo> call, Throwable t) {
                        BmAppInfo info = new BmAppInfo(false);
                        info.setStatus(2);
                        bus.post(info);
                    }
                });
    }


    /**
     * A page of the older home's modules, posted on the bus as a home BmAppInfo; no body or a
     * failed call posts one with status 2 (the page then shows its timeout or failure state).
     */
    public void loadHomeData(final EventBus bus, int platform, int page) {
        commonService.loadHomeData(platform, page)
                .enqueue(new Callback<com.torvenix.pellanix.data.model.home.BmAppInfo>() {
                    @Override
                    public void onResponse(Call<com.torvenix.pellanix.data.model.home.BmAppInfo> call,
                                           Response<com.torvenix.pellanix.data.model.home.BmAppInfo> response) {
                        // This handler has one post at the end: the null branch builds the
                        // fallback in place, and only the token-failure branch returns before
                        // posting. The fully qualified home.BmAppInfo is a separate type from the
                        // imported appinfo.BmAppInfo, and EventBus dispatches by class, so its
                        // subscribers must declare the home-package type.
                        com.torvenix.pellanix.data.model.home.BmAppInfo result = response.body();
                        if (result == null) {
                            result = new com.torvenix.pellanix.data.model.home.BmAppInfo(false);
                            result.setStatus(2);
                        } else if (checkTokenFail(result.getStatus(), result.getMsg())) {
                            return;
                        }
                        bus.post(result);
                    }

                    @Override
                    public void onFailure(Call<com.torvenix.pellanix.data.model.home.BmAppInfo> call, Throwable t) {
                        com.torvenix.pellanix.data.model.home.BmAppInfo info = new com.torvenix.pellanix.data.model.home.BmAppInfo(false);
                        info.setStatus(2);
                        bus.post(info);
                    }
                });
    }

    /**
     * Success needs both a body and status 1; the content is then flagged and posted on the
     * caller's bus. A body with any other status, no body, or a network failure each post
     * CommonContentEntity(false), while 40100 posts nothing. The null return at the top must stay
     * ahead of checkTokenFail, which reads the body's status and message.
     */
    public void getAppDetailByTag(final EventBus bus, int platform, int categoryId, int pageSize, String tag){
        commonService.getAppDetailByTag(platform, categoryId, pageSize, tag).enqueue(new Callback<DataObject<CommonContentEntity>>() {
            @Override
            public void onResponse(Call<DataObject<CommonContentEntity>> call, Response<DataObject<CommonContentEntity>> response) {
                DataObject<CommonContentEntity> data = response.body();
                if (data == null) {
                    bus.post(new CommonContentEntity(false));
                    return;
                }
                if (checkTokenFail(data.getStatus(), data.getMsg()))
                    return;

                if (data != null && data.getStatus() == 1) {
                    CommonContentEntity result = data.getContent();
                    checkResult(result, "getAppDetailByTag");
                    result.setRequestSuccess(true);
                    bus.post(result);
                } else {
                    bus.post(new CommonContentEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
                bus.post(new CommonContentEntity(false));
            }
        });
    }


    /**
     * Posts the AppGiftEntity body itself rather than an inner content object, because the service
     * answers with that type directly. The two fixed arguments ahead of size are sent unchanged on
     * every call. Status 1 flags the body, logs it under the gift_debug tag and posts it. Any
     * other status, a missing body or a failure posts a fresh AppGiftEntity(false).
     */
    public void getAppGiftList(EventBus bus, int appId, int size, long userId){
        commonService.getGiftInAppDetail(appId, 5, size, "listgiftbag", userId).enqueue(new Callback<AppGiftEntity>() {
            @Override
            public void onResponse(Call<AppGiftEntity> call, Response<AppGiftEntity> response) {
                AppGiftEntity data = response.body();
                if (data == null) {
                    bus.post(new AppGiftEntity(false));
                    return;
                }

                if (checkTokenFail(data.getStatus(), data.getMsg()))
                    return;


                if (data != null && data.getStatus() == 1) {
                    data.setRequestSuccess(true);
                    LogUtil.debugWithTag("gift_debug", "AppGiftEntity onResponse:" + data);
                    bus.post(data);
                } else {
                    bus.post(new AppGiftEntity(false));
                }

            }

            @Override
            public void onFailure(Call<AppGiftEntity> call, Throwable t) {
                bus.post(new AppGiftEntity(false));
            }
        });

    }


    /**
     * Posts on the injected eventBus rather than on a caller's bus. Any non-null body that is not
     * 40100 counts as a successful request whatever its status, so the subscriber must read the
     * body's own status to learn the server's outcome. Only a missing body or a network failure
     * yields AppGiftCdk(false).
     */
    public void getGiftCdk(long userId, int giftId, int platform, String versionCode, String token) {
        commonService.getGiftCdk(userId, giftId, platform, versionCode, token).enqueue(new Callback<AppGiftCdk>() {

            @Override
            public void onResponse(Call<AppGiftCdk> call, Response<AppGiftCdk> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response != null && response.body() != null) {
                    response.body().setRequestSuccess(true);
                    eventBus.post(response.body());
                } else {
                    AppGiftCdk result = new AppGiftCdk(false);
                    eventBus.post(result);
                }
            }

            @Override
            public void onFailure(Call<AppGiftCdk> call, Throwable t) {
                AppGiftCdk result = new AppGiftCdk(false);
                eventBus.post(result);
            }
        });
    }


    /**
     * On status 1 the AppDetailInfo is unwrapped, marked as a good result and tagged with type
     * 2002 before it is posted on eventBus. Every other outcome except 40100 posts
     * AppDetailInfo(false). The three overloads that post AppDetailInfo share these rules, so
     * subscribers handle them with one method.
     */
    public void getAppDetail(String packageName, int platform ,long userId) {
        final long start = System.currentTimeMillis();
        commonService.getAppDetail(packageName,platform,userId).enqueue(new Callback<DataObject<AppDetailInfo>>() {
            @Override
            public void onResponse(Call<DataObject<AppDetailInfo>> call, Response<DataObject<AppDetailInfo>> response) {
                DataObject<AppDetailInfo> result = response.body();
                long duration = (System.currentTimeMillis() - start);

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (result != null && result.getStatus() == 1) {
                    AppDetailInfo detail = result.getContent();
                    checkResult(result, "getAppDetail");
                    detail.setReqResult(true);
                    detail.setType(2002);
                    eventBus.post(detail);
                } else {
                    eventBus.post(new AppDetailInfo(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<AppDetailInfo>> call, Throwable t) {
                eventBus.post(new AppDetailInfo(false));
            }
        });
    }



    /**
     * Follows the rules of getAppDetail and uses the same 2002 type tag. A subscriber to
     * AppDetailInfo on eventBus therefore cannot tell from the event alone which of the detail
     * requests produced it. This request carries only the package name and user id.
     */
    public void getAppShareDetail(String packageName, long userId) {
        commonService.getAppShareDetail(packageName, userId).enqueue(new Callback<DataObject<AppDetailInfo>>() {
            @Override
            public void onResponse(Call<DataObject<AppDetailInfo>> call, Response<DataObject<AppDetailInfo>> response) {
                DataObject<AppDetailInfo> result = response.body();

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (result != null && result.getStatus() == 1) {
                    AppDetailInfo detail = result.getContent();
                    detail.setReqResult(true);
                    detail.setType(2002);
                    eventBus.post(detail);
                } else {
                    eventBus.post(new AppDetailInfo(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<AppDetailInfo>> call, Throwable t) {
                eventBus.post(new AppDetailInfo(false));
            }
        });
    }

    /**
     * The full-parameter form forwards version, token, device token, oaid, game id and placement
     * page id to the service in this order. Apart from the timing log, it handles the reply
     * exactly like the three-argument getAppDetail.
     */
    public void getAppDetail(String packageName, int platform, long userId
            , String version, String versionCode, String token, String deviceToken
            , String oaid, int gameId, long placementPageId) {
        final long start = System.currentTimeMillis();
        commonService.getAppDetail(packageName, platform, userId, version, versionCode, token, deviceToken,oaid, gameId,placementPageId)
                .enqueue(new Callback<DataObject<AppDetailInfo>>() {

                    @Override
                    public void onResponse(Call<DataObject<AppDetailInfo>> call, Response<DataObject<AppDetailInfo>> response) {
                        DataObject<AppDetailInfo> result = response.body();
                        // Logs the milliseconds between building the request and receiving the
                        // reply under the timing_test tag. The start value is captured before
                        // enqueue, so the figure includes queueing time as well as network time.
                        Log.i("timing_test", "onResponse: appdetail " + (System.currentTimeMillis() - start));

                        if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                            return;
                        }

                        if (result != null && result.getStatus() == 1) {
                            AppDetailInfo detail = result.getContent();
                            checkResult(result, "getAppDetail");
                            detail.setReqResult(true);
                            detail.setType(2002);
                            eventBus.post(detail);
                        } else {
                            eventBus.post(new AppDetailInfo(false));
                        }
                    }

                    @Override
                    public void onFailure(Call<DataObject<AppDetailInfo>> call, Throwable t) {
                        eventBus.post(new AppDetailInfo(false));
                    }
                });
    }

    /**
     * Results go to the injected eventBus as ModelPageEntity. A missing body, missing content or
     * network failure each post ModelPageEntity(false), flagged through that constructor rather
     * than through setReqSuccess.
     */
    public void getTagAppList(long userId, int tagId) {
        // Every non-null body with content counts as success, whatever its status. Its content is
        // marked and posted.
        commonService.getTagAppList(userId, tagId).enqueue(new Callback<DataObject<ModelPageEntity>>() {
            @Override
            public void onResponse(Call<DataObject<ModelPageEntity>> call, Response<DataObject<ModelPageEntity>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                if (response.body() != null && response.body().getContent() != null) {
                    ModelPageEntity result = response.body().getContent();
                    result.setReqSuccess(true);
                    eventBus.post(result);
                } else {
                    eventBus.post(new ModelPageEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<ModelPageEntity>> call, Throwable t) {
                eventBus.post(new ModelPageEntity(false));
            }
        });
    }

    /**
     * Handles CommTabInfo the way getTagAppList handles its type, but on the caller's bus. The
     * failure object is built with the no-argument constructor and then flagged false. That same
     * object is posted for a missing body, missing content and a network failure, so subscribers
     * cannot tell those cases apart.
     */
    public void getTabList(final EventBus bus, String tags, String title, String platform){
        commonService.getTabList(tags, title, platform).enqueue(new Callback<DataObject<CommTabInfo>>() {
            @Override
            public void onResponse(Call<DataObject<CommTabInfo>> call, Response<DataObject<CommTabInfo>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getContent() != null) {
                    CommTabInfo tabInfo = response.body().getContent();
                    tabInfo.setReqResult(true);
                    bus.post(tabInfo);
                } else {
                    CommTabInfo info = new CommTabInfo();
                    info.setReqResult(false);
                    bus.post(info);
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommTabInfo>> call, Throwable t) {
                CommTabInfo info = new CommTabInfo();
                info.setReqResult(false);
                bus.post(info);
            }
        });
    }

    /**
     * Throttled through delayReq before enqueuing, so a second call within a second blocks the
     * caller for 300 ms. Success is any body with non-null content whatever its status. The
     * network-failure path posts first and then logs the exception message under rank_debug.
     */
    public void getRankAppList(final EventBus bus, String rankTagId, String title, int page){
        delayReq();
        commonService.getRankAppList(rankTagId, title, page).enqueue(new Callback<DataObject<CommonContentEntity>>() {
            @Override
            public void onResponse(Call<DataObject<CommonContentEntity>> call, Response<DataObject<CommonContentEntity>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }


                if (response.body() != null && response.body().getContent() != null) {
                    CommonContentEntity entity = response.body().getContent();
                    entity.setRequestSuccess(true);
                    bus.post(entity);
                } else {
                    bus.post(new CommonContentEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
                bus.post(new CommonContentEntity(false));
                LogUtil.debugWithTag("rank_debug", "Throwable      " + t.getMessage());
            }
        });
    }

    /**
     * Throttled and handled like getRankAppList, posting CommonContentEntity on the caller's bus.
     * The only difference is that nothing is logged on a network failure.
     */
    public void getOpeningTableAppList(final EventBus bus, String tagId, String title, int page){
        delayReq();
        commonService.getOpeningTableAppList(tagId, title, page).enqueue(new Callback<DataObject<CommonContentEntity>>() {
            @Override
            public void onResponse(Call<DataObject<CommonContentEntity>> call, Response<DataObject<CommonContentEntity>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getContent() != null) {
                    CommonContentEntity entity = response.body().getContent();
                    entity.setRequestSuccess(true);
                    bus.post(entity);
                } else {
                    bus.post(new CommonContentEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
                bus.post(new CommonContentEntity(false));
            }
        });
    }

    /**
     * Not throttled, unlike the rank and opening-table lists, though the outcome handling is the
     * same. Content present means success; anything else except 40100 posts
     * CommonContentEntity(false) on the caller's bus.
     */
    public void getMoreAppList(final EventBus bus, String rankTagId, String title, int page){
        commonService.getMoreAppList(rankTagId, title, page).enqueue(new Callback<DataObject<CommonContentEntity>>() {
            @Override
            public void onResponse(Call<DataObject<CommonContentEntity>> call, Response<DataObject<CommonContentEntity>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }


                if (response.body() != null && response.body().getContent() != null) {
                    CommonContentEntity entity = response.body().getContent();
                    entity.setRequestSuccess(true);
                    bus.post(entity);
                } else {
                    bus.post(new CommonContentEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
                bus.post(new CommonContentEntity(false));
            }
        });
    }

    /**
     * Full-parameter form of getMoreAppList. It also sends category, page number and size, version
     * fields, token, device token, platform and user id in that order. It is not throttled and
     * handles the reply the same way.
     */
    public void getMoreAppList(final EventBus bus, String rankTagId, String title, int categoryId, int pageNo, int pageSize
            , String version, String versionCode, String token,String deviceToken, int platform, long userId){
        commonService.getMoreAppList(rankTagId, title, categoryId, pageNo, pageSize, version, versionCode, token,deviceToken, platform, userId).enqueue(new Callback<DataObject<CommonContentEntity>>() {
            @Override
            public void onResponse(Call<DataObject<CommonContentEntity>> call, Response<DataObject<CommonContentEntity>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getContent() != null) {
                    CommonContentEntity entity = response.body().getContent();
                    entity.setRequestSuccess(true);
                    bus.post(entity);
                } else {
                    bus.post(new CommonContentEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
                bus.post(new CommonContentEntity(false));
            }
        });
    }

    public void getSearchWithOutList(final EventBus bus, String version,String versionCode,int platform,String title,int userId) {
        // Results go to the caller's bus. Not throttled.
        commonService.getSearchWithOutList(version, versionCode, platform, title, userId).enqueue(new Callback<DataObject<CommonContentEntity>>() {
            @Override
            public void onResponse(Call<DataObject<CommonContentEntity>> call, Response<DataObject<CommonContentEntity>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }


                if (response.body() != null && response.body().getContent() != null) {
                    CommonContentEntity entity = response.body().getContent();
                    entity.setRequestSuccess(true);
                    bus.post(entity);
                } else {
                    bus.post(new CommonContentEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
                bus.post(new CommonContentEntity(false));
            }
        });
    }
    /**
     * Throttled like the rank list. The service call receives title before tagId, matching this
     * method's own parameter order, whereas getSearchAppList takes tagId first. Callers switching
     * between the two must keep the orders straight.
     */
    public void getMenuAppList(final EventBus bus, String title,String tagId, String tagQueryMode,  int page){
        delayReq();
        commonService.getMenuAppList(title, tagId, tagQueryMode, page).enqueue(new Callback<DataObject<CommonContentEntity>>() {
            @Override
            public void onResponse(Call<DataObject<CommonContentEntity>> call, Response<DataObject<CommonContentEntity>> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getContent() != null) {
                    CommonContentEntity entity = response.body().getContent();
                    entity.setRequestSuccess(true);
                    bus.post(entity);
                } else {
                    bus.post(new CommonContentEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
                bus.post(new CommonContentEntity(false));
            }
        });
    }

    /**
     * Handles CommTabInfo like getTabList but posts on the injected eventBus. Any subscriber on
     * that bus that handles CommTabInfo receives these results too, with no field saying which
     * request they answer.
     */
    public void getSearchTabList(String ldHot, String title) {
        commonService.getSearchTabList(ldHot, title).enqueue(new Callback<DataObject<CommTabInfo>>() {
            @Override
            public void onResponse(Call<DataObject<CommTabInfo>> call, Response<DataObject<CommTabInfo>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getContent() != null) {
                    CommTabInfo tabInfo = response.body().getContent();
                    tabInfo.setReqResult(true);
                    eventBus.post(tabInfo);
                } else {
                    CommTabInfo info = new CommTabInfo();
                    info.setReqResult(false);
                    eventBus.post(info);
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommTabInfo>> call, Throwable t) {
                CommTabInfo info = new CommTabInfo();
                info.setReqResult(false);
                eventBus.post(info);
            }
        });
    }

    /**
     * Throttled through delayReq. Success is any body with content, which is then flagged and
     * posted on the caller's bus. Every other outcome except 40100 posts
     * CommonContentEntity(false).
     */
    public void getSearchAppList(final EventBus bus, String tagId, String title, String tagQueryMode, int page){
        delayReq();
        commonService.getSearchAppList(tagId, title, tagQueryMode, page).enqueue(new Callback<DataObject<CommonContentEntity>>() {
            @Override
            public void onResponse(Call<DataObject<CommonContentEntity>> call, Response<DataObject<CommonContentEntity>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getContent() != null) {
                    CommonContentEntity entity = response.body().getContent();
                    entity.setRequestSuccess(true);
                    bus.post(entity);
                } else {
                    bus.post(new CommonContentEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
                bus.post(new CommonContentEntity(false));
            }
        });

    }

    /**
     * Throttled. Here the body itself is the payload and success needs status 1; otherwise a
     * failed AppGiftEntity is posted. getAppGiftList posts the same type, so a subscriber given
     * both results on one bus receives both kinds of answer.
     */
    public void getSearchGiftList(final EventBus bus, String title, String dataType, String userId, int pageNo, long placementPageId) {
        delayReq();
        commonService.getSearchGiftList(title, dataType, userId, pageNo, placementPageId).enqueue(new Callback<AppGiftEntity>() {
            @Override
            public void onResponse(Call<AppGiftEntity> call, Response<AppGiftEntity> response) {
                AppGiftEntity data = response.body();
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }


                if (data != null && data.getStatus() == 1) {
                    data.setRequestSuccess(true);
                    bus.post(data);
                } else {
                    bus.post(new AppGiftEntity(false));
                }

            }

            @Override
            public void onFailure(Call<AppGiftEntity> call, Throwable t) {
                bus.post(new AppGiftEntity(false));
            }
        });

    }

    /**
     * Posts the suggestion list itself. On a missing body, missing content or network failure it
     * posts an empty ArrayList, so subscribers see no difference between no matches and a failed
     * request. Generic element types are erased and EventBus dispatches by runtime class, so the
     * empty fallbacks here and in getPhoneModelList are both plain ArrayList and look alike to a
     * subscriber.
     */
    public void getFuzzySearchList(String keyword) {
        commonService.getFuzzySearchList(keyword).enqueue(new Callback<DataSet<FuzzySearchInfo>>() {
            @Override
            public void onResponse(Call<DataSet<FuzzySearchInfo>> call, Response<DataSet<FuzzySearchInfo>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }


                if (response.body() != null && response.body().getContent() != null) {
                    List<FuzzySearchInfo> list = response.body().getContent();
                    eventBus.post(list);
                } else {
                    eventBus.post(new ArrayList<FuzzySearchInfo>());
                }
            }

            @Override
            public void onFailure(Call<DataSet<FuzzySearchInfo>> call, Throwable t) {
                eventBus.post(new ArrayList<FuzzySearchInfo>());
            }
        });
    }

    /**
     * A brandId of 0 leaves the query map empty, so no intVal1 entry is sent. Any other id, say 7,
     * gives a map with the single entry intVal1=7. The reply is handled like the fuzzy search: the
     * list itself, or an empty ArrayList on any failure except 40100.
     */
    public void getPhoneModelList(int brandId) {
        Map<String, Integer> map = new HashMap<>();
        if (brandId != 0) {
            map.put("intVal1", brandId);
        }
        commonService.getPhoneModelList(map).enqueue(new Callback<DataSet<PhoneModel>>() {
            @Override
            public void onResponse(Call<DataSet<PhoneModel>> call, Response<DataSet<PhoneModel>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getContent() != null) {
                    List<PhoneModel> list = response.body().getContent();
                    eventBus.post(list);
                } else {
                    eventBus.post(new ArrayList<PhoneModel>());
                }
            }

            @Override
            public void onFailure(Call<DataSet<PhoneModel>> call, Throwable t) {
                eventBus.post(new ArrayList<PhoneModel>());
            }
        });
    }

    /**
     * Sends one phone model name. When content is present it is flagged through setReqSuccess and
     * posted on eventBus. A missing body, missing content or failure posts PostPhoneModel(false).
     */
    public void postPhoneModel(String phoneModelName) {
        commonService.postPhoneModel(phoneModelName).enqueue(new Callback<DataObject<PostPhoneModel>>() {
            @Override
            public void onResponse(Call<DataObject<PostPhoneModel>> call, Response<DataObject<PostPhoneModel>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getContent() != null) {
                    PostPhoneModel back = response.body().getContent();
                    back.setReqSuccess(true);
                    eventBus.post(back);
                } else {
                    eventBus.post(new PostPhoneModel(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<PostPhoneModel>> call, Throwable t) {
                eventBus.post(new PostPhoneModel(false));
            }
        });
    }

    /**
     * Both collaborators are supplied once and never reassigned. Nothing here checks them for
     * null, so every public method relies on the injector passing real instances.
     */
    public CommonClient(ICommonService commonService, EventBus eventBus) {
        this.commonService = commonService;
        this.eventBus = eventBus;
    }

    /**
     * Reports the outcome as a SysUserEvent whose first argument codes the case. It is 1 with the
     * user for status 1, 0 with the server message for any other status except 40100, -1 when
     * there is no body, and 2 when the call itself fails. This form posts on eventBus.
     */
    public void getUserInfoByToken() {
        commonService.getUserInfoByToken().enqueue(new Callback<DataObject<SysUser>>() {
            @Override
            public void onResponse(Call<DataObject<SysUser>> call, Response<DataObject<SysUser>> response) {

                DataObject<SysUser> result = response.body();

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (result != null) {
                    if (result.getStatus() == 1) {
                        eventBus.post(new SysUserEvent(1, result.getContent(), null));
                    } else {
                        eventBus.post(new SysUserEvent(0, null, result.getMsg()));
                    }
                } else {
                    eventBus.post(new SysUserEvent(-1, null, null));
                }
            }

            @Override
            public void onFailure(Call<DataObject<SysUser>> call, Throwable t) {
                eventBus.post(new SysUserEvent(2, null, null));
            }
        });
    }

    /**
     * Uses the same 1 / 0 / -1 / 2 case coding as the no-argument getUserInfoByToken. The only
     * difference is that it posts on the caller's bus.
     */
    public void getUserInfoByToken(final EventBus bus) {
        commonService.getUserInfoByToken().enqueue(new Callback<DataObject<SysUser>>() {
            @Override
            public void onResponse(Call<DataObject<SysUser>> call, Response<DataObject<SysUser>> response) {

                DataObject<SysUser> result = response.body();

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (result != null) {
                    if (result.getStatus() == 1) {
                        bus.post(new SysUserEvent(1, result.getContent(), null));
                    } else {
                        bus.post(new SysUserEvent(0, null, result.getMsg()));
                    }
                } else {
                    bus.post(new SysUserEvent(-1, null, null));
                }
            }

            @Override
            public void onFailure(Call<DataObject<SysUser>> call, Throwable t) {
                bus.post(new SysUserEvent(2, null, null));
            }
        });
    }

    /**
     * Registers with the id from DeviceUtils.getDeviceId, which runs on the calling thread before
     * the request is built. The two empty strings are passed through unchanged. The reply is coded
     * into an OnekeyRegisterEvent with the same 1 / 0 / -1 / 2 scheme as getUserInfoByToken,
     * posted on eventBus.
     */
    public void onekeyRegister(Context mContext) {
        commonService.onekeyRegister("", "", DeviceUtils.getDeviceId(mContext))
                .enqueue(new Callback<DataObject<OnekeyRegisterEntity>>() {
                    @Override
                    public void onResponse(Call<DataObject<OnekeyRegisterEntity>> call,
                                           Response<DataObject<OnekeyRegisterEntity>> response) {

                        DataObject<OnekeyRegisterEntity> result = response.body();

                        if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                            return;
                        }

                        if (result != null) {
                            if (result.getStatus() == 1) {
                                eventBus.post(new OnekeyRegisterEvent(1, result.getContent(), null));
                            } else {
                                eventBus.post(new OnekeyRegisterEvent(0, null, result.getMsg()));
                            }
                        } else {
                            eventBus.post(new OnekeyRegisterEvent(-1, null, null));
                        }
                    }

                    @Override
                    public void onFailure(Call<DataObject<OnekeyRegisterEntity>> call, Throwable t) {
                        eventBus.post(new OnekeyRegisterEvent(2, null, null));
                    }
                });
    }

    /**
     * Same request and event coding as onekeyRegister(Context), delivered on the caller's bus
     * instead.
     */
    public void onekeyRegister(final EventBus bus, Context mContext) {
        commonService.onekeyRegister("", "", DeviceUtils.getDeviceId(mContext))
                .enqueue(new Callback<DataObject<OnekeyRegisterEntity>>() {
                    @Override
                    public void onResponse(Call<DataObject<OnekeyRegisterEntity>> call,
                                           Response<DataObject<OnekeyRegisterEntity>> response) {

                        DataObject<OnekeyRegisterEntity> result = response.body();

                        if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                            return;
                        }

                        if (result != null) {
                            if (result.getStatus() == 1) {
                                bus.post(new OnekeyRegisterEvent(1, result.getContent(), null));
                            } else {
                                bus.post(new OnekeyRegisterEvent(0, null, result.getMsg()));
                            }
                        } else {
                            bus.post(new OnekeyRegisterEvent(-1, null, null));
                        }
                    }

                    @Override
                    public void onFailure(Call<DataObject<OnekeyRegisterEntity>> call, Throwable t) {
                        bus.post(new OnekeyRegisterEvent(2, null, null));
                    }
                });
    }

    /**
     * Looks up a user by account name or phone and reports through SysUserEvent with the same
     * codes. On eventBus its answers therefore share one event type with getUserInfoByToken's, and
     * a subscriber cannot tell which lookup produced a given event.
     */
    public void getUserInfoByNameOrTel(String accountNameOrTel) {
        commonService.getUserInfoByNameOrTel(accountNameOrTel).enqueue(new Callback<DataObject<SysUser>>() {
            @Override
            public void onResponse(Call<DataObject<SysUser>> call, Response<DataObject<SysUser>> response) {

                DataObject<SysUser> result = response.body();

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (result != null) {
                    if (result.getStatus() == 1) {
                        eventBus.post(new SysUserEvent(1, result.getContent(), null));
                    } else {
                        eventBus.post(new SysUserEvent(0, null, result.getMsg()));
                    }
                } else {
                    eventBus.post(new SysUserEvent(-1, null, null));
                }
            }

            @Override
            public void onFailure(Call<DataObject<SysUser>> call, Throwable t) {
                eventBus.post(new SysUserEvent(2, null, null));
            }
        });
    }


    /**
     * The account calls from here through updateEmail hand the raw body to
     * ResultDispatcher.dispatch with a fixed integer. That integer is 1 for send2Email and
     * send2Mobile, then 2 to 9 in turn for the later methods. A reply with no body still
     * dispatches true together with a null body, so ResultDispatcher has to cope with that. A
     * network failure dispatches false with null.
     */
    public void send2Email(String email) {
        commonService.send2Email(email).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                ResultDispatcher.dispatch(true, response.body(), eventBus, 1);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                ResultDispatcher.dispatch(false, null, eventBus, 1);
            }
        });
    }

    /**
     * Gets the same code 1 as send2Email, so the code alone does not say which channel was used.
     */
    public void send2Mobile(String mobile) {
        commonService.send2Mobile(mobile).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                ResultDispatcher.dispatch(true, response.body(), eventBus, 1);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                ResultDispatcher.dispatch(false, null, eventBus, 1);
            }
        });
    }

    /**
     * Dispatches with code 2, and the body carries the server's verdict on the mobile and code
     * pair.
     */
    public void checkIdentifyingCode(String mobile, String identifyingCode) {
        commonService.checkIdentifyingCode(mobile, identifyingCode).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                ResultDispatcher.dispatch(true, response.body(), eventBus, 2);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                ResultDispatcher.dispatch(false, null, eventBus, 2);
            }
        });
    }

    /**
     * Sends account name, display name, password and mobile, with two empty strings passed
     * unchanged between them and the device id last. The device id is read on the calling thread.
     * Results are dispatched with code 3.
     */
    public void register(String accountname, String name, String password, String mobile, Context mContext) {
        commonService.register(accountname, name, password, "", "", mobile, DeviceUtils.getDeviceId(mContext)).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                ResultDispatcher.dispatch(true, response.body(), eventBus, 3);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                ResultDispatcher.dispatch(false, null, eventBus, 3);
            }
        });
    }

    /**
     * Forwards both arguments in order to the service method checkIsExits and dispatches the reply
     * with code 4.
     */
    public void checkUsernameOrTelIsExist(String mobile, String bracketsMobile) {
        commonService.checkIsExits(mobile, bracketsMobile).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                ResultDispatcher.dispatch(true, response.body(), eventBus, 4);

            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                ResultDispatcher.dispatch(false, null, eventBus, 4);
            }
        });
    }

    /**
     * Both the new and the old password are sent together with id, name, mobile and the
     * authentication value. The reply is dispatched with code 5.
     */
    public void updatePassword(String newPwd, String oldPwd, long id, String name, String mobile, String authentication) {
        commonService.updatePassword(newPwd, oldPwd, id, name, mobile, authentication).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                ResultDispatcher.dispatch(true, response.body(), eventBus, 5);

            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                ResultDispatcher.dispatch(false, null, eventBus, 5);
            }
        });
    }

    /**
     * Needs the identifying code as well as the new password. The reply is dispatched with code 6.
     */
    public void resetPassword(long id, String mobile, String newPwd, String authentication, String identifyingCode) {
        commonService.resetPassword(id, mobile, newPwd, authentication, identifyingCode).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                ResultDispatcher.dispatch(true, response.body(), eventBus, 6);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                ResultDispatcher.dispatch(false, null, eventBus, 6);
            }
        });
    }


    /**
     * Dispatched with code 7. The service method is named updateUsername with a lower-case n,
     * unlike this method.
     */
    public void updateUserName(long id, String name, String mobile, String authentication) {
        commonService.updateUsername(id, name, mobile, authentication).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                ResultDispatcher.dispatch(true, response.body(), eventBus, 7);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                ResultDispatcher.dispatch(false, null, eventBus, 7);
            }
        });
    }

    /**
     * Dispatched with code 8. The identifying code is sent with the new number.
     */
    public void updateTel(long id, String name, String mobile, String authentication, String identifyingCode) {
        commonService.updateTel(id, name, mobile, authentication, identifyingCode).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                ResultDispatcher.dispatch(true, response.body(), eventBus, 8);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                ResultDispatcher.dispatch(false, null, eventBus, 8);
            }
        });
    }

    /**
     * Dispatched with code 9, the last of the ResultDispatcher codes used here.
     */
    public void updateEmail(long id, String name, String email, String authentication, String identifyingCode) {
        commonService.updateEmail(id, name, email, authentication, identifyingCode).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                ResultDispatcher.dispatch(true, response.body(), eventBus, 9);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                ResultDispatcher.dispatch(false, null, eventBus, 9);
            }
        });
    }

    /**
     * map holds the fields to change and is forwarded as given. The outcome is a
     * SimpleSysUserEvent with the same 1 / 0 / -1 / 2 case codes as SysUserEvent, posted on
     * eventBus.
     */
    public void updateUserInfo(long id, String authentication, String token, Map<String, String> map) {
        commonService.updateUserInfo(id, authentication, token, map).enqueue(new Callback<DataObject<SimpleSysUser>>() {
            @Override
            public void onResponse(Call<DataObject<SimpleSysUser>> call, Response<DataObject<SimpleSysUser>> response) {

                DataObject<SimpleSysUser> result = response.body();

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (result != null) {
                    if (result.getStatus() == 1) {
                        eventBus.post(new SimpleSysUserEvent(1, result.getContent(), null));
                    } else {
                        eventBus.post(new SimpleSysUserEvent(0, null, result.getMsg()));
                    }
                } else {
                    eventBus.post(new SimpleSysUserEvent(-1, null, null));
                }
            }

            @Override
            public void onFailure(Call<DataObject<SimpleSysUser>> call, Throwable t) {
                eventBus.post(new SimpleSysUserEvent(2, null, null));
            }
        });
    }

    /**
     * Posts the TasksInfo body on the caller's bus only when its status is 1. A missing body, any
     * other status, or a network failure posts nothing, and the failure only writes a log line, so
     * a subscriber cannot count on an answer. The categories varargs reach the service as one
     * array; calling with none sends an empty array.
     */
    public void checks(final EventBus bus, String userId, String platform,
                       String authentication, String... categories) {
        commonService.checkSigns(userId, platform, authentication,
                categories).enqueue(new Callback<TasksInfo>() {
            @Override
            public void onResponse(Call<TasksInfo> call, Response<TasksInfo> response) {
                TasksInfo result = response.body();

                if (response.body() == null) {
                    return;
                }

                if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (result != null && result.getStatus() == 1) {
                    bus.post(result);
                }
            }

            @Override
            public void onFailure(Call<TasksInfo> call, Throwable t) {
                LogUtil.info("ssssssssssssssssss");
            }
        });
    }

    /**
     * On status 1 it copies taskCode and the category, parsed as a long into appId, onto the
     * returned DoTask before posting on the caller's bus. category must therefore be a decimal
     * integer string: "12" gives appId 12, while a non-numeric value makes Long.parseLong throw
     * inside the callback, so nothing is posted. Every non-success outcome is silent.
     */
    public void doTask(final EventBus bus, String userId, final String taskCode, final String category,
                       String platform, String authentication) {
        commonService.doTask(userId, taskCode, category, platform,
                authentication).enqueue(new Callback<DataObject<DoTask>>() {
            @Override
            public void onResponse(Call<DataObject<DoTask>> call, Response<DataObject<DoTask>> response) {
                DataObject<DoTask> result = response.body();

                if (response.body() == null) {
                    return;
                }

                if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (result != null && result.getStatus() == 1) {
                    DoTask task = result.getContent();
                    task.setAppId(Long.parseLong(category));
                    task.setTaskCode(taskCode);
                    bus.post(task);
                }
            }

            @Override
            public void onFailure(Call<DataObject<DoTask>> call, Throwable t) {
                LogUtil.info("doTask fail");
            }
        });
    }


    /**
     * Posts on eventBus. Any reply that is not status 1, a missing body included, posts
     * DoTask(false) carrying the taskCode, so the subscriber knows which task the failure belongs
     * to. A network failure only logs and posts nothing.
     */
    public void doTask(String userId, final String taskCode, String platform,
                       String authentication) {
        commonService.doTask(userId, taskCode, platform,
                authentication).enqueue(new Callback<DataObject<DoTask>>() {
            @Override
            public void onResponse(Call<DataObject<DoTask>> call, Response<DataObject<DoTask>> response) {
                DataObject<DoTask> result = response.body();

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (result != null && result.getStatus() == 1) {
                    DoTask task = result.getContent();
                    task.setTaskCode(taskCode);
                    task.setRequestSuccess(true);
                    eventBus.post(task);
                } else {
                    DoTask task = new DoTask(false);
                    task.setTaskCode(taskCode);
                    eventBus.post(task);
                }
            }

            @Override
            public void onFailure(Call<DataObject<DoTask>> call, Throwable t) {
                LogUtil.info("doTask fail");
            }
        });
    }

    /**
     * Nothing is posted in any case. Status 1 only stamps the taskCode on the content and logs a
     * line, other replies are ignored, and a failure logs. Callers get no event back from this
     * request.
     */
    public void doTaskByRedPacket(String id, String platform, final String taskCode, String userId, final String authentication) {
        commonService.doTaskByRedPacket(id, platform, taskCode, userId, authentication).enqueue(new Callback<DataObject<DoTask>>() {
            @Override
            public void onResponse(Call<DataObject<DoTask>> call, Response<DataObject<DoTask>> response) {
                DataObject<DoTask> result = response.body();

                if (response.body() == null) {
                    return;
                }

                if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (result != null && result.getStatus() == 1) {
                    DoTask task = result.getContent();
                    task.setTaskCode(taskCode);
                    LogUtil.info("已取消领取红包");
                }
            }

            @Override
            public void onFailure(Call<DataObject<DoTask>> call, Throwable t) {
                LogUtil.info("doTask fail");

            }
        });

    }

    /**
     * Any non-null body other than 40100 is flagged successful and posted as it is, whatever its
     * status. Only a missing body or a network failure produces ModePageReceiveRecordInfo(false).
     */
    public void getReceiveRecordList(long userId, int page, int pageNumber, String authentication, String platform) {
        commonService.getReceiveRecordList(userId, page, pageNumber, authentication, platform).enqueue(new Callback<ModePageReceiveRecordInfo>() {
            @Override
            public void onResponse(Call<ModePageReceiveRecordInfo> call, Response<ModePageReceiveRecordInfo> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    ModePageReceiveRecordInfo recordInfo = response.body();
                    recordInfo.setRequestSuccess(true);
                    eventBus.post(recordInfo);
                } else {
                    ModePageReceiveRecordInfo recordInfo = new ModePageReceiveRecordInfo(false);
                    eventBus.post(recordInfo);
                }
            }

            @Override
            public void onFailure(Call<ModePageReceiveRecordInfo> call, Throwable t) {
                ModePageReceiveRecordInfo recordInfo = new ModePageReceiveRecordInfo(false);
                eventBus.post(recordInfo);
            }
        });
    }

    /**
     * Success depends on content being present, not on status 1. A body with content is flagged
     * and posted on eventBus; anything else except 40100 posts SyvimexPeas(false).
     */
    public void getSyvimexPeas(long userId, String authentication, String platform) {
        commonService.getSyvimexPeas(userId, authentication, platform).enqueue(new Callback<DataObject<SyvimexPeas>>() {
            @Override
            public void onResponse(Call<DataObject<SyvimexPeas>> call, Response<DataObject<SyvimexPeas>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getContent() != null) {
                    SyvimexPeas peas = response.body().getContent();
                    peas.setRequestSuccess(true);
                    eventBus.post(peas);
                } else {
                    SyvimexPeas peas = new SyvimexPeas(false);
                    eventBus.post(peas);
                }
            }

            @Override
            public void onFailure(Call<DataObject<SyvimexPeas>> call, Throwable t) {
                SyvimexPeas peas = new SyvimexPeas(false);
                eventBus.post(peas);
            }
        });

    }

    /**
     * There is no 40100 check here: any body with content is flagged and posted as a success, and
     * a missing response, body or content posts SyvimexPeas(false). A network failure only logs,
     * so subscribers get no event in that case.
     */
    public void getNewSyvimexPeas(long userId, String authentication, String platform, String version) {
        commonService.getNewSyvimexPeas(userId, authentication, platform, version).enqueue(new Callback<DataObject<SyvimexPeas>>() {
            @Override
            public void onResponse(Call<DataObject<SyvimexPeas>> call, Response<DataObject<SyvimexPeas>> response) {
                if (response == null || response.body() == null || response.body().getContent() == null) {
                    SyvimexPeas peas = new SyvimexPeas(false);
                    eventBus.post(peas);
                } else {
                    SyvimexPeas peas = response.body().getContent();
                    peas.setRequestSuccess(true);
                    eventBus.post(peas);
                }
            }

            @Override
            public void onFailure(Call<DataObject<SyvimexPeas>> call, Throwable t) {
                LogUtil.info("getSyvimexPeas fail");
            }
        });

    }

    public void getSyvimexPeas(final EventBus bus, long userId, String authentication, String platform) {
        // Same handling as the two-argument getSyvimexPeas, but the results go to the caller's bus.
        commonService.getSyvimexPeas(userId, authentication, platform).enqueue(new Callback<DataObject<SyvimexPeas>>() {
            @Override
            public void onResponse(Call<DataObject<SyvimexPeas>> call, Response<DataObject<SyvimexPeas>> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getContent() != null) {
                    SyvimexPeas peas = response.body().getContent();
                    peas.setRequestSuccess(true);
                    bus.post(peas);
                } else {
                    SyvimexPeas peas = new SyvimexPeas(false);
                    bus.post(peas);
                }
            }

            @Override
            public void onFailure(Call<DataObject<SyvimexPeas>> call, Throwable t) {
                SyvimexPeas peas = new SyvimexPeas(false);
                bus.post(peas);
            }
        });
    }


    /**
     * 未领取的豆子
     */
    public void getUnclaimedPeas(long userId, int page, int pageNumber, int belongTop, String authentication, String platform, String version) {
        // Content must be present, but it is the whole paged body that gets flagged and posted,
        // not the content. page, pageNumber and belongTop are forwarded unchanged.
        commonService.getUnclaimedPeas(userId, page, pageNumber, belongTop, authentication, platform, version).enqueue(new Callback<ModePageUnclaimedPeasInfo>() {
            @Override
            public void onResponse(Call<ModePageUnclaimedPeasInfo> call, Response<ModePageUnclaimedPeasInfo> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getContent() != null) {
                    ModePageUnclaimedPeasInfo peasInfo = response.body();
                    peasInfo.setRequestSuccess(true);
                    eventBus.post(peasInfo);
                } else {
                    ModePageUnclaimedPeasInfo peasInfo = new ModePageUnclaimedPeasInfo(false);
                    eventBus.post(peasInfo);
                }
            }

            @Override
            public void onFailure(Call<ModePageUnclaimedPeasInfo> call, Throwable t) {
                ModePageUnclaimedPeasInfo peasInfo = new ModePageUnclaimedPeasInfo(false);
                eventBus.post(peasInfo);

            }
        });
    }

    /**
     * position is copied onto the returned DoTask so the subscriber can match the reply to the
     * position it passed in. A body with content but a status other than 1 posts nothing. A
     * missing body or content posts DoTask(false) without a position, and a network failure only
     * logs.
     */
    public void claimedPeas(int doId, int belongTop, String authentication, String platform, String userId, final int position) {
        commonService.claimedPeas(doId, belongTop, authentication, platform, userId).enqueue(new Callback<DataObject<DoTask>>() {
            @Override
            public void onResponse(Call<DataObject<DoTask>> call, Response<DataObject<DoTask>> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getContent() != null) {
                    DataObject<DoTask> data = response.body();

                    if (data.getStatus() == 1) {
                        DoTask back = data.getContent();
                        back.setRequestSuccess(true);
                        back.setPosition(position);
                        eventBus.post(back);
                    }
                } else {
                    DoTask back = new DoTask(false);
                    eventBus.post(back);
                }
            }

            @Override
            public void onFailure(Call<DataObject<DoTask>> call, Throwable t) {
                LogUtil.info("claimedPeas fail");
            }
        });
    }

    /**
     * Posts the raw DataObject on eventBus whatever its status. On a missing body or a network
     * failure it posts a DataObject built with -1. sendComment, the reply methods and
     * updatePushMessageStatus also post DataObject on this bus, so a DataObject subscriber
     * receives all of them.
     */
    public void deleteBatchReceiveRecord(String authentication, long ids, String authToken, String platform) {
        commonService.deleteBatchReceiveRecord(authentication, ids, authToken, platform).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    DataObject back = response.body();
                    eventBus.post(back);
                } else {
                    DataObject back = new DataObject<>(-1);
                    eventBus.post(back);
                }
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                DataObject back = new DataObject<>(-1);
                eventBus.post(back);
            }
        });
    }

    /**
     * datePlanMonth is forwarded as given. Any non-null body other than 40100 is flagged and
     * posted on the caller's bus; a missing body or a failure posts ModelPageInfo(false) there.
     */
    public void querySyvimexBeanRecord(final EventBus bus, long userId, Map<String, Integer> datePlanMonth, int pageNumber, String authentication, String platform) {
        commonService.querySyvimexBeanRecord(userId, datePlanMonth, pageNumber, authentication, platform).enqueue(new Callback<ModelPageInfo<SyvimexBeanRecordInfo>>() {
            @Override
            public void onResponse(Call<ModelPageInfo<SyvimexBeanRecordInfo>> call, Response<ModelPageInfo<SyvimexBeanRecordInfo>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    ModelPageInfo<SyvimexBeanRecordInfo> recordPage = response.body();
                    recordPage.setRequestSuccess(true);
                    bus.post(recordPage);
                } else {
                    ModelPageInfo<SyvimexBeanRecordInfo> recordPage = new ModelPageInfo<>(false);
                    bus.post(recordPage);
                }
            }

            @Override
            public void onFailure(Call<ModelPageInfo<SyvimexBeanRecordInfo>> call, Throwable t) {
                ModelPageInfo<SyvimexBeanRecordInfo> recordPage = new ModelPageInfo<>(false);
                bus.post(recordPage);
            }
        });
    }

    /**
     * Posts sticky, so a subscriber that registers after the reply arrives still receives the last
     * ExitDialogInfo until it is replaced or removed. A missing body posts nothing. Any other body
     * except 40100 is posted regardless of status. A network failure posts a sticky info with
     * result false.
     */
    public void getExitDialog() {
        commonService.getExitDialog().enqueue(new Callback<ExitDialogInfo>() {
            @Override
            public void onResponse(Call<ExitDialogInfo> call, Response<ExitDialogInfo> response) {
                if (response.body() == null) {
                    return;
                }
                if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                if (response.body() != null) {
                    ExitDialogInfo info = response.body();
                    checkResult(info, "getExitDialog");
                    eventBus.postSticky(info);
                }
            }

            @Override
            public void onFailure(Call<ExitDialogInfo> call, Throwable t) {
                t.printStackTrace();
                ExitDialogInfo info = new ExitDialogInfo();
                info.setResult(false);
                eventBus.postSticky(info);
            }
        });
    }

    /**
     * Reduces the reply to myStatus on a sticky BmBallInfo. Server statuses -1, 0 and 1 carry over
     * unchanged, any other status or a missing body becomes 3, and a network failure becomes 2.
     * Only status 1 keeps the server's body; for -1 and 0 a blank BmBallInfo is posted, so its
     * other fields carry nothing from the reply. Example: status 5 posts a blank ball with
     * myStatus 3.
     */
    public void getSyvimexBall(int platform) {
        commonService.getSyvimexBall(platform).enqueue(new Callback<BmBallInfo>() {
            @Override
            public void onResponse(Call<BmBallInfo> call, Response<BmBallInfo> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() == null) {
                    BmBallInfo ball = new BmBallInfo();
                    ball.setMyStatus(3);
                    eventBus.postSticky(ball);
                } else {
                    switch (response.body().getStatus()) {
                        case -1:
                            BmBallInfo info = new BmBallInfo();
                            info.setMyStatus(-1);
                            eventBus.postSticky(info);
                            break;
                        case 0:
                            BmBallInfo failInfo = new BmBallInfo();
                            failInfo.setMyStatus(0);
                            eventBus.postSticky(failInfo);
                            break;
                        case 1:
                            BmBallInfo successInfo = response.body();
                            successInfo.setMyStatus(1);
                            eventBus.postSticky(successInfo);
                            break;
                        default:
                            BmBallInfo unknownInfo = new BmBallInfo();
                            unknownInfo.setMyStatus(3);
                            eventBus.postSticky(unknownInfo);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<BmBallInfo> call, Throwable t) {
                BmBallInfo info = new BmBallInfo();
                info.setMyStatus(2);
                eventBus.postSticky(info);
            }
        });
    }

    /**
     * The arguments are reordered for the service: authentication, userId, currentPage,
     * pageNumber, then appId. Any non-null body other than 40100 is flagged and posted on eventBus
     * as a ShareInfo.
     */
    public void getShareContent(String authentication, String userId, String appId, int currentPage, int pageNumber) {
        commonService.getShareContent(authentication, userId, currentPage, pageNumber, appId).enqueue(new Callback<ShareInfo>() {
            @Override
            public void onResponse(Call<ShareInfo> call, Response<ShareInfo> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    ShareInfo result = response.body();
                    result.setRequestSuccess(true);
                    eventBus.post(result);
                } else {
                    ShareInfo result = new ShareInfo(false);
                    eventBus.post(result);
                }
            }

            @Override
            public void onFailure(Call<ShareInfo> call, Throwable t) {
                ShareInfo result = new ShareInfo(false);
                eventBus.post(result);
            }
        });
    }


    /**
     * Shorter form taking a page and a platform instead of an app id and page size. The service
     * receives the page before the platform. Outcome handling matches the other overload, and both
     * post ShareInfo on eventBus.
     */
    public void getShareContent(String authentication, String userId, String platform, int page) {
        commonService.getShareContent(authentication, userId, page, platform).enqueue(new Callback<ShareInfo>() {
            @Override
            public void onResponse(Call<ShareInfo> call, Response<ShareInfo> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    ShareInfo result = response.body();
                    result.setRequestSuccess(true);
                    eventBus.post(result);
                } else {
                    ShareInfo result = new ShareInfo(false);
                    eventBus.post(result);
                }
            }

            @Override
            public void onFailure(Call<ShareInfo> call, Throwable t) {
                ShareInfo result = new ShareInfo(false);
                eventBus.post(result);
            }
        });
    }

    /**
     * Only status 1 posts, flagged successful. Statuses 0 and -1 only log response.message(),
     * which is Retrofit's HTTP reason phrase rather than the body's msg. Any other status or a
     * missing body does nothing. A network failure posts a Messages with requestSuccess false.
     */
    public void getMessages(long versionCode) {
        commonService.getMessages(versionCode).enqueue(new Callback<Messages>() {
            @Override
            public void onResponse(Call<Messages> call, Response<Messages> response) {

                if (response.body() == null) {
                    return;
                }

                if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                switch (response.body().getStatus()) {
                    case 1:
                        Messages messages = response.body();
                        if (messages != null) {
                            messages.setRequestSuccess(true);
                            eventBus.post(messages);
                        }
                        break;
                    case 0:
                        LogUtil.warn(response.message());
                        break;
                    case -1:
                        LogUtil.warn(response.message());
                        break;
                }
            }

            @Override
            public void onFailure(Call<Messages> call, Throwable t) {
                Messages messages = new Messages();
                messages.setRequestSuccess(false);
                eventBus.post(messages);
            }
        });

    }

    /**
     * The service gets msgForId first, then versionCode, token, platform and flag. The sticky
     * DataObject echoes flag and msgForId, so the subscriber can tell which message and which mode
     * the reply concerns. The fallbacks built with -1 carry the flag but not msgForId.
     */
    public void deleteUpdateMessage(long versionCode, String token, String platform, final String msgForId, final int flag) {
        commonService.deleteMessage(msgForId, versionCode, token, platform, flag).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    DataObject<Object> object = response.body();
                    object.setFlag(flag);
                    object.setMsgId(msgForId);
                    eventBus.postSticky(object);
                } else {
                    DataObject<Object> object = new DataObject<>(-1);
                    object.setFlag(flag);
                    eventBus.postSticky(object);
                }
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                DataObject<Object> object = new DataObject<>(-1);
                object.setFlag(flag);
                eventBus.postSticky(object);
            }
        });
    }

    /**
     * The reply is posted sticky with packageName attached, on success and on failure alike, so a
     * subscriber can match it to the app being checked. Any non-null body other than 40100 counts
     * as a successful request; the body's own fields decide what it means.
     */
    public void checkAppVersion(final String packageName, String token, int versionCode, String platform) {
        commonService.checkAppVersion(packageName, token, versionCode).enqueue(new Callback<UpdateVersion>() {
            @Override
            public void onResponse(Call<UpdateVersion> call, Response<UpdateVersion> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    UpdateVersion back = response.body();
                    back.setRequestSuccess(true);
                    back.setPackageName(packageName);
                    eventBus.postSticky(back);
                } else {
                    UpdateVersion back = new UpdateVersion(false);
                    back.setPackageName(packageName);
                    eventBus.postSticky(back);
                }
            }

            @Override
            public void onFailure(Call<UpdateVersion> call, Throwable t) {
                UpdateVersion back = new UpdateVersion(false);
                back.setPackageName(packageName);
                eventBus.postSticky(back);
            }
        });
    }

    /**
     * For statuses 1, 0 and -1 the body is kept and its status is copied into myStatus; 0 and -1
     * also print response.message() through DownloadLogger. Any other status or a missing body
     * posts nothing. A network failure posts an empty ActivityInfo with myStatus 2.
     */
    public void getActivityCenterData(int pageNum, int pageSize) {
        commonService.getActivityCenterData(pageNum, pageSize).enqueue(new Callback<ActivityInfo>() {
            @Override
            public void onResponse(Call<ActivityInfo> call, Response<ActivityInfo> response) {
                if (response.body() == null) {
                    return;
                }

                if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                switch (response.body().getStatus()) {
                    case 1:
                        ActivityInfo successInfo = response.body();
                        checkResult(successInfo, "getActivityCenterData");
                        successInfo.setMyStatus(1);
                        eventBus.post(successInfo);
                        break;
                    case 0:
                        DownloadLogger.print(response.message());
                        ActivityInfo failInfo = response.body();
                        failInfo.setMyStatus(0);
                        eventBus.post(failInfo);
                        break;
                    case -1:
                        DownloadLogger.print(response.message());
                        ActivityInfo errorInfo = response.body();
                        errorInfo.setMyStatus(-1);
                        eventBus.post(errorInfo);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ActivityInfo> call, Throwable t) {
                ActivityInfo info = new ActivityInfo();
                info.setMyStatus(2);
                eventBus.post(info);
            }
        });
    }

    /**
     * Sends the constant "avatar" as the last argument. When content is present it is flagged and
     * posted on eventBus; anything else except 40100 posts H5Url(false).
     */
    public void getH5Url(String userId, String authorization, String version) {
        commonService.getH5Url(userId, authorization, version, "avatar").enqueue(new Callback<DataObject<H5Url>>() {
            @Override
            public void onResponse(Call<DataObject<H5Url>> call, Response<DataObject<H5Url>> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                if (response.body() != null && response.body().getContent() != null) {
                    H5Url h5Url = response.body().getContent();
                    h5Url.setRequestSuccess(true);
                    eventBus.post(h5Url);
                } else {
                    eventBus.post(new H5Url(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<H5Url>> call, Throwable t) {
                eventBus.post(new H5Url(false));
            }
        });
    }

    /**
     * Stricter than most handlers here: the body, its content and status 1 must all be present
     * before the CommentInfo is flagged and posted. Otherwise CommentInfo(false) is posted.
     */
    public void getAppComment(int appId, int pageNumber, int pageSize, long versionCode, String token, String platform) {
        commonService.getAppComment(appId, pageNumber, pageSize, versionCode, token, platform).enqueue(new Callback<DataObject<CommentInfo>>() {
            @Override
            public void onResponse(Call<DataObject<CommentInfo>> call, Response<DataObject<CommentInfo>> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getContent() != null && response.body().getStatus() == 1) {
                    CommentInfo result = response.body().getContent();
                    result.setReqResult(true);
                    eventBus.post(result);
                } else {
                    eventBus.post(new CommentInfo(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommentInfo>> call, Throwable t) {
                eventBus.post(new CommentInfo(false));
            }
        });
    }

    /**
     * Any non-null body other than 40100 is flagged and posted on eventBus, whatever its status. A
     * missing body or a failure posts ReplyComments(false).
     */
    public void getReplysById(int commentId, int pageNumber, long versionCode, String token, String platform) {
        commonService.getReplysById(commentId, pageNumber, versionCode, token, platform).enqueue(new Callback<ReplyComments>() {
            @Override
            public void onResponse(Call<ReplyComments> call, Response<ReplyComments> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    ReplyComments result = response.body();
                    result.setReqResult(true);
                    eventBus.post(result);

                } else {
                    eventBus.post(new ReplyComments(false));
                }
            }

            @Override
            public void onFailure(Call<ReplyComments> call, Throwable t) {
                eventBus.post(new ReplyComments(false));
            }
        });

    }

    /**
     * position is copied onto the CommentContent so the subscriber can match the reply to the item
     * it came from. The failed CommentContent carries no position, so a failure event does not say
     * which item it concerns.
     */
    public void goCommentStar(int id, long versionCode, String token, String platform, final int position) {
        commonService.goCommentStar(id, versionCode, token, platform).enqueue(new Callback<DataObject<CommentContent>>() {
            @Override
            public void onResponse(Call<DataObject<CommentContent>> call, Response<DataObject<CommentContent>> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getContent() != null) {
                    CommentContent result = response.body().getContent();
                    result.setPosition(position);
                    result.setReqResult(true);

                    eventBus.post(result);
                } else {
                    eventBus.post(new CommentContent(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommentContent>> call, Throwable t) {
                eventBus.post(new CommentContent(false));
            }
        });
    }


    /**
     * Also copies where onto the result. The failure object carries neither where nor position, so
     * subscribers of both overloads receive the same failed CommentContent.
     */
    public void goCommentStar(int id, long versionCode, String token, String platform, final int position, final int where) {
        commonService.goCommentStar(id, versionCode, token, platform).enqueue(new Callback<DataObject<CommentContent>>() {
            @Override
            public void onResponse(Call<DataObject<CommentContent>> call, Response<DataObject<CommentContent>> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getContent() != null) {
                    CommentContent result = response.body().getContent();
                    result.setPosition(position);
                    result.setReqResult(true);
                    result.setWhere(where);

                    eventBus.post(result);
                } else {
                    eventBus.post(new CommentContent(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommentContent>> call, Throwable t) {
                eventBus.post(new CommentContent(false));
            }
        });
    }

    /**
     * 回复评论点赞
     */
    public void goReplyCommentStar(final Context context, int id, long versionCode, String token, String platform, final int position) {
        // Status 0 shows the server's message as a toast through the given context, and any
        // content is still posted afterwards. A posted ReplyCommentInfo always has isPraise set to
        // 1 and the position copied, whatever the status. A body without content posts nothing; a
        // missing body or a failure posts ReplyCommentInfo(false). The context stays referenced
        // until the callback runs.
        commonService.goReplyCommentStar(id, versionCode, token, platform).enqueue(new Callback<DataObject<ReplyCommentInfo>>() {
            @Override
            public void onResponse(Call<DataObject<ReplyCommentInfo>> call, Response<DataObject<ReplyCommentInfo>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    DataObject<ReplyCommentInfo> data = response.body();
                    if (data.getStatus() == 0) {
                        ToastUtils.show(context, data.getMsg());
                    }

                    if (response.body().getContent() != null) {
                        ReplyCommentInfo result = data.getContent();
                        result.setPosition(position);
                        result.setIsPraise(1);
                        result.setReqResult(true);
                        eventBus.post(result);
                    }
                } else {
                    eventBus.post(new ReplyCommentInfo(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<ReplyCommentInfo>> call, Throwable t) {
                eventBus.post(new ReplyCommentInfo(false));
            }
        });
    }


    /**
     * Takes the extension from the original path, not from the compressed file. For
     * "/sdcard/DCIM/a.jpg", lastIndexOf finds the final dot and substring yields ".jpg". A path
     * with no dot gives -1, and substring(-1) throws StringIndexOutOfBoundsException before any
     * request is made. The file goes up as a multipart/form-data request body.
     */
    private void uploadByLubanImg(File file, final String path, final int index
            , String version, String token) {
        int lastPosIndex = path.lastIndexOf(".");
        String fileFormat = path.substring(lastPosIndex, path.length());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        commonService.uploadImage(fileFormat, version, token, requestBody).enqueue(new Callback<DataObject<FileUpload>>() {
            @Override
            public void onResponse(Call<DataObject<FileUpload>> call, Response<DataObject<FileUpload>> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                // The local path and index are copied onto the result, so a subscriber can put
                // each uploaded picture back into the slot it came from. The failure objects carry
                // the index too.
                if (response.body() != null && response.body().getContent() != null) {
                    FileUpload result = response.body().getContent();
                    result.setLocalUrl(path);
                    result.setIndex(index);
                    result.setReqResult(true);
                    eventBus.post(result);
                } else {
                    FileUpload upload = new FileUpload(false);
                    upload.setIndex(index);
                    eventBus.post(upload);
                }
            }

            @Override
            public void onFailure(Call<DataObject<FileUpload>> call, Throwable t) {
                FileUpload upload = new FileUpload(false);
                upload.setIndex(index);
                eventBus.post(upload);
            }
        });
    }

    /**
     * Uses the same extension rule as the other overload and forwards the user fields with the
     * file. On success the content is flagged and posted. A reply without content posts
     * FileUpload(false), carrying the server's msg when a body exists. A network failure uses the
     * fixed message 修改失败! ("modification failed").
     */
    private void uploadByLubanImg(File file, String path, String platform
            , String authentication, String userId, String userAvatar, String userName) {
        int lastPosIndex = path.lastIndexOf(".");
        String fileFormat = path.substring(lastPosIndex, path.length());
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        commonService.uploadImage(fileFormat, platform, authentication, userId, userAvatar, userName, requestBody).enqueue(new Callback<DataObject<FileUpload>>() {
            @Override
            public void onResponse(Call<DataObject<FileUpload>> call, Response<DataObject<FileUpload>> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                if (response.body() != null && response.body().getContent() != null) {
                    FileUpload result = response.body().getContent();
                    result.setReqResult(true);
                    eventBus.post(result);
                } else {
                    FileUpload upload = new FileUpload(false);
                    if (response.body() != null) {
                        upload.setMsg(response.body().getMsg());
                    }
                    eventBus.post(upload);
                }
            }

            @Override
            public void onFailure(Call<DataObject<FileUpload>> call, Throwable t) {
                FileUpload upload = new FileUpload(false);
                upload.setMsg("修改失败!");
                eventBus.post(upload);
            }
        });

    }

    public void uploadImg(Context context, final String path, final int requestCode
            , String version, String token) {
        // Compresses the picture with Luban before uploading. Flowable.just builds the File on the
        // calling thread, and observeOn(Schedulers.io()) moves the blocking Luban get() onto an IO
        // thread. The second observeOn returns to the Android main thread, where uploadByLubanImg
        // enqueues the request. Any exception from compression reaches the error consumer, which
        // posts FileUpload(false) with requestCode as its index, the same shape as an upload
        // failure.
        Flowable.just(new File(path))
                .observeOn(Schedulers.io())
                .map(new Function<File, File>() {
                    //鲁班压缩
                    @Override
                    public File apply(@NonNull File file) throws Exception {
                        // get() compresses synchronously and returns the compressed file. The
                        // anonymous class captures context and holds it until compression
                        // finishes.
                        return top.zibin.luban.Luban.with(context)
                                .load(file)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        uploadByLubanImg(file, path, requestCode
                                , version, token);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable t) {
                        FileUpload upload = new FileUpload(false);
                        upload.setIndex(requestCode);
                        eventBus.post(upload);
                    }
                });

    }

    /**
     * Uses the same compression pipeline and then hands the user fields to the second
     * uploadByLubanImg. A compression error posts FileUpload(false) with the same fixed message as
     * a network failure, so subscribers see one failure shape. The Disposable returned by
     * subscribe is not kept, which the CheckResult suppression acknowledges, so the chain cannot
     * be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public void uploadImg(Context context, final String path, String platform
            , String authentication, String userId, String userAvatar, String userName) {
        Flowable.just(new File(path))
                .observeOn(Schedulers.io())
                .map(new Function<File, File>() {
                    @Override
                    public File apply(@NonNull File file) throws Exception {
                        return top.zibin.luban.Luban.with(context)
                                .load(file)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        uploadByLubanImg(file, path, platform
                                , authentication, userId, userAvatar, userName);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable t) {
                        FileUpload upload = new FileUpload(false);
                        upload.setMsg("修改失败!");
                        eventBus.post(upload);
                    }
                });

    }

    /**
     * selectedGrade is sent as its decimal string, so 4 becomes "4". Any non-null body other than
     * 40100 is posted whole as a DataObject with reqResult true, leaving the status to
     * subscribers. A missing body or a failure posts new DataObject(false).
     */
    public void sendComment(int appId, String commentContent, int selectedGrade, long versionCode, String token, String platform, String[] filePaths) {
        commonService.sendComment(appId, commentContent, String.valueOf(selectedGrade), versionCode, token, platform, filePaths).enqueue(new Callback<DataObject<CommitCommentResult>>() {
            @Override
            public void onResponse(Call<DataObject<CommitCommentResult>> call, Response<DataObject<CommitCommentResult>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    DataObject<CommitCommentResult> data = response.body();
                    data.setReqResult(true);
                    eventBus.post(data);
                } else {
                    eventBus.post(new DataObject(false));

                }
            }

            @Override
            public void onFailure(Call<DataObject<CommitCommentResult>> call, Throwable t) {
                eventBus.post(new DataObject(false));
            }
        });
    }


//---------------gift礼包-------------//

    public void getAllUserGiftBag(final EventBus bus, long userId, int pageNo, int pageSize, int status, String authentication, String platform) {
        // status is sent as a filter along with paging. When content is present the page is
        // flagged and posted on the caller's bus. A network failure logs the throwable under the
        // gift tag and then posts ModelPageInfo(false), which a missing body or missing content
        // posts as well.
        commonService.getAllUserGiftBag(userId, pageNo, pageSize, status, authentication, platform).enqueue(new Callback<DataObject<ModelPageInfo<GiftInfo>>>() {
            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<GiftInfo>>> call, Response<DataObject<ModelPageInfo<GiftInfo>>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }


                if (response.body() != null && response.body().getContent() != null) {
                    ModelPageInfo<GiftInfo> model = response.body().getContent();
                    model.setRequestSuccess(true);
                    bus.post(model);
                } else {
                    ModelPageInfo<GiftInfo> model = new ModelPageInfo<>(false);
                    bus.post(model);
                }
            }

            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<GiftInfo>>> call, Throwable t) {
                Log.e("gift", "onFailure t = " + t);

                ModelPageInfo<GiftInfo> model = new ModelPageInfo<>(false);
                bus.post(model);
            }
        });
    }

    /**
     * giftBagRelationArray is forwarded as one string. As in getSyvimexBall, the reply is coded
     * into a status field, here myResponseStatus. Status 1 keeps the server's body, while 0 and -1
     * post blank objects carrying that code, so only a successful reply carries server data to the
     * subscriber.
     */
    public void deleteGiftBags(String giftBagRelationArray, long userId, String authentication, String platform) {
        commonService.deleteGiftBags(giftBagRelationArray, userId, authentication, platform).enqueue(new Callback<DeleteGiftBagsInfo>() {
            @Override
            public void onResponse(Call<DeleteGiftBagsInfo> call, Response<DeleteGiftBagsInfo> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() == null) {
                    DeleteGiftBagsInfo info = new DeleteGiftBagsInfo();
                    info.setMyResponseStatus(3);    //删除礼包信息获取失败  所以状态为3
                    eventBus.post(info);
                } else {
                    switch (response.body().getStatus()) {
                        case 1:
                            DeleteGiftBagsInfo successInfo = response.body();
                            successInfo.setMyResponseStatus(1);
                            eventBus.post(successInfo);
                            break;
                        case 0:
                            DeleteGiftBagsInfo failInfo = new DeleteGiftBagsInfo();
                            failInfo.setMyResponseStatus(0);
                            eventBus.post(failInfo);
                            break;
                        case -1:
                            DeleteGiftBagsInfo errorInfo = new DeleteGiftBagsInfo();
                            errorInfo.setMyResponseStatus(-1);
                            eventBus.post(errorInfo);
                            break;
                        default:
                            DeleteGiftBagsInfo unknownInfo = new DeleteGiftBagsInfo();
                            unknownInfo.setMyResponseStatus(3);    //删除礼包信息获取失败  所以状态为3
                            eventBus.post(unknownInfo);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteGiftBagsInfo> call, Throwable t) {
                DeleteGiftBagsInfo info = new DeleteGiftBagsInfo();
                info.setMyResponseStatus(2);    //网络请求失败   所以状态为2
                eventBus.post(info);
            }
        });
    }

    /**
     * content is an array forwarded unchanged. As with sendComment, any non-null body other than
     * 40100 is posted whole as a DataObject flagged through setReqResult.
     */
    public void sendReplyComment(int setSubId, int appId, int status, String level, long versionCode, String token, String platform, String[] content) {
        commonService.sendReplyComment(setSubId, appId, status, level, versionCode, token, platform, content).enqueue(new Callback<DataObject<ReplyCommentInfo>>() {
            @Override
            public void onResponse(Call<DataObject<ReplyCommentInfo>> call, Response<DataObject<ReplyCommentInfo>> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    DataObject<ReplyCommentInfo> data = response.body();
                    data.setReqResult(true);
                    eventBus.post(data);
                } else {
                    eventBus.post(new DataObject(false));

                }
            }

            @Override
            public void onFailure(Call<DataObject<ReplyCommentInfo>> call, Throwable t) {
                eventBus.post(new DataObject(false));
            }
        });
    }

    /**
     * The service receives status, appId, appReplyId and level first, then versionCode and token,
     * then authorId, orUserName, content and files. No platform is sent. The reply is handled like
     * sendReplyComment.
     */
    public void sendReplyToReply(int status, int appId, int appReplyId, String level
            , long versionCode, String token
            , int authorId, String orUserName, String content, String[] files) {
        commonService.sendReplyToReply(status, appId, appReplyId, level, versionCode, token, authorId, orUserName, content, files).enqueue(new Callback<DataObject<ReplyCommentInfo>>() {
            @Override
            public void onResponse(Call<DataObject<ReplyCommentInfo>> call, Response<DataObject<ReplyCommentInfo>> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    DataObject<ReplyCommentInfo> data = response.body();
                    data.setReqResult(true);
                    eventBus.post(data);
                } else {
                    eventBus.post(new DataObject(false));

                }
            }

            @Override
            public void onFailure(Call<DataObject<ReplyCommentInfo>> call, Throwable t) {
                eventBus.post(new DataObject(false));
            }
        });
    }


    /**
     * Posted sticky, so a list screen that registers late still gets the last result. Any non-null
     * body other than 40100 counts as a successful request; otherwise a sticky TapTapEntity(false)
     * replaces the previous value.
     */
    public void getTapTapList(final long userId, int pageNo, String title, String dataType) {
        commonService.getTapTapList(userId, pageNo, title, dataType).enqueue(new Callback<TapTapEntity>() {
            @Override
            public void onResponse(Call<TapTapEntity> call, Response<TapTapEntity> response) {

                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    TapTapEntity entity = response.body();
                    entity.setRequestSuccess(true);
                    eventBus.postSticky(entity);
                } else {
                    TapTapEntity entity = new TapTapEntity(false);
                    eventBus.postSticky(entity);
                }
            }

            @Override
            public void onFailure(Call<TapTapEntity> call, Throwable t) {
                TapTapEntity entity = new TapTapEntity(false);
                eventBus.postSticky(entity);
            }
        });
    }


    /**
     * Also posted sticky, as TapTapUnLikeEntity, and with the same rule: any body other than 40100
     * is flagged successful, otherwise a failed entity is posted.
     */
    public void unLike(int contentTypes, long userId, String title, String dataType) {
        commonService.unLike(contentTypes, userId, title, dataType).enqueue(new Callback<TapTapUnLikeEntity>() {
            @Override
            public void onResponse(Call<TapTapUnLikeEntity> call, Response<TapTapUnLikeEntity> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    TapTapUnLikeEntity entity = response.body();
                    entity.setRequestSuccess(true);
                    eventBus.postSticky(entity);
                } else {
                    TapTapUnLikeEntity entity = new TapTapUnLikeEntity(false);
                    eventBus.postSticky(entity);
                }
            }

            @Override
            public void onFailure(Call<TapTapUnLikeEntity> call, Throwable t) {
                TapTapUnLikeEntity entity = new TapTapUnLikeEntity(false);
                eventBus.postSticky(entity);
            }
        });
    }

    /**
     * Posted sticky, with success flagged through setReqSuccess. Any non-null body other than
     * 40100 counts as successful; a missing body or a failure posts
     * CheckPermissionPageData(false).
     */
    public void getCheckPermissionPageData(String platform) {
        commonService.getCheckPermissionPageData(platform).enqueue(new Callback<CheckPermissionPageData>() {
            @Override
            public void onResponse(Call<CheckPermissionPageData> call, Response<CheckPermissionPageData> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    CheckPermissionPageData data = response.body();
                    data.setReqSuccess(true);
                    eventBus.postSticky(data);
                } else {
                    CheckPermissionPageData data = new CheckPermissionPageData(false);
                    eventBus.postSticky(data);
                }
            }

            @Override
            public void onFailure(Call<CheckPermissionPageData> call, Throwable t) {
                CheckPermissionPageData data = new CheckPermissionPageData(false);
                eventBus.postSticky(data);
            }
        });

    }


    //广告安装上报
    public void installreport(String muId, String mid, String sdkVersion, int cpaType, String sign, String osType, long appId) {
        // Nothing is posted. Status 1 and a network failure each write a log line, and any other
        // reply is ignored.
        commonService.installreport(muId, mid, sdkVersion, cpaType, sign, osType, appId).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if (response.body() == null) {
                    return;
                }

                if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() == null || response.body().getStatus() != 1) {
                    return;
                }

                LogUtil.info("豌豆荚广告上报成功");

            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                LogUtil.info("豌豆荚广告上报失败");
            }
        });
    }


    //关于我的：回复和点赞
    public void getReplyAndLikeInfos(long userId, String authentication, String platform, int type, int pageSize) {
        // type and pageSize are forwarded as they are. Any non-null body other than 40100 is
        // flagged and posted on eventBus, and the same pattern runs through the message-center
        // calls that follow.
        commonService.getReplyAndLikeInfos(userId, authentication, platform, type, pageSize).enqueue(new Callback<MessagePageEntity>() {
            @Override
            public void onResponse(Call<MessagePageEntity> call, Response<MessagePageEntity> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    MessagePageEntity entity = response.body();
                    entity.setRequestSuccess(true);
                    eventBus.post(entity);
                } else {
                    MessagePageEntity entity = new MessagePageEntity(false);
                    eventBus.post(entity);
                }
            }

            @Override
            public void onFailure(Call<MessagePageEntity> call, Throwable t) {
                MessagePageEntity entity = new MessagePageEntity(false);
                eventBus.post(entity);
            }
        });

    }

    //查询未读消息数量
    public void getUnReadMessageCount(long userId, String authentication, String platform) {
        // Any non-null body other than 40100 is flagged and posted as UnReadMessageCountEntity. A
        // missing body or a failure posts the failed form of that type.
        commonService.getUnReadMessageCount(userId, authentication, platform).enqueue(new Callback<UnReadMessageCountEntity>() {
            @Override
            public void onResponse(Call<UnReadMessageCountEntity> call, Response<UnReadMessageCountEntity> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    UnReadMessageCountEntity entity = response.body();
                    entity.setRequestSuccess(true);
                    eventBus.post(entity);
                } else {
                    UnReadMessageCountEntity entity = new UnReadMessageCountEntity(false);
                    eventBus.post(entity);
                }
            }

            @Override
            public void onFailure(Call<UnReadMessageCountEntity> call, Throwable t) {
                UnReadMessageCountEntity entity = new UnReadMessageCountEntity(false);
                eventBus.post(entity);
            }
        });

    }

    //将回复和点赞消息标为已读
    public void getUnReadMessageRead(long versionCode, int status, String token, String platform, String msgForId) {
        // msgForId names what to mark as read, and status is sent alongside it. The outcome is a
        // flagged UnReadMessageReadEntity, or the failed form on a missing body or failure.
        commonService.getUnReadMessageRead(versionCode, status, token, platform, msgForId).enqueue(new Callback<UnReadMessageReadEntity>() {
            @Override
            public void onResponse(Call<UnReadMessageReadEntity> call, Response<UnReadMessageReadEntity> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    UnReadMessageReadEntity entity = response.body();
                    entity.setRequestSuccess(true);
                    eventBus.post(entity);
                } else {
                    UnReadMessageReadEntity entity = new UnReadMessageReadEntity(false);
                    eventBus.post(entity);
                }
            }

            @Override
            public void onFailure(Call<UnReadMessageReadEntity> call, Throwable t) {
                UnReadMessageReadEntity entity = new UnReadMessageReadEntity(false);
                eventBus.post(entity);
            }
        });
    }

    //获取下载上报信息
    public void getDownloadReport(long clientId, int platform, long userId, String token) {
        // Posts a flagged DownloadReportEntity for any non-null body other than 40100, or
        // DownloadReportEntity(false) otherwise.
        commonService.getDownloadReport(clientId, platform, userId, token).enqueue(new Callback<DownloadReportEntity>() {
            @Override
            public void onResponse(Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    DownloadReportEntity entity = response.body();
                    entity.setRequestSuccess(true);
                    eventBus.post(entity);
                } else {
                    DownloadReportEntity entity = new DownloadReportEntity(false);
                    eventBus.post(entity);
                }
            }

            @Override
            public void onFailure(Call<DownloadReportEntity> call, Throwable t) {
                DownloadReportEntity entity = new DownloadReportEntity(false);
                eventBus.post(entity);
            }
        });
    }

    //获取推送通知列表
    public void getPushMessageList(long clientId, String token, String platform, int pageSize) {
        // Posts a flagged NoticePageEntity for any non-null body other than 40100. pageSize is the
        // only paging argument sent.
        commonService.getPushMessageList(clientId, token, platform, pageSize).enqueue(new Callback<NoticePageEntity>() {
            @Override
            public void onResponse(Call<NoticePageEntity> call, Response<NoticePageEntity> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    NoticePageEntity entity = response.body();
                    entity.setRequestSuccess(true);
                    eventBus.post(entity);
                } else {
                    NoticePageEntity entity = new NoticePageEntity(false);
                    eventBus.post(entity);
                }
            }

            @Override
            public void onFailure(Call<NoticePageEntity> call, Throwable t) {
                NoticePageEntity entity = new NoticePageEntity(false);
                eventBus.post(entity);
            }
        });
    }

    //更新推送消息状态
    public void updatePushMessageStatus(String versionId, long versionCode, String authentication, String platform, int userMsgId) {
        // A null platform is sent as an empty string instead. The raw DataObject is flagged and
        // posted on eventBus, which it shares with the other DataObject posts here.
        commonService.updatePushMessageStatus(versionId, versionCode, authentication, platform == null ? "" : platform, userMsgId).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    DataObject object = response.body();
                    object.setReqResult(true);
                    eventBus.post(object);
                } else {
                    DataObject object = new DataObject(false);
                    eventBus.post(object);
                }
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                DataObject object = new DataObject(false);
                eventBus.post(object);
            }
        });
    }

    //更新回复消息状态
    public void updateReplyMessageStatus(int type, long clientId, int pageType, String token, String platform) {
        // Any non-null body other than 40100 is flagged and posted as UpdateEntity, whatever its
        // status. A missing body or a failure posts UpdateEntity(false).
        commonService.updateReplyMessageStatus(type, clientId, pageType, token, platform).enqueue(new Callback<UpdateEntity>() {
            @Override
            public void onResponse(Call<UpdateEntity> call, Response<UpdateEntity> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    UpdateEntity object = response.body();
                    object.setReqResult(true);
                    eventBus.post(object);
                } else {
                    UpdateEntity entity = new UpdateEntity(false);
                    eventBus.post(entity);
                }
            }

            @Override
            public void onFailure(Call<UpdateEntity> call, Throwable t) {
                UpdateEntity entity = new UpdateEntity(false);
                eventBus.post(entity);
            }
        });
    }


    public void myComment(final long userId, String token, String platform, int pageSize) {

        // Logs the user id and platform before the call. On status 1 only the comment page inside
        // the CommentInfo content is posted, not the CommentInfo itself. Other replies and
        // failures post nothing.
        LogUtil.info(userId + " " + platform);
        commonService.myComment(userId, token, platform, pageSize).enqueue(new Callback<DataObject<CommentInfo>>() {
            @Override
            public void onResponse(Call<DataObject<CommentInfo>> call, Response<DataObject<CommentInfo>> response) {

                if (response.body() == null) {
                    return;
                }

                if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getStatus() == 1) {
                    CommentInfo entity = response.body().getContent();
                    eventBus.post(entity.getCommentPage());
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommentInfo>> call, Throwable t) {
                LogUtil.info("我的评论列表获取失败");
            }
        });

    }

    //开屏广告
    public void advOpen() {
        // Status 1 posts the PeacockAdv body. Anything else, including a network failure, posts
        // nothing, so a subscriber gets no event unless the server answered with status 1.
        commonService.advOpen().enqueue(new Callback<PeacockAdv>() {
            @Override
            public void onResponse(Call<PeacockAdv> call, Response<PeacockAdv> response) {

                if (response.body() == null) {
                    return;
                }

                if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getStatus() == 1) {
                    PeacockAdv entity = response.body();
                    eventBus.post(entity);
                }
            }

            @Override
            public void onFailure(Call<PeacockAdv> call, Throwable t) {
                LogUtil.info("开屏广告获取失败");
            }
        });
    }

/*------------------------------邀请好友--------------------------------*/

    public void friendsList(String url, Map<String, String> map) {

        // The caller supplies the request address in url along with the parameter map, and both go
        // to the service unchanged. On status 1 the list inside the paged body is posted as a bare
        // List; otherwise nothing is posted, and a failure only logs.
        commonService.friendsList(url, map).enqueue(new Callback<ModelPageInfo<BuddyBean>>() {
            @Override
            public void onResponse(Call<ModelPageInfo<BuddyBean>> call, Response<ModelPageInfo<BuddyBean>> response) {

                if (response.body() == null) {
                    return;
                }

                if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getStatus() == 1) {
                    List<BuddyBean> list = response.body().getContent();
                    eventBus.post(list);
                }
            }

            @Override
            public void onFailure(Call<ModelPageInfo<BuddyBean>> call, Throwable t) {
                LogUtil.debug("----" + t);
            }
        });
    }

    public void friendsCount(String url, Map<String, String> map) {

        // On status 1 the InvitationBean inside the FriendBean is posted, not the FriendBean.
        // Other replies and failures post nothing.
        commonService.friendsCount(url, map).enqueue(new Callback<FriendBean>() {
            @Override
            public void onResponse(Call<FriendBean> call, Response<FriendBean> response) {

                if (response.body() == null) {
                    return;
                }

                if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getStatus() == 1) {
                    FriendBean.InvitationBean friendBean = response.body().getContent();
                    eventBus.post(friendBean);
                }
            }

            @Override
            public void onFailure(Call<FriendBean> call, Throwable t) {

            }
        });
    }

    public void getUrl(String url, Map<String, String> map) {

        // Any non-null body other than 40100 is posted as an InvitingBean without looking at its
        // status. A failure does nothing.
        commonService.getUrl(url, map).enqueue(new Callback<InvitingBean>() {
            @Override
            public void onResponse(Call<InvitingBean> call, Response<InvitingBean> response) {

                if (response.body() == null) {
                    return;
                }

                if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null) {
                    InvitingBean inviteUrl = response.body();
                    eventBus.post(inviteUrl);
                }
            }

            @Override
            public void onFailure(Call<InvitingBean> call, Throwable t) {
            }
        });
    }

    /**
     * Logs either way and never posts. The body and its status are not read, so a rejected reply
     * still logs the success line.
     */
    public void statiStics() {
        commonService.statistics()
                .enqueue(new Callback<DataObject>() {
                    @Override
                    public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                        LogUtil.debug("分享成功！！");

                    }

                    @Override
                    public void onFailure(Call<DataObject> call, Throwable t) {
                        LogUtil.debug("分享失败！！");

                    }
                });
    }


    /**
     * 我的切换
     */
    public void myMine(String url, Map<String, String> map) {
        // On status 1 the SwitchMineBean content is posted. Other replies and failures post
        // nothing.
        commonService.myMine(url, map).enqueue(new Callback<DataObject<SwitchMineBean>>() {
            @Override
            public void onResponse(Call<DataObject<SwitchMineBean>> call, Response<DataObject<SwitchMineBean>> response) {

                if (response.body() == null) {
                    return;
                }

                if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }

                if (response.body() != null && response.body().getStatus() == 1) {
                    SwitchMineBean switchMineBean = response.body().getContent();
                    eventBus.post(switchMineBean);
                }
            }

            @Override
            public void onFailure(Call<DataObject<SwitchMineBean>> call, Throwable t) {

            }
        });
    }

    public void sendPushClientId(String pushClientId, String sessionId) {

        // Logs either way and never posts. Any reply, even one without a body, logs success.
        commonService.sendPushClientId(pushClientId, sessionId).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                LogUtil.info("pushClientId success");
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                LogUtil.info("pushClientId fail");
            }
        });
    }

    public void getColumnData() {
        commonService.getColumnData().enqueue(new Callback<ToolBean>() {
            @Override
            public void onResponse(Call<ToolBean> call, Response<ToolBean> response) {
                // There is no 40100 check. A reply with content and status 1 posts the content
                // sticky; otherwise nothing is posted, and a failure logs 后台未配置 ("back end not
                // configured").
                if (response.body() != null && response.body().getContent() != null && response.body().getStatus() == 1) {
                    eventBus.postSticky(response.body().getContent());
                }
            }

            @Override
            public void onFailure(Call<ToolBean> call, Throwable t) {
                LogUtil.info("后台未配置");
            }
        });
    }

    public void getRootVideoUrl(String appId) {
        commonService.getRootVideoUrl(appId).enqueue(new Callback<RootBean>() {
            @Override
            public void onResponse(Call<RootBean> call, Response<RootBean> response) {
                // Needs content and status 1, and then posts the whole RootBean, not its content.
                // There is no 40100 check, and failures are silent.
                if (response.body() != null && response.body().getContent() != null && response.body().getStatus() == 1) {
                    RootBean rootBean = response.body();
                    eventBus.post(rootBean);
                }
            }

            @Override
            public void onFailure(Call<RootBean> call, Throwable t) {

            }
        });
    }

    /**
     * 新年活动页面
     */
    public void newYear() {
        commonService.newYear().enqueue(new Callback<NewYearBean>() {
            @Override
            public void onResponse(Call<NewYearBean> call, Response<NewYearBean> response) {
                NewYearBean newYearBean;
                // There is no 40100 check. Any status other than 1, or a missing body, posts
                // NewYearBean(false), the same as a network failure does. The same pattern is used
                // by miniGame, cloudComputer and getUploadInfo.
                if (response == null || response.body() == null || response.body().getStatus() != 1) {
                    newYearBean = new NewYearBean(false);
                    eventBus.post(newYearBean);
                } else {
                    newYearBean = response.body();
                    newYearBean.setRequestSuccess(true);
                    eventBus.post(newYearBean);
                }
            }

            @Override
            public void onFailure(Call<NewYearBean> call, Throwable t) {
                NewYearBean newYearBean = new NewYearBean(false);
                eventBus.post(newYearBean);
            }
        });


    }


    /**
     * 小游戏列表
     */
    public void miniGame() {
        commonService.miniGame().enqueue(new Callback<SmallListBean>() {
            @Override
            public void onResponse(Call<SmallListBean> call, Response<SmallListBean> response) {
                SmallListBean smallListBean;
                // Status 1 flags and posts the SmallListBean body. Anything else posts
                // SmallListBean(false).
                if (response == null || response.body() == null || response.body().getStatus() != 1) {
                    smallListBean = new SmallListBean(false);
                    eventBus.post(smallListBean);
                } else {
                    smallListBean = response.body();
                    smallListBean.setRequestSuccess(true);
                    eventBus.post(smallListBean);
                }

            }

            @Override
            public void onFailure(Call<SmallListBean> call, Throwable t) {
                SmallListBean smallListBean = new SmallListBean(false);
                eventBus.post(smallListBean);
            }
        });
    }

    /**
     * 云电脑
     */
    public void cloudComputer(String token) {
        commonService.cloudcomputer(token).enqueue(new Callback<CloudComputer>() {
            @Override
            public void onResponse(Call<CloudComputer> call, Response<CloudComputer> response) {
                CloudComputer cloudComputer;
                // The token is the only argument. Status 1 flags and posts the body; anything else
                // posts CloudComputer(false).
                if (response == null || response.body() == null || response.body().getStatus() != 1) {
                    cloudComputer = new CloudComputer(false);
                    eventBus.post(cloudComputer);
                } else {
                    cloudComputer = response.body();
                    cloudComputer.setRequestSuccess(true);
                    eventBus.post(cloudComputer);
                }
            }

            @Override
            public void onFailure(Call<CloudComputer> call, Throwable t) {
                CloudComputer cloudComputer = new CloudComputer(false);
                eventBus.post(cloudComputer);
            }
        });
    }

    /**
     * 我的 分享
     */
    public void myShareApp(long userId, int pageNum, int pageSize) {
        commonService.myShareApp(userId, pageNum, pageSize).enqueue(new Callback<DataObject<ModelPageInfo<MyShareAppBean>>>() {
            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<MyShareAppBean>>> call, Response<DataObject<ModelPageInfo<MyShareAppBean>>> response) {

                // On status 1 the page is unwrapped from the DataObject, flagged and posted. Any
                // other outcome posts ModelPageInfo<MyShareAppBean>(false). Generic types are
                // erased, so that failure object has the same runtime class as the failure objects
                // of reason and the paged listRewardRecord on eventBus, and a ModelPageInfo
                // subscriber receives all of them.
                if (response == null || response.body() == null || response.body().getStatus() != 1) {
                    eventBus.post(new ModelPageInfo<MyShareAppBean>(false));
                    return;
                }

                ModelPageInfo<MyShareAppBean> myShareAppBeanModelPageInfo = response.body().getContent();
                myShareAppBeanModelPageInfo.setRequestSuccess(true);
                eventBus.post(myShareAppBeanModelPageInfo);

            }

            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<MyShareAppBean>>> call, Throwable t) {
                eventBus.post(new ModelPageInfo<MyShareAppBean>(false));
            }
        });
    }

    //获取上传信息，apk和截图上传需要
    public void getUploadInfo(long userId, String token) {
        commonService.getUploadInfo(userId, token).enqueue(new Callback<UploadInfo>() {
            @Override
            public void onResponse(Call<UploadInfo> call, Response<UploadInfo> response) {
                // Status 1 flags and posts the UploadInfo body; anything else posts
                // UploadInfo(false).
                if (response == null || response.body() == null || response.body().getStatus() != 1) {
                    eventBus.post(new UploadInfo(false));
                } else {
                    UploadInfo uploadInfo = response.body();
                    uploadInfo.setRequestSuccess(true);
                    eventBus.post(uploadInfo);
                }
            }

            @Override
            public void onFailure(Call<UploadInfo> call, Throwable t) {
                eventBus.post(new UploadInfo(false));
            }
        });
    }

    /**
     * 分享app
     */
    public void shareApp(long userId, AppShareInfo data) {
        // Builds a raw map of the app's fields for the request. The icon and download address are
        // the uploaded objects' values, not local paths. Screenshot keys become indexed entries:
        // keys [k0, k1] add screenshots[0]=k0 and screenshots[1]=k1, and a null or empty list adds
        // none.
        Map map = new HashMap<>();
        map.put("userId", userId);
        map.put("name", data.getName());
        map.put("version", data.getVersion());
        map.put("versionCode", data.getVersionCode());
        map.put("packageName", data.getPackageName());
        map.put("icon", data.getUploadImgIcon());
        LogUtil.debug("自己服务器链接" + data.getUploadImgIcon());
        map.put("introduction", data.getIntroduction());
        map.put("downloadUrl", data.getApkObjectKey());
        map.put("size", data.getSize());
        map.put("features", data.getFeatures());
        map.put("identification", data.getIdentification());
        if (data.getUploadImgKeys() != null && data.getUploadImgKeys().size() > 0) {
            for (int i = 0; i < data.getUploadImgKeys().size(); i++) {
                map.put("screenshots[" + i + "]", data.getUploadImgKeys().get(i));
            }
        }
        // One AppShareResult is created before the call and filled in by whichever callback runs.
        // It carries the package name, so subscribers can match the outcome to the app.
        final AppShareResult result = new AppShareResult();
        result.setPackageName(data.getPackageName());

        commonService.shareApp(map).enqueue(new Callback<ShareSuccess>() {
            @Override
            public void onResponse(Call<ShareSuccess> call, Response<ShareSuccess> response) {
                // On status 1 the new app id is taken from the content. A body with another status
                // has that status copied, so the subscriber can branch on it. A network failure
                // sets the fixed message 抱歉，发布失败，已保存到草稿箱 ("sorry, publishing failed, saved to
                // drafts") instead.
                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    result.setRequestSuccess(true);
                    result.setAppId(response.body().getContent().getAppId());
                    eventBus.post(result);
                } else {
                    if (response.body() != null) {
                        result.setStatus(response.body().getStatus());
                    }
                    result.setRequestSuccess(false);
                    eventBus.post(result);
                }
            }

            @Override
            public void onFailure(Call<ShareSuccess> call, Throwable t) {
                result.setRequestSuccess(false);
                result.setMsg("抱歉，发布失败，已保存到草稿箱");
                eventBus.post(result);
            }
        });
    }

    /**
     * 更新分享的app
     */
    public void updateShareApp(long userId, AppShareInfo data, List<String> deleteImgKeys) {
        // Sends only the editable fields plus appId. New screenshot keys go in screenshots[i] and
        // removed ones in deleteScreenshotIds[i], each list indexed from 0 on its own: adding one
        // and deleting two gives screenshots[0], deleteScreenshotIds[0] and
        // deleteScreenshotIds[1].
        Map map = new HashMap<>();
        map.put("userId", userId);
        map.put("introduction", data.getIntroduction());
        map.put("features", data.getFeatures());
        map.put("identification", data.getIdentification());
        map.put("appId", data.getAppId());
        if (data.getUploadImgKeys() != null && data.getUploadImgKeys().size() > 0) {
            for (int i = 0; i < data.getUploadImgKeys().size(); i++) {
                map.put("screenshots[" + i + "]", data.getUploadImgKeys().get(i));
            }
        }
        if (deleteImgKeys != null && deleteImgKeys.size() > 0) {
            for (int i = 0; i < deleteImgKeys.size(); i++) {
                map.put("deleteScreenshotIds[" + i + "]", deleteImgKeys.get(i));
            }
        }
        final AppShareResult result = new AppShareResult();
        result.setPackageName(data.getPackageName());

        commonService.updateShareApp(map).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                // Unlike shareApp, a rejected reply also copies the server's msg onto the result
                // along with its status. A network failure uses the fixed message 分享失败 ("share
                // failed").
                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    result.setRequestSuccess(true);
                    eventBus.post(result);
                } else {
                    if (response.body() != null) {
                        result.setStatus(response.body().getStatus());
                    }
                    result.setRequestSuccess(false);
                    if (response.body() != null) {
                        result.setMsg(response.body().getMsg());
                    }
                    eventBus.post(result);
                }
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                result.setRequestSuccess(false);
                result.setMsg("分享失败");
                eventBus.post(result);
            }
        });
    }

    /**
     * 我的审核列表
     */
    public void reason(String userId, int page, int pageSize) {
        commonService.reason(userId, page, pageSize).enqueue(new Callback<DataObject<ModelPageInfo<ReportShareBean>>>() {
            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<ReportShareBean>>> call, Response<DataObject<ModelPageInfo<ReportShareBean>>> response) {

                // On status 1 the page is unwrapped, flagged and posted. Anything else posts
                // ModelPageInfo<ReportShareBean>(false) and returns early.
                if (response == null || response.body() == null || response.body().getStatus() != 1) {
                    eventBus.post(new ModelPageInfo<ReportShareBean>(false));

                    return;
                }
                ModelPageInfo<ReportShareBean> reportShareBeanModelInfo = response.body().getContent();
                reportShareBeanModelInfo.setRequestSuccess(true);
                eventBus.post(reportShareBeanModelInfo);
            }

            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<ReportShareBean>>> call, Throwable t) {
                eventBus.post(new ModelPageInfo<ReportShareBean>(false));
            }
        });
    }

    /**
     * 查询所有的打赏记录
     */
    public void listRewardRecord(Map<String, String> params) {
        commonService.listRewardRecord(params).enqueue(new Callback<CommonSuccessBean>() {
            @Override
            public void onResponse(Call<CommonSuccessBean> call, Response<CommonSuccessBean> response) {
                // params is forwarded as given. Status 1 flags and posts the body. Otherwise a
                // fresh CommonSuccessBean(false) is posted; userReward also posts that type, so
                // subscribers of CommonSuccessBean receive both.
                if (response == null || response.body() == null || response.body().getStatus() != 1) {
                    eventBus.post(new CommonSuccessBean(false));
                } else {
                    CommonSuccessBean successBean = response.body();
                    successBean.setReqResult(true);
                    eventBus.post(successBean);
                }
            }

            @Override
            public void onFailure(Call<CommonSuccessBean> call, Throwable t) {
                eventBus.post(new CommonSuccessBean(false));
            }
        });
    }

    /**
     * 个人的打赏记录
     */
    public void listRewardRecord(String commenterId, long userId, int page, int pageSize) {
        commonService.listRewardRecord(commenterId, userId, page, pageSize).enqueue(new Callback<DataObject<ModelPageInfo<ShareRewardBean>>>() {
            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<ShareRewardBean>>> call,
                                   Response<DataObject<ModelPageInfo<ShareRewardBean>>> response) {
                // On status 1 the reward page is unwrapped, flagged and posted; otherwise
                // ModelPageInfo<ShareRewardBean>(false) is posted.
                if (response == null || response.body() == null || response.body().getStatus() != 1) {
                    eventBus.post(new ModelPageInfo<ShareRewardBean>(false));
                } else {
                    ModelPageInfo<ShareRewardBean> rewards = response.body().getContent();
                    rewards.setRequestSuccess(true);
                    eventBus.post(rewards);
                }
            }

            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<ShareRewardBean>>> call, Throwable t) {
                eventBus.post(new ModelPageInfo<ShareRewardBean>(false));
            }
        });
    }

    /**
     * 打赏信息
     */
    public void getRewardInfo(long userId, String token, long commentId) {
        commonService.getRewardInfo(userId, token, commentId).enqueue(new Callback<DataObject<RewardInformationBean>>() {
            @Override
            public void onResponse(Call<DataObject<RewardInformationBean>> call, Response<DataObject<RewardInformationBean>> response) {
                // On status 1 the RewardInformationBean content is flagged and posted; anything
                // else posts RewardInformationBean(false).
                if (response == null || response.body() == null || response.body().getStatus() != 1) {
                    eventBus.post(new RewardInformationBean(false));
                } else {
                    RewardInformationBean informationBean = response.body().getContent();
                    informationBean.setReqResult(true);
                    eventBus.post(informationBean);
                }
            }

            @Override
            public void onFailure(Call<DataObject<RewardInformationBean>> call, Throwable t) {
                eventBus.post(new RewardInformationBean(false));
            }
        });
    }

    /**
     * get一条打赏评论
     */
    public void getRewardComment(String userId, int commentId) {
        commonService.getRewardComment(userId, commentId).enqueue(new Callback<DataObject<ARewardBean>>() {
            @Override
            public void onResponse(Call<DataObject<ARewardBean>> call, Response<DataObject<ARewardBean>> response) {
                // On status 1 the ARewardBean content is flagged and posted; anything else posts
                // ARewardBean(false).
                if (response == null || response.body() == null || response.body().getStatus() != 1) {
                    eventBus.post(new ARewardBean(false));
                } else {
                    ARewardBean aRewardBean = response.body().getContent();
                    aRewardBean.setReqResult(true);
                    eventBus.post(aRewardBean);
                }
            }

            @Override
            public void onFailure(Call<DataObject<ARewardBean>> call, Throwable t) {
                eventBus.post(new ARewardBean(false));
            }
        });
    }

    /**
     * 用户打赏评论
     */
    public void userReward(Map<String, String> params) {
        commonService.userReward(params).enqueue(new Callback<CommonSuccessBean>() {
            @Override
            public void onResponse(Call<CommonSuccessBean> call, Response<CommonSuccessBean> response) {
                // A rejected reply posts the server's own body with reqResult false, so its status
                // and message reach the subscriber. Only a missing body or a network failure falls
                // back to a blank CommonSuccessBean(false).
                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    CommonSuccessBean successBean = response.body();
                    successBean.setReqResult(true);
                    eventBus.post(successBean);
                } else {
                    CommonSuccessBean successBean = response.body();
                    if (successBean == null) {
                        successBean = new CommonSuccessBean(false);
                    }
                    successBean.setReqResult(false);
                    eventBus.post(successBean);
                }
            }

            @Override
            public void onFailure(Call<CommonSuccessBean> call, Throwable t) {
                eventBus.post(new CommonSuccessBean(false));
            }
        });
    }


}
