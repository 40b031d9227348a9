/*
 * A bound service that acts as the host-side back end for an in-game plugin. The plugin calls
 * getNetData or onClickCallback on the binder from onBind, sending commands as a name followed by
 * "**"-separated arguments. getNetData parses each command into a Message with a what code and
 * posts it to handler. The methods below do the cloud-archive upload, download and share work, the
 * action script and record storage through OSS, and the scoring and tip lookups. Replies reach the
 * plugin through resultBack on the most recently supplied IResultListener, and server results that
 * arrive as EventBus events are relayed by the onEvent methods on the main thread.
 */
package com.fennonor.aidl;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.syvimex.script.bean.ScriptGetProjectBean;
import com.pellanix.greendaolib.bean.SandboxAppEntity;
import com.gf.p.bean.CloudArchiveShareVosBean;
import com.gf.p.bean.MyCloudFileEntity;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.torvenix.pellanix.basecommons.utils.FileUtil;
import com.torvenix.pellanix.basecommons.utils.ZipFileUtil;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.basecommons.utils.ConfigManager;
import com.torvenix.pellanix.basecommons.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.download.utils.CommonUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.sandbox.bean.AutoClickBean;
import com.torvenix.pellanix.sandbox.bean.CloudEntity;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDialogEvent;
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDownSuccessEvent;
import com.torvenix.pellanix.sandbox.bean.event.ModDeleteCloudFileEvent;
import com.torvenix.pellanix.sandbox.bean.event.ModEditCloudNameEvent;
import com.torvenix.pellanix.sandbox.bean.event.ModMyCloudFileEvent;
import com.torvenix.pellanix.sandbox.bean.event.ModPlayerCloudFileEvent;
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart;
import com.torvenix.pellanix.sandbox.newcommon.SandboxAppDbUtils;
import com.torvenix.pellanix.sandbox.utils.CloudFileDownload;
import com.torvenix.pellanix.sandbox.utils.CloudFileGrabUploadUtils;
import com.torvenix.pellanix.sandbox.utils.Mod64Utils;
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils;
import com.torvenix.pellanix.sandbox.utils.ModHttpUtil;
import com.torvenix.pellanix.sandbox.utils.OSSCloudHttpUtils;
import com.torvenix.pellanix.sandbox.utils.RandomCode;
import com.torvenix.pellanix.sandbox.utils.SpeedTimeReport;
import com.torvenix.pellanix.sandbox.vm.SandboxReportVM;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.virutalbox_floating.bean.event.ModChoicePhotoEvent;

import app.config.AppConfig;
import app.shared.AppGlobals;
import app.util.KvStore;

import download.ResultCallback;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import virtualapp.VirtualAppManager;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import com.torvenix.pellanix.basecommons.utils.DeviceUtils;
import common.JsonFileUtils;
import com.torvenix.pellanix.basecommons.utils.GsonUtils;
import common.RxObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import events.ArchiveRewardEvent;
import events.HideVpnAccelerateStopViewEvent;
import events.ShowVpnAccelerateStopViewEvent;
import events.SpeedRewardEvent;
import events.SpeedUseRewardEvent;

/**
 * android 插件mod服务
 */
public class PluginModifierService extends Service {

    /**
     * This is the listener passed on the most recent getNetData call. Every resultBack,
     * sendLargeData and list callback replies through it, so a later call from another plugin
     * connection redirects all still-pending asynchronous replies to that newer caller.
     */
    IResultListener resultListener;
    public static IResultListener mod64Resluttener;


    /**
     * Rebuilt from freshly fetched temporary credentials by imageUpload, shareCloudFile,
     * recordSave and the map overload of connectSave; only the client of the latest upload stays
     * referenced here.
     */
    OSSClient oss;
    /**
     * Set by initOSS to cloud.zip in the cache directory and read later in uploadCommonCloud's
     * background step. Every archive upload therefore zips to that same path.
     */
    String zipPath;

    /**
     * Non-null only between a "jia_start", "jia_add" or "jia_sub" command and "jia_stop". Repeated
     * start commands keep the first timer instead of restarting it.
     */
    private SpeedTimeReport speedTimeReport;//加速反馈计时
    private static final String TAG = "PluginModifierService";

    /**
     * These are the what codes of the Messages that getNetData and onClickCallback post to
     * handler. Each command prefix or exact command string maps to one code. The type of obj
     * depends on the command: a String, the full split array, or a List of the arguments without
     * the command name.
     */
    static final int NETDATA_STYLE_CLOUD = 109;//云子档代码上传
    static final int NETDATA_STYLE_ISSHOWCLOUND = 110;//云子档点击事件
    static final int NETDATA_STYLE_TD = 111;//取出td代码上传
    static final int NETDATA_STYLE_GAME_FINISH = 112;//关闭游戏回调
    static final int NETDATA_STYLE_GET_MY_CLOUD_FILE = 113;//获取我的存档
    static final int NETDATA_STYLE_GET_PLAYER_CLOUD_FILE = 114;//获取玩家存档
    static final int NETDATA_STYLE_GET_RECENT_DOWN_CLOUD_FILE = 115;//最近下载存档链接
    static final int NETDATA_STYLE_DELETE_CLOUD_FILE = 116;//删除存档
    static final int NETDATA_STYLE_DOWN_MY_CLOUD_FILE = 117;//下载我的存档
    static final int NETDATA_STYLE_DOWN_PLAYER_CLOUD_FILE = 118;//下载玩家存档
    static final int NETDATA_STYLE_EDIT_CLOUD_NAME = 119;//修改云存档名称
    static final int NETDATA_STYLE_CANBACKGROUNDSTART = 120;//是否允许后台启动游戏
    static final int NETDATA_STYLE_GETBMAPPMSG = 121;//获取小八APP信息
    static final int NETDATA_STYLE_MOD_JIASU_BLACKLIST = 122;//加速黑名单
    static final int NETDATA_STYLE_MOD_JIASU_TIPS = 123;//加速是否有提示弹窗,以及加速按钮的显示与隐藏
    static final int NETDATA_STYLE_TO_REALNAME = 124;//跳转到实名认证
    static final int NETDATA_STYLE_CHECK_ANTI_ADDICTION_INSTRUCTIONS = 125;//查看防沉迷说明
    static final int NETDATA_STYLE_AUTHENTICATION = 126;//实名认证上传
    static final int NETDATA_STYLE_MOD_FLOAT_BALL_SPEED_SWITCH = 127;//插件用来关闭/开启加速球
    static final int NETDATA_STYLE_ADD_SHORTCUT = 128;//添加快捷方式
    static final int NETDATA_STYLE_ADD_SHORTCUT_PERMISSION = 129;//修改64位quanxian
    static final int NETDATA_STYLE_ADD_SHORTCUT_64 = 130;//添加64位快捷方式
    static final int NETDATA_STYLE_AND_ONLINE_TIME = 131;//时长上报
    static final int NETDATA_STYLE_AND_GET_ONLINE_TIME = 132;//获取在线时长
    static final int NETDATA_STYLE_AND_FEEDBACK = 133;//反馈
    static final int NETDATA_STYLE_ADD_SHORTCUT_PERMISSION_AlONE = 134;//修改独立包权限
    static final int NETDATA_STYLE_AND_BM_TIPS = 135;//弹窗提示判断
    static final int NETDATA_STYLE_AND_BM_SCORE_SHOW = 136;//是否可以评分
    static final int NETDATA_STYLE_AND_BM_SCORE_HTTP = 137;//评分
    static final int NETDATA_STYLE_AND_GET_SCORE_TIME = 138;//查询是否可以评分
    static final int NETDATA_STYLE_GAME_TASKID_PID = 139;//获取游戏pid
    static final int NETDATA_STYLE_AND_GAME_EXIT_PKG = 140;
    static final int NETDATA_STYLE_AND_CONNENT_SAVE = 141;//动作脚本保存
    static final int NETDATA_STYLE_AND_CONNENT_LIST = 142;//动作脚本列表
    static final int NETDATA_STYLE_AND_CONNENT_DELET = 143;//动作脚本删除
    static final int NETDATA_STYLE_AND_CONNENT_USER_REPORT = 144;//动作脚本执行获取
    static final int NETDATA_STYLE_AND_RECORD_SAVE = 145;//动作脚本保存
    static final int NETDATA_STYLE_AND_RECORD_LIST = 146;//动作脚本列表
    static final int NETDATA_STYLE_AND_RECORD_DELET = 147;//动作脚本删除
    static final int NETDATA_STYLE_AND_RECORD_USER_REPORT = 148;//动作脚本执行获取
    static final int NETDATA_STYLE_AND_HANHUA = 149;
    static final int NETDATA_STYLE_ALONE_HANHUA = 150;
    static final int NETDATA_STYLE_AND_RECORD_SCREENCAP = 151;
    static final int NETDATA_STYLE_AND_ALL_CONFIG = 152;//安卓所有配置
    static final int NETDATE_STYLE_AND_ALL_TAPTAP = 153;
    static final int NETDATA_STYLE_AND_SPEED_TOGGLE = 154;
    static final int NETDATA_STYLE_CLOUD_GRAB_UPLOAD = 155;
    static final int NETDATA_STYLE_CLOUD_GRAB_COVER_UPLOAD = 156;
    static final int NETDATA_STYLE_MY_CLOUD_SHARE = 157;
    static final int NETDATA_STYLE_AND_RECORD_SAVE_MORE = 158;
    static final int NETDATA_STYLE_CLOUD_AUTO_BACKUP = 159;
    static final int NETDATA_STYLE_CLOUD_AUTO_BACKUP_TIPS = 160;
    static final int NETDATA_STYLE_CLOUD_AUTO_BACKUP_REPORT = 161;


    /**
     * Holds the live service between onCreate and onDestroy. onDestroy clears it only if it still
     * holds that same instance, so a newer instance registered in the meantime is kept.
     */
    private static final AtomicReference<PluginModifierService> pService = new AtomicReference<>();

