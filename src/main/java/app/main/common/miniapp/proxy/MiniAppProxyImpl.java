/*
 * Supplies the host app's answers to the mini-app SDK's MiniAppProxy calls: app name and version,
 * device identifiers, logged-in user data, the capsule's more-menu items, logging and desktop
 * shortcut creation. Most values are read from the shared BaseApplication context or from the
 * current UserInfo singleton. The class has no fields, so every call reads that state afresh and
 * nothing is cached between calls. Many features, such as location, QR scanning, photo picking,
 * app downloads and schema opening, simply return false or null. None of the methods depends on
 * another having been called first.
 */
package app.main.common.miniapp.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import b0.y1.d_2;

import com.torvenix.pellanix.basecommons.R;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.tencent.qqmini.sdk.annotation.ProxyService;
import com.tencent.qqmini.sdk.core.manager.HttpServer;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.core.utils.AppBrandTask;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.ui.MoreItem;
import com.tencent.qqmini.sdk.launcher.ui.MoreItemList;
import com.tencent.qqmini.sdk.launcher.ui.OnMoreItemSelectedListener;
import com.tencent.qqmini.sdk.ui.BaseBrowserFragment;
import com.tencent.qqmini.sdk.ui.DefaultMoreItemSelectedListener;
import com.tencent.qqmini.sdk.ui.OnAppCloseAction;
import com.tencent.smtt.sdk.QbSdk;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.main.common.data.user.UserInfo;
import app.main.common.miniapp.util.AppNameUtil;
import app.main.common.miniapp.util.AppVersionUtil;
import app.main.common.miniapp.util.ImageDrawable;
import app.main.common.miniapp.util.ShortcutHelper;
import app.main.common.miniapp.util.TaskExecutor;
import app.main.common.tools.helper.DeviceIdUtil;

/**
 * 小程序代理类提供器
 */
@ProxyService(proxy = MiniAppProxy.class)
public final class MiniAppProxyImpl extends MiniAppProxy {

    /**
     * Hands creation to TaskExecutor and returns true at once, before the shortcut exists;
     * asyncResult is left untouched, so the caller gets no completion signal through it.
     */
    @Override
    public boolean addShortcut(@Nullable final Context context,
                               @Nullable final MiniAppInfo miniAppInfo,
                               @Nullable AsyncResult asyncResult) {
        TaskExecutor.INSTANCE.execute(() -> createShortcut(context, miniAppInfo));
        return true;
    }

    /**
     * Does nothing when either argument is null; otherwise ShortcutHelper builds the shortcut from
     * the mini app's info.
     */
    public static void createShortcut(@Nullable Context context,
                                      @Nullable MiniAppInfo miniAppInfo) {
        if (context != null && miniAppInfo != null) {
            ShortcutHelper.INSTANCE.create(context, miniAppInfo);
        }
    }

    @NotNull
    @Override
    public String getAppName() {
        return AppNameUtil.getAppName(BaseApplication.Companion.getBaseApplication());
    }

    @Nullable
    @Override
    public String getAppVersion() {
        return AppVersionUtil.getAppVersion(BaseApplication.Companion.getBaseApplication());
    }

    @Override
    public int getTbsVersion() {
        return QbSdk.getTbsVersion(BaseApplication.Companion.getBaseApplication());
    }

    @Override
    public boolean isDebugVersion() {
        return false;
    }

    /**
     * Maps the SDK priority onto android.util.Log as 2 debug, 3 info, 4 warn and 5 error; any
     * other value, such as 0 or 6, goes to verbose. The throwable overload is used only when tr is
     * non-null, so priority 5 with an exception becomes Log.e(tag, msg, tr).
     */
    @Override
    public void log(int priority, @Nullable String tag, @Nullable String msg, @Nullable Throwable tr) {
        switch (priority) {
            case 2: {
                if (tr == null) {
                    Log.d(tag, msg);
                } else {
                    Log.d(tag, msg, tr);
                }
                break;
            }
            case 3: {
                if (tr == null) {
                    Log.i(tag, msg);
                } else {
                    Log.i(tag, msg, tr);
                }
                break;
            }
            case 4: {
                if (tr == null) {
                    Log.w(tag, msg);
                } else {
                    Log.w(tag, msg, tr);
                }
                break;
            }
            case 5: {
                if (tr == null) {
                    Log.e(tag, msg);
                } else {
                    Log.e(tag, msg, tr);
                }
                break;
            }
            default: {
                if (tr == null) {
                    Log.v(tag, msg);
                } else {
                    Log.v(tag, msg, tr);
                }
                break;
            }
        }
    }

    @Override
    public void sendData(@Nullable byte[] requestData, @Nullable SenderListener listener) {
        // Forwards the raw request bytes and listener unchanged to the SDK's HttpServer; results
        // reach the caller only through the listener.
        HttpServer.sendData(requestData, listener);
    }

    @Override
    public boolean startBrowserActivity(@Nullable Context packageContext, @Nullable Intent intent) {
        // packageContext must be an Activity, because the cast throws ClassCastException for any
        // other Context; the method returns true once launch returns.
        BaseBrowserFragment.launch((Activity) packageContext, intent);
        return true;
    }

    /**
     * Ignores both arguments; callBack is never invoked.
     */
    @Override
    public void setDrawableCallback(@Nullable Drawable drawable,
                                    @Nullable MiniAppProxy.IDrawableLoadedCallBack callBack) {

    }

    @NotNull
    @Override
    public String getAmsAppId() {
        return "";
    }

    /**
     * Platform id, login type and pay mode are fixed literals that do not depend on the user or
     * the device.
     */
    @NotNull
    @Override
    public String getPlatformId() {
        return "2025";
    }

    @Override
    public int getLoginType() {
        return 1;
    }

    @Override
    public int getPayMode() {
        return 2;
    }

    @NotNull
    @Override
    public String getA2() {
        return "";
    }

    @Override
    public void muteAudioFocus(@Nullable Context context, boolean muteAudio) {
    }

    /**
     * Returns the current user's access token, or null when there is no user or the token is
     * empty, so an empty string is turned into null.
     */
    @Nullable
    @Override
    public String getPayAccessToken() {
        UserInfo userInfo = UserInfo.Companion.getInstance();
        String accessToken = null;
        if (!TextUtils.isEmpty(userInfo == null ? null : userInfo.getAccessToken())) {
            UserInfo current = UserInfo.Companion.getInstance();
            if (current != null) {
                accessToken = current.getAccessToken();
            }
        }
        return accessToken;
    }

    @Nullable
    @Override
    public String getPayOpenId() {
        UserInfo userInfo = UserInfo.Companion.getInstance();
        String openId = null;
        if (!TextUtils.isEmpty(userInfo == null ? null : userInfo.getOpenId())) {
            UserInfo current = UserInfo.Companion.getInstance();
            if (current != null) {
                openId = current.getOpenId();
            }
        }
        return openId;
    }

    /**
     * Reads getAccessToken under the same null-or-empty rule as getPayAccessToken, so both methods
     * return the same value.
     */
    @Nullable
    @Override
    public String getPayOpenKey() {
        UserInfo userInfo = UserInfo.Companion.getInstance();
        String accessToken = null;
        if (!TextUtils.isEmpty(userInfo == null ? null : userInfo.getAccessToken())) {
            UserInfo current = UserInfo.Companion.getInstance();
            if (current != null) {
                accessToken = current.getAccessToken();
            }
        }
        return accessToken;
    }

    @Nullable
    @Override
    public String getAccount() {
        // Same null-or-empty rule, applied to the user account.
        UserInfo userInfo = UserInfo.Companion.getInstance();
        String account = null;
        if (!TextUtils.isEmpty(userInfo == null ? null : userInfo.getUserAccount())) {
            UserInfo current = UserInfo.Companion.getInstance();
            if (current != null) {
                account = current.getUserAccount();
            }
        }
        return account;
    }