    /**
     * Returns null before any instance is created and after it is destroyed, so callers must
     * check.
     */
    public static PluginModifierService get() {
        return pService.get();
    }


    /**
     * Every Message built by getNetData and onClickCallback is posted here, so the binder calls
     * return right after parsing and queuing.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new ServiceCallbacks(this);


    private Map<Long, Boolean> downloadMap = new HashMap<>();

    /**
     * Maps a package name to the cloud version name of its last successful share from
     * addCloudShare or updateCloudShare. uploadCloudFileGrab passes it on only for updates. The
     * map lives only as long as this service instance.
     */
    private Map<String, String> saveFileGrab = new HashMap<>();

    //玩家云存档存储的集合
    Map<String, String> playerCloudFileMap = new HashMap<>();

    /**
     * Collects the pieces sent through onClickCallback after a "start" call. It is null until the
     * first "start", so pieces that arrive before it are dropped.
     */
    StringBuffer buffer;
    /**
     * Set by initOSS to the CloudEntity of the upload in progress and read during that upload's
     * path checks; a second upload replaces it.
     */
    CloudEntity entityTemp;
    /**
     * Plan content length limit for connectSave. Content of 6000 characters or more is uploaded as
     * a file and replaced by its address.
     */
    private final int autoSize = 6000;