    @Nullable
    @Override
    public String getNickName() {
        // Prefers the display name; when it is empty or there is no user, falls back to the raw
        // nickName field, which can itself be null. Example: display name "" and nickName "abc"
        // give "abc".
        UserInfo userInfo = UserInfo.Companion.getInstance();
        String nickName = null;
        if (TextUtils.isEmpty(userInfo == null ? null : userInfo.getDisplayName())) {
            UserInfo current = UserInfo.Companion.getInstance();
            if (current != null) {
                nickName = current.nickName;
            }
        } else {
            UserInfo current = UserInfo.Companion.getInstance();
            if (current != null) {
                nickName = current.getDisplayName();
            }
        }
        return nickName;
    }

    @NotNull
    @Override
    public Map<String, String> getGameUserInfo() {
        // Builds an ordered map with two keys, nickName then avatarUrl, using the same
        // display-name-first rule as getNickName; missing values become empty strings, so the map
        // never holds a null value.
        Map<String, String> userInfoMap = new LinkedHashMap<>();
        UserInfo userInfo = UserInfo.Companion.getInstance();
        String nickName;
        if (TextUtils.isEmpty(userInfo == null ? null : userInfo.getDisplayName())) {
            UserInfo current = UserInfo.Companion.getInstance();
            nickName = current != null ? current.nickName : null;
        } else {
            UserInfo current = UserInfo.Companion.getInstance();
            nickName = current != null ? current.getDisplayName() : null;
        }
        userInfoMap.put("nickName", nickName == null ? "" : nickName);
        String avatarUrl = "";
        UserInfo current = UserInfo.Companion.getInstance();
        if (current != null) {
            String value = current.getAvatarUrl();
            if (value != null) {
                avatarUrl = value;
            }
        }
        userInfoMap.put("avatarUrl", avatarUrl);
        return userInfoMap;
    }

    @NotNull
    @Override
    public byte[] getLoginSig() {
        // Encodes the user's signature with d_2.b. With no user or no signature it returns the
        // bytes of the literal "1,1", so the result is never null.
        UserInfo userInfo = UserInfo.Companion.getInstance();
        if (userInfo != null) {
            String signature = userInfo.getSignature();
            if (signature != null) {
                return signature.getBytes(d_2.b);
            }
        }
        return "1,1".getBytes(d_2.b);
    }

    @Nullable
    @Override
    public List<PackageInfo> getInstalledPackages(@Nullable Context context, int systemFlag) {
        // No installed-package list is offered, whatever context or flag is passed.
        return null;
    }

    @NotNull
    @Override
    public String getImei() {
        // Every identifier from here to getDeviceId(int) comes from SystemUtil.getImei on the
        // application context, and the int argument is ignored. getImei() and both getDeviceId
        // variants return that value bare, while getImei(int), getImsi, getMeid and getSSID add a
        // text prefix: for a value X, getImsi returns "imsiX".
        return SystemUtil.INSTANCE.getImei(BaseApplication.Companion.getBaseApplication());
    }

    @NotNull
    @Override
    public String getImei(int i) {
        return "imei" + SystemUtil.INSTANCE.getImei(BaseApplication.Companion.getBaseApplication());
    }

    @NotNull
    @Override
    public String getImsi(@Nullable Context context) {
        return "imsi" + SystemUtil.INSTANCE.getImei(BaseApplication.Companion.getBaseApplication());
    }

    @NotNull
    @Override
    public String getMeid() {
        return "meid" + SystemUtil.INSTANCE.getImei(BaseApplication.Companion.getBaseApplication());
    }

    @NotNull
    @Override
    public String getMeid(int i) {
        return "meid" + SystemUtil.INSTANCE.getImei(BaseApplication.Companion.getBaseApplication());
    }

    @NotNull
    @Override
    public String getSSID() {
        return "ssid" + SystemUtil.INSTANCE.getImei(BaseApplication.Companion.getBaseApplication());
    }

    @NotNull
    @Override
    public String getDeviceId() {
        return SystemUtil.INSTANCE.getImei(BaseApplication.Companion.getBaseApplication());
    }

    @NotNull
    @Override
    public String getDeviceId(int i) {
        return SystemUtil.INSTANCE.getImei(BaseApplication.Companion.getBaseApplication());
    }

    @Nullable
    @Override
    public String getAndroidId() {
        // Android id comes from DeviceIdUtil, not from SystemUtil like the identifiers above.
        return DeviceIdUtil.getAndroidId(BaseApplication.Companion.getBaseApplication());
    }

    /**
     * QR scanning, app download, location, schema opening, map display, image preview and photo
     * picking all return false without using their arguments or callbacks.
     */
    @Override
    public boolean enterQRCode(@Nullable Context context,
                               boolean hasCameraPermission,
                               @Nullable AsyncResult asyncResult) {
        return false;
    }

    @Override
    public boolean downloadApp(@Nullable Context context, @Nullable MiniAppInfo miniAppInfo,
                               @Nullable String appId, @Nullable String packageName,
                               @Nullable String downloadUrl, @Nullable String extra) {
        return false;
    }

    @Nullable
    @Override
    public String getPlatformQUA() {
        return null;
    }

    @NotNull
    @Override
    public Drawable getDrawable(@Nullable Context context, @Nullable String url,
                                int defaultWidth, int defaultHeight,
                                @Nullable Drawable parent) {
        // Starts the load at the given default size before returning, so the caller gets the
        // drawable immediately; parent is passed into ImageDrawable.
        ImageDrawable imageDrawable = new ImageDrawable(context, url, parent);
        imageDrawable.load(context, defaultWidth, defaultHeight);
        return imageDrawable;
    }

    @Override
    public boolean getLocation(@Nullable Context context,
                               @Nullable String type,
                               boolean enableHighAccuracy,
                               @Nullable AsyncResult asyncResult) {
        return false;
    }

    @Nullable
    @Override
    public Location getLocation(@Nullable Context context, boolean isGcj02) {
        return null;
    }

    @Override
    public boolean openSchema(@Nullable Context context, @Nullable String schema,
                              @Nullable ResultReceiver resultReceiver) {
        return false;
    }

    @Override
    public boolean openLocation(@Nullable Context context, double latitude,
                                double longitude, int scale, @Nullable String name,
                                @Nullable String address) {
        return false;
    }

    @Override
    public boolean chooseLocation(@Nullable Context context, @Nullable AsyncResult asyncResult) {
        return false;
    }

    @Override
    public boolean openImagePreview(
            @Nullable Context context, int current,
            @Nullable List<String> urls) {
        return false;
    }

    @Nullable
    @Override
    public ArrayList<MoreItem> getMoreItems(@Nullable MoreItemList.Builder builder) {
        // Adds five entries in a fixed order: share to WeChat friends, add to desktop, restart,
        // about, report. Each builder call's result is null-checked and a null ends the chain, yet
        // build() still runs on the original builder, so the list holds whatever was added before
        // the stop. A null builder yields null.
        if (builder != null) {
            MoreItemList.Builder shareBuilder = builder.addShareWxFriends("微信好友",
                    com.tencent.qqmini.sdk.R.drawable.mini_sdk_channel_wx_friend);
            if (shareBuilder != null) {
                MoreItemList.Builder shortcutBuilder = shareBuilder.addShortcut("添加到桌面",
                        com.tencent.qqmini.sdk.R.drawable.mini_sdk_shortcut);
                if (shortcutBuilder != null) {
                    MoreItemList.Builder restartBuilder = shortcutBuilder.addRestart("重启小程序",
                            com.tencent.qqmini.sdk.R.drawable.mini_sdk_restart_miniapp);
                    if (restartBuilder != null) {
                        MoreItemList.Builder aboutBuilder = restartBuilder.addAbout("关于",
                                com.tencent.qqmini.sdk.R.drawable.mini_sdk_about);
                        if (aboutBuilder != null) {
                            aboutBuilder.addComplaint("举报",
                                    com.tencent.qqmini.sdk.R.drawable.mini_sdk_browser_report);
                        }
                    }
                }
            }
        }

        return builder != null ? builder.build() : null;
    }