    /**
     * Binder returned by onBind for the plugin action. Its methods run on binder threads and hand
     * work to handler by Message. The speed timer commands are the exception and are handled
     * directly in getNetData.
     */
    private final IBinder mIBinder_CACULATE_ADD = new IMainAppService.Stub() {

        // Looks up the app name for the configured "sh_appId" in AppCache and records a tracking
        // event with the passed label and that name. A non-numeric id leaves 0, and an app missing
        // from the cache sends no event. Callers pass event labels here, not package names.
        public final void trackAppName(String packageName) {
            String appIdStr = ConfigManager.getString("sh_appId");
            long appId = 0L;
            try {
                appId = Integer.parseInt(appIdStr);
            } catch (Exception e) {
            }
            AppInfo appInfo = AppCache.getAppInfo(appId);
            if (appInfo != null) {
                String appname = appInfo.getAppname();
                TrackUtils.onEvent(getApplicationContext(), packageName, appname);
            }
        }


        @Override
        public void getNetData(String str, IResultListener listener) throws RemoteException {
            // Stored before anything else so that every asynchronous reply to this command goes to
            // this caller, including replies that finish much later.
            resultListener = listener;
            if (str.startsWith("reportModUse")) {
                try {
                    // Only the JSON after the first "**" is reported; malformed JSON only prints
                    // the stack trace.
                    String[] split = str.split("\\*\\*");
                    if (split.length > 1) {
                        JSONObject jsonObject = new JSONObject(split[1]);
                        SandboxReportVM.Companion.reportModUse(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (str.startsWith("speed_Toggle")) {
                String[] split = str.split("\\*\\*");
                // At least four parts are required, and the whole split array, command name
                // included, goes to the handler as obj.
                if (split.length >= 4) {
                    Message message = new Message();
                    message.obj = split;
                    message.what = NETDATA_STYLE_AND_SPEED_TOGGLE;
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("cloud")) {
                String[] split = str.split("\\*\\*");
                Message message = new Message();
                message.what = NETDATA_STYLE_CLOUD;
                List<String> strings = new ArrayList<>();
                // The accepted lengths are 2, 4, 5 and 7 parts. The List handed on drops the
                // leading "cloud" token, giving 1, 3, 4 or 6 arguments.
                if (split.length == 2) {
                    strings.add(split[1]);
                    message.obj = strings;
                    handler.sendMessage(message);
                } else if (split.length == 4) {
                    strings.add(split[1]);
                    strings.add(split[2]);
                    strings.add(split[3]);
                    message.obj = strings;
                    handler.sendMessage(message);
                } else if (split.length == 5) {
                    strings.add(split[1]);
                    strings.add(split[2]);
                    strings.add(split[3]);
                    strings.add(split[4]);
                    message.obj = strings;
                    handler.sendMessage(message);
                } else if (split.length == 7) {
                    strings.add(split[1]);
                    strings.add(split[2]);
                    strings.add(split[3]);
                    strings.add(split[4]);
                    strings.add(split[5]);
                    strings.add(split[6]);
                    message.obj = strings;
                    handler.sendMessage(message);
                }
                // Tracking runs whatever the argument count, even when no Message was posted.
                trackAppName("沙盒悬浮球云存档上传");
                Log.i(TAG, "上传云存档");
            } else if (str.startsWith("autoBackupCloud") && !str.startsWith("autoBackupCloudReport")) {
                Log.i("onlineTime", "startUserCloudUpload--------------");
                String[] split = str.split("\\*\\*");
                Message message = new Message();
                message.what = NETDATA_STYLE_CLOUD_AUTO_BACKUP;
                List<String> strings = new ArrayList<>();
                // Three or five parts give a List of two or four arguments; any other length posts
                // nothing.
                if (split.length == 3) {
                    strings.add(split[1]);
                    strings.add(split[2]);
                    message.obj = strings;
                    handler.sendMessage(message);
                } else if (split.length == 5) {
                    strings.add(split[1]);
                    strings.add(split[2]);
                    strings.add(split[3]);
                    strings.add(split[4]);
                    message.obj = strings;
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("autoBackupCloudReport")) {
                String[] split = str.split("\\*\\*");
                // At least four parts are required, and the whole array including the command name
                // is posted.
                if (split.length >= 4) {
                    Message message = new Message();
                    message.what = NETDATA_STYLE_CLOUD_AUTO_BACKUP_REPORT;
                    message.obj = split;
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("getMyCloudFile")) {
                String[] split = str.split("\\*\\*");
                if (split.length == 2) {
                    Message message = new Message();
                    message.what = NETDATA_STYLE_GET_MY_CLOUD_FILE;
                    message.obj = split[1];
                    handler.sendMessage(message);
                    Log.i(TAG, "获取我的存档列表");
                }
            } else if (str.startsWith("getPlayerCloudFile")) {
                String[] split = str.split("\\*\\*");
                // Two parts send only the argument as a String, while three or four parts send the
                // whole array. The handler receives both obj types under the same code.
                if (split.length == 2) {
                    Message message = new Message();
                    message.what = NETDATA_STYLE_GET_PLAYER_CLOUD_FILE;
                    message.obj = split[1];
                    handler.sendMessage(message);
                    Log.i(TAG, "获取玩家存档列表");
                } else if (split.length == 3 || split.length == 4) {
                    Message message = new Message();
                    message.what = NETDATA_STYLE_GET_PLAYER_CLOUD_FILE;
                    message.obj = split;
                    handler.sendMessage(message);
                    Log.i(TAG, "获取玩家存档列表");
                }
            } else if (str.startsWith("getRecentDownFile")) {
                // Takes no arguments; anything after the prefix is ignored.
                Message message = new Message();
                message.what = NETDATA_STYLE_GET_RECENT_DOWN_CLOUD_FILE;
                handler.sendMessage(message);
                Log.i(TAG, "最近下载存档链接");
            } else if (str.startsWith("deleteCloudFile")) {
                String[] split = str.split("\\*\\*");
                if (split.length == 2) {
                    Message message = new Message();
                    message.what = NETDATA_STYLE_DELETE_CLOUD_FILE;
                    message.obj = split[1];
                    handler.sendMessage(message);
                    Log.i(TAG, "删除存档");
                }
            } else if (str.startsWith("editCloudFileName")) {
                String[] split = str.split("\\*\\*");
                if (split.length == 4) {
                    Message message = new Message();
                    message.what = NETDATA_STYLE_EDIT_CLOUD_NAME;
                    message.obj = split;
                    handler.sendMessage(message);
                    Log.i(TAG, "修改存档名称");
                }
            } else if (str.startsWith("downMyCloudFile")) {
                String[] strings = str.split("\\*\\*");
                // The second part must be an integer and becomes arg1; a non-number drops the
                // command without posting. A third part, if present, goes along as obj.
                if (strings.length >= 2) {
                    try {
                        Message message = new Message();
                        message.what = NETDATA_STYLE_DOWN_MY_CLOUD_FILE;
                        message.arg1 = Integer.parseInt(strings[1]);
                        if (strings.length > 2) {
                            message.obj = strings[2];
                        }
                        handler.sendMessage(message);
                    } catch (NumberFormatException e) {
                    }
                    Log.i(TAG, "下载我的存档");
                }
                // Tracked even when the arguments were missing or invalid.
                trackAppName("沙盒悬浮球云存档下载");


            } else if (str.startsWith("downPlayerCloudFile")) {
                String[] strings = str.split("\\*\\*");
                // Needs the archive identifier in part 1 and an integer in part 2. A non-number in
                // part 2 drops the command, but the tracking below still runs.
                if (strings.length >= 3) {
                    try {
                        Message message = new Message();
                        message.what = NETDATA_STYLE_DOWN_PLAYER_CLOUD_FILE;
                        message.obj = strings[1];
                        message.arg1 = Integer.parseInt(strings[2]);
                        handler.sendMessage(message);
                        Log.i(TAG, "下载玩家存档");
                    } catch (NumberFormatException e) {
                    }
                }
                trackAppName("沙盒悬浮球分享存档下载");

            } else if (str.startsWith("new_cloudGrasp")) {
                Log.i("onlineTime", "存档抓取1111111111");
                String[] split = str.split("\\*\\*");
                if (split.length == 3) {
                    Message message = new Message();
                    message.obj = split;
                    message.what = NETDATA_STYLE_CLOUD_GRAB_UPLOAD;
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("new_cloudCoverGrasp")) {
                // This prefix does not begin with "new_cloudGrasp", so the order of the two
                // branches does not matter. Four parts are required.
                String[] strings = str.split("\\*\\*");
                if (strings.length == 4) {
                    Message message = new Message();
                    message.obj = strings;
                    message.what = NETDATA_STYLE_CLOUD_GRAB_COVER_UPLOAD;
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("myCloudShare")) {
                // There is no length check here: the full array is posted for any number of parts.
                String[] strings = str.split("\\*\\*");
                Message message = new Message();
                message.obj = strings;
                message.what = NETDATA_STYLE_MY_CLOUD_SHARE;
                handler.sendMessage(message);
            } else if (str.startsWith("TD")) {
                String[] split = str.split("\\*\\*");
                if (split.length == 2) {
                    Message message = new Message();
                    message.obj = split[1];
                    message.what = NETDATA_STYLE_TD;
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("authentication")) {
                String[] strings = str.split("\\*\\*");
                if (strings.length == 2) {
                    Message message = new Message();
                    message.obj = strings[1];
                    message.what = NETDATA_STYLE_AUTHENTICATION;
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("online_time")) {
                Log.w("onlineTime", "时长上报" + str);

                String[] strings = str.split("\\*\\*");
                // Exactly four parts are required, and the whole array is posted.
                if (strings.length == 4) {
                    Message message = new Message();
                    message.obj = strings;
                    message.what = NETDATA_STYLE_AND_ONLINE_TIME;
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("bmtipshind")) {
                Log.w("onlineTime", "小八温馨提示" + str);

                String[] strings = str.split("\\*\\*");
                if (strings.length == 2) {
                    Message message = new Message();
                    message.obj = strings;
                    message.what = NETDATA_STYLE_AND_BM_TIPS;
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("score_game")) {
                Log.w("onlineTime", "是否评分" + str);

                String[] strings = str.split("\\*\\*");
                if (strings.length == 2) {
                    Message message = new Message();
                    message.obj = strings;
                    message.what = NETDATA_STYLE_AND_BM_SCORE_SHOW;
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("http_score")) {
                Log.w("onlineTime", "评分" + str);

                String[] strings = str.split("\\*\\*");
                if (strings.length == 3) {
                    Message message = new Message();
                    message.obj = strings;
                    message.what = NETDATA_STYLE_AND_BM_SCORE_HTTP;
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("feedback")) {
                Log.w(TAG, "反馈：" + str);
                String[] strings = str.split("\\*\\*");
                if (strings.length == 4) {
                    Message message = new Message();
                    message.obj = strings;
                    message.what = NETDATA_STYLE_AND_FEEDBACK;
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("getTaskIdPid")) {

                Log.w(TAG, "获取游戏进程taskid pid：" + str);
                String[] strings = str.split("\\*\\*");
                if (strings.length == 4) {
                    Message message = new Message();
                    message.obj = strings;
                    message.what = NETDATA_STYLE_GAME_TASKID_PID;
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("game_exit_pkg")) {
                String[] strings = str.split("\\*\\*");
                if (strings.length == 2) {
                    Message message = new Message();
                    message.obj = strings;
                    message.what = NETDATA_STYLE_AND_GAME_EXIT_PKG;
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("CONNECT")) {
                String[] strings = str.split("\\*\\*");
                if (strings.length >= 2) {
                    // The second part selects the code. An unmatched sub-type leaves what at 0,
                    // and the message is still posted with the array.
                    String type = strings[1];
                    Message message = new Message();
                    message.obj = strings;
                    switch (type) {
                        case "list":
                            message.what = NETDATA_STYLE_AND_CONNENT_LIST;
                            break;
                        case "save":
                            message.what = NETDATA_STYLE_AND_CONNENT_SAVE;
                            break;
                        case "delect":
                            message.what = NETDATA_STYLE_AND_CONNENT_DELET;
                            break;
                        case "report":
                            message.what = NETDATA_STYLE_AND_CONNENT_USER_REPORT;
                            break;
                    }
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("RECORD")) {
                String[] strings = str.split("\\*\\*");
                if (strings.length >= 2) {
                    String type = strings[1];
                    Message message = new Message();
                    message.obj = strings;
                    // Same selection as the CONNECT branch, with an extra "screencap" sub-type. An
                    // unmatched sub-type is also posted with what 0.
                    switch (type) {
                        case "list":
                            message.what = NETDATA_STYLE_AND_RECORD_LIST;
                            break;
                        case "save":
                            message.what = NETDATA_STYLE_AND_RECORD_SAVE;
                            break;
                        case "delect":
                            message.what = NETDATA_STYLE_AND_RECORD_DELET;
                            break;
                        case "report":
                            message.what = NETDATA_STYLE_AND_RECORD_USER_REPORT;
                            break;
                        case "screencap":
                            message.what = NETDATA_STYLE_AND_RECORD_SCREENCAP;
                            break;
                    }
                    handler.sendMessage(message);

                }
            } else if (str.startsWith("hanhua")) {

                String[] strings = str.split("\\*\\*");
                if (strings.length == 2) {
                    Message message = new Message();
                    message.obj = strings;
                    message.what = NETDATA_STYLE_AND_HANHUA;
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("taptap")) {

                String[] strings = str.split("\\*\\*");
                if (strings.length == 2) {
                    Message message = new Message();
                    message.obj = strings;
                    message.what = NETDATE_STYLE_AND_ALL_TAPTAP;
                    handler.sendMessage(message);
                }
            } else if (str.startsWith("autoCloud")) {

                String[] strings = str.split("\\*\\*");
                if (strings.length == 2) {
                    Message message = new Message();
                    message.obj = strings;
                    message.what = NETDATA_STYLE_CLOUD_AUTO_BACKUP_TIPS;
                    handler.sendMessage(message);
                }
            } else {
                int type = 0;
                // Exact-match commands without arguments; each maps to a code that is sent as an
                // empty message. type stays 0 for the speed timer commands and for unknown
                // strings, so nothing is posted for those.
                switch (str) {
                    case "isShowClound":
                        type = NETDATA_STYLE_ISSHOWCLOUND;
                        break;
                    case "game_finish":
                        type = NETDATA_STYLE_GAME_FINISH;
                        break;
                    case "canBackgroundStart":
                        type = NETDATA_STYLE_CANBACKGROUNDSTART;
                        break;
                    case "getBmAppMsg":
                        type = NETDATA_STYLE_GETBMAPPMSG;
                        break;
                    case "jiasublacklist":
                        type = NETDATA_STYLE_MOD_JIASU_BLACKLIST;
                        break;
                    case "getSpeedTips":
                        type = NETDATA_STYLE_MOD_JIASU_TIPS;
                        break;
                    case "gotoauthentication":
                        type = NETDATA_STYLE_TO_REALNAME;
                        break;
                    case "lookinstructions":
                        type = NETDATA_STYLE_CHECK_ANTI_ADDICTION_INSTRUCTIONS;
                        break;
                    case "modFloatBallSpeed":
                        type = NETDATA_STYLE_MOD_FLOAT_BALL_SPEED_SWITCH;
                        break;
                    case "shortcutAdd":
                        type = NETDATA_STYLE_ADD_SHORTCUT;
                        break;
                    case "shortcut64Permission":
                        type = NETDATA_STYLE_ADD_SHORTCUT_PERMISSION;
                        break;
                    case "shortcutAdd64":
                        type = NETDATA_STYLE_ADD_SHORTCUT_64;
                        break;
                    case "getOnlineTime":
                        type = NETDATA_STYLE_AND_GET_ONLINE_TIME;
                        break;
                    case "shortcutAlonPermission":
                        type = NETDATA_STYLE_ADD_SHORTCUT_PERMISSION_AlONE;
                        break;
                    case "getTimeScore":
                        type = NETDATA_STYLE_AND_GET_SCORE_TIME;
                        break;
                    case "AloneHanhua":
                        type = NETDATA_STYLE_ALONE_HANHUA;
                        break;
                    case "ALL_CONFIG":
                        type = NETDATA_STYLE_AND_ALL_CONFIG;
                        break;
                    case "jia_start":
                    case "jia_add":
                    case "jia_sub":
                        // The timer reports through this call's listener. A running timer is kept,
                        // so "jia_add" and "jia_sub" only start one when none exists.
                        if (speedTimeReport == null) {
                            Log.w(TAG, "开始使用加速");
                            speedTimeReport = new SpeedTimeReport(listener);
                            speedTimeReport.startTime();
                        }
                        break;
                    case "jia_stop":
                        // Stopping clears the field so the next start command creates a fresh
                        // timer.
                        if (speedTimeReport != null) {
                            speedTimeReport.stopTime();
                            speedTimeReport = null;
                        }

                        break;

                    default:
                        break;
                }
                if (type != 0) {
                    handler.sendEmptyMessage(type);
                }
            }
        }

        @Override
        public String onClickCallback(String s) throws RemoteException {
            if (s.equals("start")) {
                buffer = new StringBuffer();
            } else if (s.startsWith("RECORD")) {
                String[] strings = s.split("\\*\\*");
                Message message = Message.obtain();
                message.obj = strings;
                message.what = NETDATA_STYLE_AND_RECORD_SAVE_MORE;
                handler.sendMessage(message);
            } else {
                if (buffer != null) {
                    buffer.append(s);
                }
            }
            return null;
        }

        @Override
        public void sendStartSuccess(String appid) {

        }

    };


    /**
     * Resolves the server app id for a package. When FloatCommonStart has no package-to-id
     * entries, the id comes from the sandbox database record, falling back to the configured
     * "sh_appId" when that record's id is 0. Otherwise it comes straight from the map, which gives
     * null for a package not in it. Any exception returns "0".
     */
    final String getAppId(String packageName) {
        String appId;
        try {
            if (FloatCommonStart.getPkgIds().size() == 0) {
                SandboxAppEntity entity = SandboxAppDbUtils.INSTANCE.getEntity(packageName);
                if (entity.getAppId() != 0L) {
                    appId = String.valueOf(entity.getAppId());
                } else {
                    appId = ConfigManager.getString("sh_appId");
                }
            } else {
                appId = FloatCommonStart.getPkgIds().get(packageName);
            }
            return appId;
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Formats a play time given in seconds using one unit, in whole numbers: 7300 gives "2h", 150
     * gives "2min" and 45 gives "45s". Exactly 3600 is not above the hour limit and gives "60min".
     */
    private String getPlayerTime(String s) {
        long time = CommonUtils.parseLongOrDefault(s, 0L);
        if (time > 3600) {
            return "游戏时长：" + time / 3600 + "h";
        } else if (time > 60) {
            return "游戏时长：" + time / 60 + "min";
        } else {
            return "游戏时长：" + time + "s";
        }
    }

    /**
     * Returns the installed game's versionName and versionCode, the code as text. Packages that
     * are not of the alone-install type are looked up in the virtual environment first.
     * Alone-install packages use ModAloneUtils' 32-bit info instead. Either lookup falls back to
     * the host package manager. A package unknown everywhere throws NameNotFoundException, which
     * is caught. That case and a null versionName both yield null, and callers then leave out the
     * version fields.
     */
    final Pair<String, String> getVersionInfo(String packageName) {
        String versionName;
        String versionCode;
        try {

            if (!ModAloneUtils.Companion.getInstance().modInstallApkType(packageName)) {
                PackageInfo pi = VirtualAppManager.getPackageInfo(packageName);
                if (pi != null) {
                    versionName = pi.versionName;
                    versionCode = String.valueOf(pi.versionCode);
                } else {
                    PackageInfo info = BaseApplication.instance.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                    versionName = info.versionName;
                    versionCode = String.valueOf(info.versionCode);
                }
            } else {

                PackageInfo packageInfo32 = ModAloneUtils.Companion.getInstance().getAlonePackageInfo32(packageName);
                if (packageInfo32 != null) {
                    versionName = packageInfo32.versionName;
                    versionCode = String.valueOf(packageInfo32.versionCode);
                } else {
                    PackageInfo info = BaseApplication.instance.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                    versionName = info.versionName;
                    versionCode = String.valueOf(info.versionCode);
                }
            }
            if (versionCode != null && versionName != null) {
                return new Pair<>(versionName, versionCode);
            }
        } catch (Exception ignored) {
        }
        return null;
    }


    /**
     * Uploads the archive screenshot first and then starts the archive upload. It fetches
     * temporary credentials for "GAME_ARCHIVE" and builds a client with 30-second timeouts, five
     * concurrent requests and three retries. The image is stored under a random UUID name ending
     * in .jpg. On success initOSS runs in mode 0 with the stored object key as packageId. A failed
     * upload shows a toast and reports cloudresult 0.
     */
    final void imageUpload(String packName, String uuid, String hdPath, String sdPath, String imagePath, String cloudArchiveId, CloudEntity cloudEntity) {
        OSSCloudHttpUtils.initScriptOss(info -> {
            OSSFederationCredentialProvider provider = new OSSFederationCredentialProvider() {
                @Override
                public OSSFederationToken getFederationToken() {
                    return new OSSFederationToken(info.getAccessKeyId(), info.getAccessKeySecret(), info.getSecurityToken(), info.getExpiration());
                }
            };
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(30 * 1000); // 连接超时
            conf.setSocketTimeout(30 * 1000); // socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(3); // 失败后最大重试次数

            oss = new OSSClient(getApplicationContext(), "https://oss-cn-shenzhen.aliyuncs.com", provider, conf);
            String ext = ".jpg";

            String objectName = UUID.randomUUID().toString() + ext;

            // The object key is the upload folder from the credential info plus the random name,
            // so repeated screenshot uploads never overwrite each other.
            PutObjectRequest put = new PutObjectRequest(info.getImagesBucket(), info.getImagesUploadPath() + File.separator + objectName, imagePath);
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    ToastUtils.show("截图上传失败，请重新上传");
                    resultBack("cloudresult", "0");

                }

                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult putResult) {
                    initOSS(packName, "", "", uuid, hdPath, sdPath, request.getObjectKey(), cloudArchiveId, 0, cloudEntity);
                }
            });
        }, "GAME_ARCHIVE");


    }

    /**
     * Posts a share of an existing cloud archive. With no screenshot path, the share request goes
     * out at once. Otherwise the screenshot is uploaded first and its object key is sent as
     * archiveShareScreenshotsUrl. The version fields are added only when getVersionInfo finds
     * them. The server's message is shown as a toast, and a failed screenshot upload only shows a
     * toast without sending the share.
     */
    final void shareCloudFile(String cloudArchiveId, String title, String description, String sdPath, String packageName, String uuid) {
        if (TextUtils.isEmpty(sdPath)) {
            Map<String, String> param = PublicParams.create(PluginModifierService.this);
            param.put("identification", uuid);
            param.put("appId", getAppId(packageName));
            param.put("title", title);
            param.put("description", description);
            param.put("cloudArchiveId", cloudArchiveId);
            Pair<String, String> pair = getVersionInfo(packageName);
            if (pair != null) {
                param.put("version", String.valueOf(pair.first));
                param.put("versionCode", String.valueOf(pair.second));
            }
            //当屏幕截图为空时请求接口
            SandboxReportVM.Companion.shareCloudFile(param, result -> {
                ToastUtils.show(result.getMsg());
            });
        } else {
            OSSCloudHttpUtils.initScriptOss(info -> {
                OSSFederationCredentialProvider provider = new OSSFederationCredentialProvider() {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        return new OSSFederationToken(info.getAccessKeyId(), info.getAccessKeySecret(), info.getSecurityToken(), info.getExpiration());
                    }
                };
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(30 * 1000); // 连接超时
                conf.setSocketTimeout(30 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(3); // 失败后最大重试次数

                oss = new OSSClient(getApplicationContext(), "https://oss-cn-shenzhen.aliyuncs.com", provider, conf);
                String ext = ".jpg";

                String objectName = UUID.randomUUID().toString() + ext;

                PutObjectRequest put = new PutObjectRequest(info.getImagesBucket(), info.getImagesUploadPath() + File.separator + objectName, sdPath);
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        ToastUtils.show("截图上传失败，请重新上传");

                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult putResult) {
                        Map<String, String> param = PublicParams.create(PluginModifierService.this);
                        param.put("appId", getAppId(packageName));
                        param.put("identification", uuid);
                        param.put("title", title);
                        param.put("description", description);
                        param.put("cloudArchiveId", cloudArchiveId);
                        param.put("archiveShareScreenshotsUrl", request.getObjectKey());
                        Pair<String, String> pair = getVersionInfo(packageName);
                        if (pair != null) {
                            param.put("version", String.valueOf(pair.first));
                            param.put("versionCode", String.valueOf(pair.second));
                        }
                        SandboxReportVM.Companion.shareCloudFile(param, result -> {
                            ToastUtils.show(result.getMsg());
                        });
                    }
                });

            }, "GAME_ARCHIVE");
        }

    }


    /**
     * Prepares a local cloud archive for upload. mode 2 marks an automatic backup, whose failures
     * report autoBackupCloudResult with an empty value; every other mode reports cloudresult 0. It
     * fails when the upload info is null or the entity lacks a local path, a cloud path or a
     * package name. A local path made of several paths joined by "&&&&" is zipped path by path
     * into moreZipFile together with a readme, and that folder is uploaded. A single path is
     * uploaded directly once it exists.
     */
    public void initOSS(String packName, String path, String filePath, String uuid, String hdPath, String sdPath, String packageId, String cloudArchiveId, int mode, CloudEntity cloudEntity) {
        OSSCloudHttpUtils.initHttpOss(info -> {
            if (info != null) {
                entityTemp = cloudEntity;
                if (TextUtils.isEmpty(entityTemp.getLocalArchivePath()) || TextUtils.isEmpty(entityTemp.getCloudArchivePath()) || TextUtils.isEmpty(entityTemp.getPackagName())) {
                    if (mode == 2) {
                        resultBack("autoBackupCloudResult", "");

                    } else {
                        resultBack("cloudresult", "0");

                    }

                    return;
                }
                String localPath = entityTemp.getLocalArchivePath();
                // This is the fixed target for the password zip that uploadCommonCloud builds.
                zipPath = getCacheDir().getAbsolutePath() + "/cloud.zip";
                if (localPath.contains("&&&&")) {
                    String[] allPaths = localPath.split("&&&&");
                    String allDir = getCacheDir().getAbsolutePath() + "/moreZipFile";
                    File file = new File(allDir);
                    // Emptied first, so no zip or readme of an earlier upload goes into this archive.
                    kotlin.io.FilesKt.deleteRecursively(file);
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    Map<String, String> map = new HashMap<>();
                    List<Boolean> isExist = new ArrayList<>();
                    StringBuffer logBuffer = new StringBuffer();
                    logBuffer.append(entityTemp.getStrAppName() + "------" + entityTemp.getAppId());
                    logBuffer.append("\n");

                    // Each path is mapped through Mod64Utils to where the file lies for this
                    // package. One empty segment aborts the whole upload, for instance the middle
                    // one in "a&&&&&&&&b".
                    for (int i = 0; i < allPaths.length; i++) {
                        String onePath = allPaths[i];
                        if (TextUtils.isEmpty(onePath)) {
                            try {
                                if (mode == 2) {
                                    resultBack("autoBackupCloudResult", "");

                                } else {
                                    resultBack("cloudresult", "0");

                                }
                            } catch (Exception e) {
                            }

                            return;
                        }
                        String newFilePath = Mod64Utils.getNewFilePath(onePath, PluginModifierService.this, entityTemp.getPackagName());
                        File newFile = new File(newFilePath);
                        if (!newFile.exists()) {
                            logBuffer.append("不存在的路径：" + newFile.getAbsolutePath());
                            logBuffer.append("\n");
                            isExist.add(false);
                        } else {
                            logBuffer.append("存在的路径----->" + newFile.getAbsolutePath());
                            logBuffer.append("\n");
                            isExist.add(true);
                        }
                        // The zip name is the segment before the first "/", an underscore, the
                        // last path element and the loop index. Example: "data/saves/slot1" at
                        // index 0 gives "data_slot10.zip". The index keeps names distinct when two
                        // paths end in the same element.
                        String ss = onePath.substring(0, onePath.indexOf("/")) + "_" + onePath.substring(onePath.lastIndexOf("/") + 1) + i + ".zip";
                        Log.i("cloudTrace", "newFilePath:" + newFilePath + " , allDir:" + allDir + " ,  zip:" + ss);
                        map.put(newFilePath, allDir + "/" + (ss));
                    }
                    // The existence log for every path is appended to BMGameCloud.txt under "bmsq"
                    // before any zipping, so it also records attempts that fail later.
                    JsonFileUtils.writeBytes(PluginModifierService.this, logBuffer.toString().getBytes(), "bmsq", "BMGameCloud.txt", true, true);

                    // At least one path must exist, and the map needs two or more distinct keys.
                    // Paths that map to the same location collapse into one entry, and a single
                    // entry is reported as a failure instead of being uploaded.
                    if (isExist.contains(true)) {
                        Log.i("cloudTrace", "map:" + map.size());
                        if (map.size() > 1) {
                            Flowable.just(map).map(new Function<Map<String, String>, Boolean>() {
                                        @Override
                                        public Boolean apply(Map<String, String> s) throws Exception {
                                            Map<String, String> maps = new HashMap<>();
                                            for (Map.Entry<String, String> entry : s.entrySet()) {
                                                if (!new File(entry.getKey()).exists()) {
                                                    continue;
                                                }
                                                boolean b = ZipFileUtil.Companion.zipFile(entry.getKey(), entry.getValue());
                                                Log.i("cloudTrace", "map:" + b);
                                                if (!b) {
                                                    return false;
                                                }
                                                Log.i("cloudTrace", "map:" + entry.getKey() + " , " + entry.getValue());
                                                maps.put(entry.getKey(), entry.getValue().substring(entry.getValue().lastIndexOf("/")));
                                            }
                                            JsonFileUtils.writeMap(maps, allDir + "/readme.txt");
                                            return true;
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new RxObserver<Boolean>() {
                                        @Override
                                        public void onNext(Boolean zipped) {
                                            super.onNext(zipped);
                                            if (zipped) {
                                                Log.i("cloudTrace", "map:成功");
                                                // The whole moreZipFile folder, readme included,
                                                // becomes the source of the password zip.
                                                uploadCommonCloud(info, allDir, packName, path, filePath, uuid, hdPath, sdPath, packageId, cloudArchiveId, mode);

                                            } else {
                                                Log.i("cloudTrace", "map:失败");

                                                if (mode == 2) {
                                                    resultBack("autoBackupCloudResult", "");

                                                } else {
                                                    resultBack("cloudresult", "0");

                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            if (mode == 2) {
                                                resultBack("autoBackupCloudResult", "");

                                            } else {
                                                resultBack("cloudresult", "0");

                                            }

                                        }
                                    });
                        } else {
                            if (mode == 2) {
                                resultBack("autoBackupCloudResult", "");

                            } else {
                                resultBack("cloudresult", "0");

                            }
                            return;
                        }

                    } else {
                        if (mode == 2) {
                            resultBack("autoBackupCloudResult", "");
                        } else {
                            resultBack("cloudresult", "0");
                        }
                        return;
                    }

                } else {
                    // A single path goes through the same Mod64Utils mapping and must exist. It is
                    // then zipped directly, without a readme.
                    String newPath = Mod64Utils.getNewFilePath(localPath, this, entityTemp.getPackagName());
                    File file = new File(newPath);
                    if (!file.exists()) {
                        if (mode == 2) {
                            resultBack("autoBackupCloudResult", "");
                        } else {
                            resultBack("cloudresult", "0");
                        }
                        return;
                    }
                    uploadCommonCloud(info, newPath, packName, path, filePath, uuid, hdPath, sdPath, packageId, cloudArchiveId, mode);

                }
            } else {
                if (mode == 2) {
                    resultBack("autoBackupCloudResult", "");

                } else {
                    resultBack("cloudresult", "0");

                }
            }
        });
    }

    /**
     * Zips sourcePath with the shared zip password into zipPath on an io thread, then hands the
     * Boolean result to CloudUploadSubscriber on the main thread with the remaining upload
     * arguments. The subscriber takes filePath before packName and path last, an order that
     * differs from this method's parameter list.
     */
    private void uploadCommonCloud(GVUploadInfo info, String sourcePath, String packName, String path, String filePath, String uuid, String hdPath, String sdPath, String packageId, String cloudArchiveId, int mode) {
        Flowable.just(sourcePath).map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String path) throws Exception {
                        return ZipFileUtil.Companion.zipWithPassword(path, zipPath, AppGlobals.getAccessor().getZipPassword());


                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CloudUploadSubscriber(PluginModifierService.this, info, filePath, packName, uuid, hdPath, sdPath, packageId, cloudArchiveId, mode, path));
    }

    /**
     * Registers a new player share for an archive uploaded by uploadCloudFileGrab. versionCode
     * here carries the play time in seconds; it is sent as playTime and, through getPlayerTime, as
     * the title. versionName is the cloud version folder appended to the archive path. That path
     * comes from the current game entity or, when there is none, from the stored
     * "cloud_archive_path".
     */
    public void addCloudShare(String packageName, String versionCode, String versionName) {

        Map<String, String> param = PublicParams.create(PluginModifierService.this);
        CloudEntity cloudArchiveInfo = FloatCommonStart.getInstance().getCloudEntity();
        param.put("appId", getAppId(packageName));
        // A fresh random 32-character identification is sent with each new share.
        param.put("identification", RandomCode.getRandomString(32));
        param.put("playTime", versionCode);
        if (cloudArchiveInfo != null) {
            param.put("newCloudArchivePath", cloudArchiveInfo.getCloudArchivePath() + "/" + versionName);
        } else {

            param.put("newCloudArchivePath", KvStore.getString("cloud_archive_path") + "/" + versionName);
        }
        param.put("title", getPlayerTime(versionCode));
        Pair<String, String> pair = getVersionInfo(packageName);
        if (pair != null) {
            param.put("version", String.valueOf(pair.first));
            param.put("versionCode", String.valueOf(pair.second));
        }
        SandboxReportVM.Companion.addCloudShare(param, result -> {
            Log.i("onlineTime", "addCloudShare result = " + result);
            // The uploading flag is cleared whatever the result. On success the share id and play
            // time are stored per package and the download markers are removed. cloud_update_mmkv
            // is always sent afterwards so the plugin rereads the store.
            KvStore.remove(packageName + "_uploading");
            if (result != null) {
                // Remembered so that a later update upload knows which version it replaces.
                saveFileGrab.put(packageName, versionName);
                KvStore.put(packageName + "_upload_share_id", String.valueOf(result.getId()));
                KvStore.put(packageName + "_upload_share_play_time", versionCode);
                KvStore.remove(packageName);
                KvStore.remove(packageName + "_download_play_time");
                KvStore.remove(packageName + "_download_user_cloud");
                // Refreshes the package blacklist, passing the current listener along.
                FloatCommonStart.getInstance().getAppPackageBlack(resultListener);
            }
            resultBack("cloud_update_mmkv", "");

        });
    }

    /**
     * Deletes an action record by id and replies RECORD_delect with the result as JSON, or with an
     * empty value when there is no result.
     */
    public void recordDelect(String id) {
        Map<String, String> param = PublicParams.create(PluginModifierService.this);
        param.put("id", id);
        for (Map.Entry<String, String> entry : param.entrySet()) {
            Log.w(TAG, "Key: " + entry.getKey() + ", Value: " + entry.getValue());
        }
        SandboxReportVM.Companion.recordDelect(param, new ResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                Log.w(TAG, "recordDelect result = " + result);
                if (result != null) {
                    resultBack("RECORD_delect", GsonUtils.toJson(result));
                } else {
                    resultBack("RECORD_delect", "");

                }
            }
        });


    }

    /**
     * Lists action records by appId, or by package name when appId is null or "0". The content of
     * each record is then fetched from its planContent address on a new background thread. Records
     * whose fetched content is empty are dropped, and the list goes back as RECORD_list. A list
     * too large for one binder call falls back to chunks in resultBack.
     */
    public void recordList(String packageName, String appId) {
        Map<String, String> param = PublicParams.create(PluginModifierService.this);
        if (appId != null && !"0".equals(appId)) {
            param.put("appId", appId);
        } else {
            param.put("packageName", packageName);
        }
        for (Map.Entry<String, String> entry : param.entrySet()) {
            Log.w(TAG, "Key: " + entry.getKey() + ", Value: " + entry.getValue());

        }

        SandboxReportVM.Companion.recordList(param, result -> {
            Log.w(TAG, "recordList result = " + result);
            new Thread(() -> {
                if (result != null) {
                    try {
                        // The result is serialised again and read as a JSON array; any parse or
                        // field error sends an empty RECORD_list.
                        JSONArray jsonArray = new JSONArray(GsonUtils.toJson(result));
                        List<ScriptGetProjectBean> bean = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ScriptGetProjectBean scriptGetProjectBean = new ScriptGetProjectBean();
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            scriptGetProjectBean.id = jsonObject.optLong("id", 0L);
                            scriptGetProjectBean.appId = jsonObject.optLong("appId", 0L);
                            scriptGetProjectBean.planName = jsonObject.optString("planName", "");
                            // url and planContent both start as the stored address. planContent is
                            // then replaced by the downloaded text, while url keeps the address.
                            scriptGetProjectBean.url = jsonObject.optString("planContent", "");
                            scriptGetProjectBean.planContent = jsonObject.optString("planContent", "");
                            scriptGetProjectBean.resolutionWidth = jsonObject.optInt("resolutionWidth", 0);
                            scriptGetProjectBean.resolutionHeight = jsonObject.optInt("resolutionHeight", 0);
                            // One blocking fetch runs per record on this thread, so n records mean
                            // n requests in sequence before the reply.
                            String planContent = OSSCloudHttpUtils.get(scriptGetProjectBean.url);
                            if (!TextUtils.isEmpty(planContent)) {
                                scriptGetProjectBean.planContent = planContent;
                                bean.add(scriptGetProjectBean);
                            }

                        }
                        resultBack("RECORD_list", GsonUtils.toJson(bean));
                    }catch (Exception e){
                        resultBack("RECORD_list", "");
                    }
                } else {
                    resultBack("RECORD_list", "");
                }
            }).start();
        });


    }

    /**
     * Saves an action record. The planContent of the JSON map is written to a timestamped .bat
     * file in the package's cache folder and uploaded with "NEW_APP_SHARE" credentials. On success
     * the record is saved with planContent replaced by betaDomain plus the object key. A null
     * credential info sends no reply at all.
     */
    public void recordSave(String json, String packageName, String appId, String path) {
        OSSCloudHttpUtils.initScriptOss(info -> {
            if (info != null) {
                OSSFederationCredentialProvider provider = new OSSFederationCredentialProvider() {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        return new OSSFederationToken(info.getAccessKeyId(), info.getAccessKeySecret(), info.getSecurityToken(), info.getExpiration());
                    }
                };
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(30 * 1000); // 连接超时
                conf.setSocketTimeout(30 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(3); // 失败后最大重试次数

                oss = new OSSClient(getApplicationContext(), "https://oss-cn-shenzhen.aliyuncs.com", provider, conf);
                File file = new File(getCacheDir().getAbsolutePath() + File.separator + packageName);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // A millisecond timestamp names the local file, so saves in one package folder
                // don't collide.
                String planContentPath = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".bat";
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                Map<String, String> map = GsonUtils.getGson().fromJson(json, type);
                String url = map.get("url");
                FileUtil.writeString(planContentPath, map.get("planContent"));
                String path1 = SystemUserCache.getSystemUserCache().id + "_" + System.currentTimeMillis() + ".bat";
                // Reusing the last element of an existing url keeps the object name, so an edited
                // record overwrites its stored file. New records are named from the user id and
                // the current time.
                if (!TextUtils.isEmpty(url)) {
                    path1 = url.substring(url.lastIndexOf("/") + 1);
                }
                PutObjectRequest put = new PutObjectRequest(info.getImagesBucket(), info.getImagesUploadPath() + File.separator + path1, planContentPath);
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        resultBack("RECORD_save", "");

                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult putResult) {
                        map.put("planContent", AppConfig.betaDomain + request.getObjectKey());
                        // The public parameters are added after the plan fields, so any key
                        // present in both takes the public value.
                        map.putAll(PublicParams.create(PluginModifierService.this));

                        if (appId != null && !"0".equals(appId)) {
                            map.put("appId", appId);
                        } else {
                            map.put("packageName", packageName);
                        }

                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            Log.w(TAG, "Key: " + entry.getKey() + ", Value: " + entry.getValue());
                        }
                        SandboxReportVM.Companion.recordSave(map, result -> {
                            Log.w(TAG, "recordSave result = " + result);
                            if (result != null) {
                                resultBack("RECORD_save", GsonUtils.toJson(result));
                            } else {
                                resultBack("RECORD_save", "");
                            }
                        });
                    }
                });
            }
        }, "NEW_APP_SHARE");


    }

    /**
     * Execution report for a record plan with device identifiers attached. Nothing is sent back to
     * the plugin.
     */
    public void reportRecord(String appId, String planId, String executeStart, String executeEnd, String loopNum, String packageName) {
        Map<String, String> map = PublicParams.create(PluginModifierService.this);
        map.put("planId", planId);
        map.put("taurusGameId", "0");
        map.put("appId", appId);
        map.put("executeStart", executeStart);
        map.put("executeEnd", executeEnd);
        map.put("loopNum", loopNum);
        map.put("packageName", packageName);
        map.put("oaid", SystemUtil.getOaid());
        map.put("deviceCode", DeviceUtils.getDeviceId(BaseApplication.instance));
        map.put("uuid", SystemUtil.getImei(BaseApplication.instance));

        SandboxReportVM.Companion.reportRecord(map);
    }

    /**
     * Same flow as recordDelect but for action scripts, replying connect_delect.
     */
    public void connectDelect(String id) {
        Map<String, String> param = PublicParams.create(PluginModifierService.this);
        param.put("id", id);
        for (Map.Entry<String, String> entry : param.entrySet()) {
            Log.w(TAG, "Key: " + entry.getKey() + ", Value: " + entry.getValue());
        }
        SandboxReportVM.Companion.connectDelect(param, new ResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                Log.w(TAG, "connectDelect result = " + result);
                if (result != null) {
                    resultBack("connect_delect", GsonUtils.toJson(result));
                } else {
                    resultBack("connect_delect", "");

                }
            }
        });


    }

    /**
     * Lists action scripts on a background thread. Each item with content is kept: inline content
     * stays as it is, and fetched content must be non-empty and contain "{". Items with no content
     * are dropped. An empty or missing result sends an empty connect_list at once.
     */
    public void connectList(String packageName, String appId) {
        Map<String, String> param = PublicParams.create(PluginModifierService.this);
        if (appId != null && !"0".equals(appId)) {
            param.put("appId", appId);
        } else {
            param.put("packageName", packageName);
        }

        SandboxReportVM.Companion.connectList(param, result -> {
            Log.w(TAG, "connectList result = " + result);
            if (result != null && !result.isEmpty()) {
                new Thread(() -> {
                    List<AutoClickBean> bean = new ArrayList<>();
                    for (AutoClickBean autoClickBean : result) {
                        // Content starting with "http" is treated as an address to fetch.
                        if (autoClickBean.getPlanContent() != null && autoClickBean.getPlanContent().startsWith("http")) {
                            String planContent = OSSCloudHttpUtils.get(autoClickBean.getPlanContent());
                            Log.w(TAG, "connectList result111 = " + autoClickBean.getPlanContent());
                            if (!TextUtils.isEmpty(planContent) && planContent.contains("{")) {
                                Log.w(TAG, "connectList result222 = ");
                                autoClickBean.setPlanContent(planContent);
                                bean.add(autoClickBean);
                            }
                        } else {
                            if (autoClickBean.getPlanContent() != null) {
                                bean.add(autoClickBean);
                            }
                        }
                    }
                    resultBack("connect_list", GsonUtils.toJson(bean));
                }).start();
            } else {
                resultBack("connect_list", "");

            }
        });
    }

    /**
     * Reports a script run. The arguments map onto the request fields by position, so
     * executeResult is sent as appId and executeTime as loopNum, with gameId fixed at "0".
     */
    public void connectReport(String executeResult, String id, String executeStart, String executeEnd, String executeTime, String packageName) {
        Map<String, String> map = PublicParams.create(PluginModifierService.this);
        map.put("planId", id);
        map.put("gameId", "0");
        map.put("appId", executeResult);
        map.put("executeStart", executeStart);
        map.put("executeEnd", executeEnd);
        map.put("loopNum", executeTime);
        map.put("packageName", packageName);
        map.put("oaid", SystemUtil.getOaid());
        map.put("deviceCode", DeviceUtils.getDeviceId(BaseApplication.instance));
        map.put("uuid", SystemUtil.getImei(BaseApplication.instance));

        SandboxReportVM.Companion.connectReport(map);
    }

    /**
     * Saves an action script from the plugin's arguments. executeResult is the JSON of the script
     * fields and executeStart the package name. executeEnd is an existing id for an edit and is
     * skipped when empty or "0". executeEnd2 is the app id, which is sent instead of the package
     * name when present.
     */
    public void connectSave(String executeResult, String executeStart, String executeEnd, String executeEnd2) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> map = GsonUtils.getGson().fromJson(executeResult, type);
        map.putAll(PublicParams.create(PluginModifierService.this));
        if (executeEnd2 != null && !"0".equals(executeEnd2)) {
            map.put("appId", executeEnd2);
        } else {
            map.put("packageName", executeStart);
        }
        if (!TextUtils.isEmpty(executeEnd) && !"0".equals(executeEnd)) {
            map.put("id", executeEnd);
        }
        String content = map.get("planContent");
        // A script without planContent is rejected at once with an empty connect_save.
        if (content == null) {
            resultBack("connect_save", "");
            return;
        }
        Log.i(TAG, "autoHttp_add:" + content.length());
        // Content of 5999 characters is saved inline. From 6000 characters on, it goes through the
        // upload overload, which stores the text as a file first.
        if (content.length() < autoSize) {
            SandboxReportVM.Companion.connectSave(map, new ResultCallback<Object>() {
                @Override
                public void onResult(Object result) {
                    Log.w(TAG, "connectSave result = " + result);
                    if (result != null) {
                        resultBack("connect_save", GsonUtils.toJson(result));
                    } else {
                        resultBack("connect_save", "");
                    }
                }
            });
        } else {
            connectSave(map, executeStart);
        }


    }

    /**
     * Upload path for long script content, following the same steps as recordSave. The content is
     * written to a timestamped .bat file, uploaded, and replaced in the map by betaDomain plus the
     * object key before saving. A url already present keeps its object name. A null credential
     * info sends no reply.
     */
    public void connectSave(Map<String, String> map, String packageName) {
        OSSCloudHttpUtils.initScriptOss(info -> {
            if (info != null) {
                OSSFederationCredentialProvider provider = new OSSFederationCredentialProvider() {
                    @Override
                    public OSSFederationToken getFederationToken() {
                        return new OSSFederationToken(info.getAccessKeyId(), info.getAccessKeySecret(), info.getSecurityToken(), info.getExpiration());
                    }
                };
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(30 * 1000); // 连接超时
                conf.setSocketTimeout(30 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(3); // 失败后最大重试次数

                oss = new OSSClient(getApplicationContext(), "https://oss-cn-shenzhen.aliyuncs.com", provider, conf);
                File file = new File(getCacheDir().getAbsolutePath() + File.separator + packageName);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String planContentPath = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".bat";
                String url = map.get("url");
                FileUtil.writeString(planContentPath, map.get("planContent"));
                String path = SystemUserCache.getSystemUserCache().id + "_" + System.currentTimeMillis() + ".bat";
                if (!TextUtils.isEmpty(url)) {
                    path = url.substring(url.lastIndexOf("/") + 1);
                }

                PutObjectRequest put = new PutObjectRequest(info.getImagesBucket(), info.getImagesUploadPath() + File.separator + path, planContentPath);
                oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        resultBack("connect_save", "");

                    }

                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult putResult) {
                        map.put("planContent", AppConfig.betaDomain + request.getObjectKey());
                        map.putAll(PublicParams.create(PluginModifierService.this));

                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            Log.w(TAG, "Key: " + entry.getKey() + ", Value: " + entry.getValue());
                        }
                        SandboxReportVM.Companion.connectSave(map, new ResultCallback<Object>() {
                            @Override
                            public void onResult(Object result) {
                                Log.w(TAG, "connectSave result = " + result);
                                if (result != null) {
                                    resultBack("connect_save", GsonUtils.toJson(result));
                                } else {
                                    resultBack("connect_save", "");
                                }
                            }
                        });
                    }
                });
            }
        }, "NEW_APP_SHARE");
    }

    /**
     * Replies score_game with the package name only when the server state is 0 and a user is
     * logged in, meaning the id is not 0. Every other case sends an empty value.
     */
    final void checkScore(long str, String packName) {
        SandboxReportVM.Companion.checkScore(str, state -> {
            if (state == 0 && SystemUserCache.getSystemUserCache().id != 0) {
                resultBack("score_game", packName);
            } else {
                resultBack("score_game", "");
            }
        });
    }

    /**
     * Replies bmtipshind with the game's tip text, or with an empty value when there is none.
     * speed_icon_show "true" is sent only when the app's speed mode equals AppConfig.layoutStyle;
     * otherwise no speed reply is sent at all.
     */
    final void getAppDetatils(long str) {
        SandboxReportVM.Companion.getAppDetailsInfo(str, result -> {
            if (result != null && result.getAppDetail() != null && result.getAppDetail().getTips() != null && !TextUtils.isEmpty(result.getAppDetail().getTips())) {
                resultBack("bmtipshind", result.getAppDetail().getTips());
            } else {
                resultBack("bmtipshind", "");
            }
            if (result != null && result.getApp() != null && result.getApp().getSpeedMode() == AppConfig.layoutStyle) {
                resultBack("speed_icon_show", "true");
            }
        });
    }

    /**
     * Sends the rating without any reply to the plugin.
     */
    final void submitScore(long packName, int rating) {
        SandboxReportVM.Companion.submitScore(packName, rating);
    }

    /**
     * Requests the list under "jiasublacklist", passing the current listener to ModHttpUtil.
     */
    @SuppressLint("CheckResult")
    final void rebackModBlackList(boolean reload) {
        ModHttpUtil.INSTANCE.getBlackList("jiasublacklist", 2, resultListener);
    }

    /** 插件要用户在这个游戏的云存档：结果经 ModMyCloudFileEvent 回到 onEvent */
    final void getMyCloudFile(String packageName) {
        SandboxReportVM.Companion.getMyCloudFile(gameParams(packageName));
    }

    /**
     * Shared request parameters for game-scoped calls. A package with no known id sends appId "0".
     */
    private Map<String, String> gameParams(String packageName) {
        Map<String, String> params = PublicParams.create(this);
        String appId = getAppId(packageName);
        params.put("packageName", packageName);
        params.put("appId", appId == null ? "0" : appId);
        return params;
    }

    /** 插件要别的玩家分享的这个游戏的存档（第 page 页，每页十条，sortType 为 hot 或 new）：结果经 ModPlayerCloudFileEvent 回到 onEvent */
    final void getPlayerCloudFile(String packageName, String page, String sortType) {
        Map<String, String> params = gameParams(packageName);
        params.put("page", page);
        params.put("pageSize", "10");
        params.put("sortType", sortType);
        SandboxReportVM.Companion.getPlayerCloudFile(params);
    }

    /** 插件删除自己的云存档（ids 逗号分隔）：结果经 ModDeleteCloudFileEvent 回到 onEvent */
    final void deleteCloudFile(String ids) {
        Map<String, String> params = PublicParams.create(this);
        params.put("ids", ids);
        SandboxReportVM.Companion.deleteCloudFile(params);
    }

    /** 插件给自己的云存档改名：结果经 ModEditCloudNameEvent 回到 onEvent */
    final void editCloudFileName(String packageName, String id, String name) {
        Map<String, String> params = gameParams(packageName);
        params.put("id", id);
        params.put("archiveName", name);
        SandboxReportVM.Companion.editCloudFileName(params);
    }

    /** 正在下载的存档地址：下载成功（CloudFileDownSuccessEvent）时以 cloudDownResult 1 回给插件 */
    String downloadingArchiveUrl;

    /** 把一份云存档下载进游戏的存档目录（shareId 不为 0 时是别的玩家分享的存档，下载要上报，type 为上报类型） */
    final void downCloudFile(String url, int type, long shareId) {
        CloudEntity game = FloatCommonStart.getInstance().getCloudEntity();
        // An empty url falls back to the current game's own cloud archive address. Without a
        // current game or any address, the plugin gets cloudDownResult 0.
        if (game != null && TextUtils.isEmpty(url)) {
            url = game.getCloudArchiveUrl();
        }
        if (game == null || TextUtils.isEmpty(url)) {
            resultBack("cloudDownResult", "0");
            return;
        }
        // Only one download is tracked at a time. Starting another replaces this address, so the
        // earlier download's success event no longer matches and produces no reply.
        downloadingArchiveUrl = url;
        CloudFileDownload download = new CloudFileDownload(this, game.getStrAppName(), game.isApk64(), game.getLocalArchivePath(), url, game.getPackagName());
        // A shareId of 0 downloads the user's own archive without a report. Otherwise the download
        // is reported with the type and the game's app id, which becomes 0 when it is not numeric.
        if (shareId == 0) {
            download.mod64Or32CloudDownload();
        } else {
            int appId = 0;
            try {
                appId = Integer.parseInt(game.getAppId());
            } catch (NumberFormatException ignored) {
            }
            download.mod64Or32CloudDownload(true, appId, type, shareId, false, 0L);
        }
    }

    /**
     * Sends one key/value reply to the plugin's current listener, and does nothing when no
     * listener is set. If the binder call fails, RECORD_list and connect_list are retried as
     * chunks through sendLargeData. Any other key is retried once with an empty value, so the
     * plugin still receives the key.
     */
    final void resultBack(String key, String value) {
        // Read once into a local variable so the null check and the call use the same listener,
        // even if getNetData replaces the field in between.
        IResultListener resultListener = this.resultListener;
        if (resultListener != null) {
            try {
                resultListener.netDataCallBack(key, value);
            } catch (RemoteException e) {
                if ("RECORD_list".equals(key)) {
                    sendLargeData(key, value);
                } else if ("connect_list".equals(key)) {
                    sendLargeData(key, value);
                } else {
                    try {
                        this.resultListener.netDataCallBack(key, "");
                    } catch (RemoteException ignored) {
                    }
                }
                e.printStackTrace();
            }
        }
    }

    // 数据过大时按1024个字符分片回传，以 _start/_load/_end 后缀区分
    private void sendLargeData(String key, String data) {
        // Example: 2500 characters give ceil(2500/1024) = 3 chunks. They are sent as key_start
        // with characters 0 to 1023, key_load with 1024 to 2047, and key_end with 2048 to 2499.
        // Data of 1024 characters or fewer becomes a single key_start chunk with no key_end, and
        // empty data sends nothing. A failed chunk is logged and the remaining chunks are still
        // sent.
        int chunkCount = (int) Math.ceil((double) data.length() / 1024);
        Log.w("cloudTrace", "sendLargeData: " + chunkCount);
        for (int i = 0; i < chunkCount; i++) {
            int start = i * 1024;
            String chunk = data.substring(start, Math.min(start + 1024, data.length()));
            try {
                if (i == 0) {
                    resultListener.netDataCallBack(key + "_start", chunk);
                } else if (i != chunkCount - 1) {
                    resultListener.netDataCallBack(key + "_load", chunk);
                } else {
                    resultListener.netDataCallBack(key + "_end", chunk);
                }
            } catch (RemoteException e) {
                Log.w("cloudTrace", "sendLargeData: " + e);
                e.printStackTrace();
            }
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Only the plugin's action gets the binder; an intent without an action, or with any other
        // action, gets null.
        if (intent.getAction() == null) {
            return null;
        }
        switch (intent.getAction()) {
            case "com.torvenix.motifier.plugin":
                return mIBinder_CACULATE_ADD;
        }
        return null;
    }

    @Override
    public void onCreate() {
        // Published before registering so that get() callers and EventBus deliveries see this
        // instance. The registration is guarded because registering the same subscriber twice
        // makes EventBus throw.
        pService.set(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // compareAndSet leaves a newer instance in place.
        pService.compareAndSet(this, null);
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Only logs; it returns the default, which does not request onRebind.
        Log.w(TAG, "onUnbind == onUnbind");

        return super.onUnbind(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModMyCloudFileEvent event) {
        // Status 1 means success: the list, or an empty list when there is none, goes to the
        // plugin through onMyCloudFile. Otherwise the server message goes back as
        // getMyCloudFileList.
        if (event.status == 1) {
            if (event.list != null && !event.list.isEmpty()) {
                onMyCloudFile(event.list);
            } else {
                onMyCloudFile(new ArrayList<>());
            }

        } else {
            resultBack("getMyCloudFileList", event.msg);
        }

    }

    /**
     * Stamps the current user id on the first entry only, then passes the whole list on. Nothing
     * happens without a listener.
     */
    private void onMyCloudFile(List<MyCloudFileEntity> list) {
        if (resultListener != null) {
            try {
                if (list != null && !list.isEmpty()) {
                    MyCloudFileEntity fileEntity = list.get(0);
                    fileEntity.setUserId(SystemUserCache.getSystemUserCache().id);
                }
                resultListener.onMyCloudFile(list);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Caches each share's archive path under its id in playerCloudFileMap, replacing earlier
     * entries with the same id. Then it passes the page and the total count to the plugin.
     */
    private void onPlayerCloudFile(List<CloudArchiveShareVosBean> list, int sum) {
        if (list != null && !list.isEmpty()) {
            for (CloudArchiveShareVosBean cloudArchiveInfo : list) {
                playerCloudFileMap.put(String.valueOf(cloudArchiveInfo.getId()), cloudArchiveInfo.getNewCloudArchivePath());
            }
        }
        if (resultListener != null) {
            try {
                resultListener.onPlayerCloudFile(list, sum);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModPlayerCloudFileEvent event) {
        Log.i("cloudTrace", "status:" + event.status + " sum:" + event.sum);
        // Same success rule as the own-archive event; a failure replies getPlayerCloudFileList
        // with the server message.
        if (event.status == 1) {
            if (event.list != null && !event.list.isEmpty()) {
                onPlayerCloudFile(event.list, event.sum);
            } else {
                onPlayerCloudFile(new ArrayList<>(), event.sum);
            }

        } else {
            resultBack("getPlayerCloudFileList", event.msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloudFileDownSuccessEvent event) {
        // Replies only for the download started by downCloudFile, matched by address. The address
        // is then cleared, so a repeated event sends nothing.
        if (downloadingArchiveUrl != null && downloadingArchiveUrl.equals(event.url)) {
            downloadingArchiveUrl = null;
            resultBack("cloudDownResult", "1");
        }
    }

    // 存档下载工具在服务里没有页面可用，提示经 CloudFileDialogEvent（1006）交到这里
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloudFileDialogEvent event) {
        // Events with other codes are ignored.
        if (event.code == 1006) {
            ToastUtils.show(this, event.text);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModDeleteCloudFileEvent event) {
        // Status 1 is success; the failure key carries the server message.
        if (event.status == 1) {
            resultBack("deleteCloudFileSuccess", "");
        } else {
            resultBack("deleteCloudFileFail", event.msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModEditCloudNameEvent event) {
        if (event.status == 1) {
            resultBack("editCloudNameSuccess", "");
        } else {
            resultBack("editCloudNameFail", event.msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModChoicePhotoEvent event) {
        // Forwards the picked photo path as cloudSharePhotoPath.
        resultBack("cloudSharePhotoPath", event.getPath());
    }


    @SuppressLint("WrongConstant")
    public boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        Log.i(TAG, "packageName =" + packageName);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            Log.i(TAG, "------appProcesses == null-----");
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            Log.i(TAG, "------appProcess.processName =" + appProcess.processName + ":::" + appProcess.importance + " , " + appProcess.pid + " , " + appProcess.uid);
            if (appProcess.processName.equals(packageName)) {
                List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(100);
                for (ActivityManager.RunningTaskInfo rti : runningTasks) {
                    if (rti != null) {
                        if (rti.baseActivity != null) {

                            if (context.getPackageName() != null && context.getPackageName().equals(rti.baseActivity.getPackageName())) {
                                if (rti.baseActivity == null || !rti.baseActivity.getClassName().contains("chongya.haiwai.sandbox.hook.")) {
                                    if (rti.baseActivity == null || !rti.baseActivity.getClassName().contains("com.tencent.qqmini.minigame.ui.MiniActivity")) {
                                        Log.i(TAG, "rti.id == " + rti.id + " , " + rti.baseActivity + " , " + rti.baseActivity.getPackageName());
                                        am.moveTaskToFront(rti.id, ActivityManager.MOVE_TASK_WITH_HOME);
                                    }
                                }
                            }
                        }

                    }
                }
                return true;

            }
        }
        return false;
    }


    /**
     * Opens the real-name screen by class name through ARouterUtils. The bundle marks the request
     * as coming from the plugin. modIsApk64 is taken from AppConfig.isSplashDisplayed, and the
     * authentication type comes from SystemUserCache.
     */
    final void startRealNameActivity(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("moduleCode", "common_real_name_type");
        bundle.putBoolean("modIntent", true);
        bundle.putBoolean("modIsApk64", AppConfig.isSplashDisplayed);
        bundle.putInt("authentication_type", SystemUserCache.getAuthenticationType());
        bundle.putBoolean("stand_alone_game_real_name", true);
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity", context);
    }

    /**
     * Forwards the reward amount as text under getSpeedReward.
     */
    public void onSpeedRewardEvent(SpeedRewardEvent event) {
        Log.d("eventTrace", "SpeedRewardEvent");
        resultBack("getSpeedReward", String.valueOf(event.getReward()));

    }

    /**
     * Forwards the reward amount as text under getSpeedUseReward.
     */
    public void onSpeedUseRewardEvent(SpeedUseRewardEvent event) {
        Log.d("eventTrace", "onSpeedUseRewardEvent");
        resultBack("getSpeedUseReward", String.valueOf(event.getReward()));

    }

    /**
     * Forwards the reward amount as text under getArchiveReward.
     */
    public void onArchiveRewardEvent(ArchiveRewardEvent event) {
        Log.d("eventTrace", "onArchiveRewardEvent");
        resultBack("getArchiveReward", String.valueOf(event.getReward()));

    }

    /**
     * Tells the plugin to show the stop view; the value sent is always empty.
     */
    public void showVpnAccelerateStopViewEvent(ShowVpnAccelerateStopViewEvent event) {
        Log.d("eventTrace", "showVpnAccelerateStopViewEvent");
        resultBack("showVpnAccelerateStopView", "");
    }

    /**
     * Tells the plugin to hide the stop view; the value sent is always empty.
     */
    public void hideVpnAccelerateStopViewEvent(HideVpnAccelerateStopViewEvent event) {
        Log.d("eventTrace", "hideVpnAccelerateStopViewEvent");
        resultBack("hideVpnAccelerateStopView", "");
    }

    /**
     * Updates the existing share whose id is identification with a newly uploaded version. It
     * follows addCloudShare but sends a new random identification alongside the id. On success the
     * stored share id stays identification, and the blacklist is not refreshed. The uploading flag
     * is cleared and cloud_update_mmkv is sent in every case.
     */
    public void updateCloudShare(String identification, String versionCode, String cloudVersionName, String packageName) {
        Map<String, String> param = PublicParams.create(PluginModifierService.this);
        CloudEntity cloudArchiveInfo = FloatCommonStart.getInstance().getCloudEntity();
        param.put("id", identification);
        param.put("identification", RandomCode.getRandomString(32));
        param.put("playTime", versionCode);
        param.put("title", getPlayerTime(versionCode));
        if (cloudArchiveInfo != null) {
            param.put("newCloudArchivePath", cloudArchiveInfo.getCloudArchivePath() + "/" + cloudVersionName);
        } else {

            param.put("newCloudArchivePath", KvStore.getString("cloud_archive_path") + "/" + cloudVersionName);
        }
        Pair<String, String> pair = getVersionInfo(packageName);
        if (pair != null) {
            param.put("version", String.valueOf(pair.first));
            param.put("versionCode", String.valueOf(pair.second));
        }
        SandboxReportVM.Companion.updateCloudShare(param, result -> {
            Log.i("onlineTime", "updateCloudShare result = " + result);
            KvStore.remove(packageName + "_uploading");
            // Success is judged by status 1 here rather than by a non-null result.
            if (result.getStatus() == 1) {
                saveFileGrab.put(packageName, cloudVersionName);
                KvStore.put(packageName + "_upload_share_id", identification);
                KvStore.put(packageName + "_upload_share_play_time", versionCode);
                KvStore.remove(packageName);
                KvStore.remove(packageName + "_download_play_time");
                KvStore.remove(packageName + "_download_user_cloud");
            }
            resultBack("cloud_update_mmkv", "");

        });

    }

    /**
     * Uploads the current game's archive in the background and then adds or updates its share. The
     * uploading flag is set and announced before the upload. On success the new version name goes
     * to updateCloudShare when update is true, and to addCloudShare otherwise. On failure the flag
     * is cleared and announced again. For updates, the last shared version name from saveFileGrab
     * is passed on; new shares pass null.
     */
    public void uploadCloudFileGrab(boolean update, String packName, String versionCode, String lastUuid) {
        Log.i("onlineTime", "uploadCloudFileGrab：" + packName);
        // Grab uploads run only off mobile data; on a mobile network nothing is flagged or
        // reported.
        if (BmNetWorkUtils.isMobileNetwork()) {
            Log.i("onlineTime", "uploadCloudFileGrab 4G：");

            return;
        }
        String cloudArchiveName = null;
        if (saveFileGrab.containsKey(packName)) {
            cloudArchiveName = saveFileGrab.get(packName);
        }
        Log.w("cloudTrace", "uploadCloudFileGrab" + cloudArchiveName + " , " + update);
        KvStore.put(packName + "_uploading", true);
        resultBack("cloud_update_mmkv", "");

        CloudEntity cloudArchiveInfo = FloatCommonStart.getInstance().getCloudEntity();
        // Copied to an effectively final local so the lambda below can capture it.
        String finalCloudArchiveName = cloudArchiveName;
        CloudFileGrabUploadUtils.INSTANCE.uploadCloudFile(packName, versionName -> {
            if (update) {
                updateCloudShare(lastUuid, versionCode, versionName, packName);
                Log.i("onlineTime", "更新11111111" + packName);
            } else {
                addCloudShare(packName, versionCode, versionName);
                Log.i("onlineTime", "添加22222222" + packName);
            }

            return null;
        }, () -> {
            KvStore.remove(packName + "_uploading");
            resultBack("cloud_update_mmkv", "");
            return null;
        }, cloudArchiveInfo, update ? finalCloudArchiveName : null);


    }
}