    @Override
    public void onAppStateChange(@Nullable final Context context, @Nullable MiniAppInfo miniAppInfo,
                                 int appState) {
        // State 0 checks login: a missing user or empty open id posts the not-logged-in toast to
        // the UI thread, since a Toast must be shown from a looper thread. States 1 to 5 get a
        // debug log and return. Any other value, for example 7, logs at info level, breaks out of
        // the switch and then also logs at error level below.
        switch (appState) {
            case 0: {
                // Warn that game progress is not saved while no account is logged in
                UserInfo userInfo = UserInfo.Companion.getInstance();
                if (TextUtils.isEmpty(userInfo == null ? null : userInfo.getOpenId())) {
                    AppBrandTask.runTaskOnUiThread(() -> showLoginRequiredToast(context));
                }
                return;
            }
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                QMLog.d("MiniAppProxy", (miniAppInfo == null ? null : miniAppInfo.name) + ','
                        + (miniAppInfo == null ? null : miniAppInfo.appId) + ",onAppStateChange " + appState);
                return;
            default: {
                QMLog.i("MiniAppProxy", "onAppStateChange unknow appState=" + appState);
                break;
            }
        }
        QMLog.e("MiniAppProxy", (miniAppInfo == null ? null : miniAppInfo.name) + ','
                + (miniAppInfo == null ? null : miniAppInfo.appId) + ",unknown AppState " + appState);
    }

    /**
     * Call on the UI thread with a non-null context, as Toast.makeText requires.
     */
    public static void showLoginRequiredToast(Context context) {
        Toast.makeText(context, "提醒：账号尚未登录，游戏进度不会保存", Toast.LENGTH_LONG).show();
    }

    @NotNull
    @Override
    public OnMoreItemSelectedListener getMoreItemSelectedListener() {
        // Builds a new default listener on each call to handle taps on the items from
        // getMoreItems.
        return new DefaultMoreItemSelectedListener();
    }


    @Override
    public boolean needLogin(@Nullable Context context, @Nullable MiniAppInfo miniAppInfo,
                             int fromType, @Nullable AsyncResult result) {
        // Returns true for every mini app and source type without checking login state.
        return true;
    }

    @Override
    public void notifyMiniAppInfo(int eventId, @Nullable MiniAppInfo miniAppInfo) {

    }

    @NotNull
    @Override
    public String getAppId() {
        // Reads the share app id from the base-commons string resources via the application
        // context.
        return BaseApplication.Companion.getBaseApplication().getString(R.string.wx_share_appid);
    }

    @Override
    public boolean openChoosePhotoActivity(@Nullable Context context, int localMaxSize,
                                           @Nullable IChoosePhotoListner iChoosePhotoListner) {
        return false;
    }

    @Nullable
    @Override
    public String getBuildBrand() {
        // Build brand, CPU ABIs, manufacturer and model are all reported as empty strings rather
        // than device values.
        return "";
    }

    @Nullable
    @Override
    public String getBuildCpuABI() {
        return "";
    }

    @Nullable
    @Override
    public String getBuildCpuABI2() {
        return "";
    }

    @Nullable
    @Override
    public String getBuildManufacturer() {
        return "";
    }

    @Nullable
    @Override
    public String getBuildModel() {
        return "";
    }

    @Nullable
    @Override
    public String getSoPath() {
        return null;
    }

    @Override
    public boolean verifyFile(int fileType, @Nullable String filePath) {
        // Logs each request at error level and accepts any file of any type: the result is always
        // true, with no check of filePath.
        Log.e("MiniAppProxy", "verifyFile fileType = " + fileType + ",filePath = " + filePath);
        return true;
    }

    @Nullable
    @Override
    public OnAppCloseAction onAppClose(@Nullable MiniAppInfo miniAppInfo, @Nullable Closeable closeable) {
        // Returns null for every app, so no close action is supplied.
        return null;
    }

    @Override
    public boolean onCapsuleButtonMoreClick(@Nullable IMiniAppContext miniAppContext) {
        // Both capsule button handlers return false for every click.
        return false;
    }

    @Override
    public boolean onCapsuleButtonCloseClick(@Nullable IMiniAppContext miniAppContext) {
        return false;
    }

    @Override
    public boolean isABI64() {
        // Reports a 64-bit ABI unconditionally, without checking the device.
        return true;
    }


}
