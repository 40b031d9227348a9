/*
 * Runs the app's start screen: it fires four requests through commonClient, collects their answers
 * as EventBus events, and then decides where to go next. The version result drives the flow. If an
 * update is offered, a dialog can download an APK and hand it to the installer; otherwise
 * initGraph checks the storage permission and, granted or denied, ends in navigateNext.
 * navigateNext routes by the isNotFirstStart preference and the open-ad data, forwards the stored
 * tab configs and message info, and finishes. Splash image bytes, their URL and mini-game info are
 * kept in public static fields.
 */
package com.torvenix.pellanix.component.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.dialog.PermissionDialog;
import com.torvenix.pellanix.component.fragment.UpdateInfoDialogFragment;
import com.torvenix.pellanix.component.service.LoginService;
import com.torvenix.pellanix.data.model.HomeTabConfig;
import com.torvenix.pellanix.data.model.appinfo.PeacockAdv;
import com.torvenix.pellanix.data.model.appinfo.SmallListBean;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;
import com.torvenix.pellanix.util.ActivityRouter;
import com.torvenix.pellanix.util.AppNameUtil;
import com.torvenix.downframework.utils.LogUtil;
import com.torvenix.downframework.util.PreferenceUtil;
import com.umeng.a.c_2;
import com.zhangkongapp.joke.pellanix.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

public class LoadingActivity extends InjectActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.id_tv_activityLoading_copyright)
    TextView idTvActivityLoadingCopyright;

    @BindView(R.id.id_tv_activityLoading_progress)
    ProgressBar downloadProgressBar;

    @BindView(R.id.id_tv_activityLoading_percent)
    TextView downloadPercentTv;

    @BindView(R.id.id_ll_activityLoading_progressContainer)
    LinearLayout progressContainer;

    private File apkFile;

    /**
     * The what value ProgressHandler matches to route a download progress message to
     * updateProgress.
     */
    private static final int MSG_DOWNLOAD_PROGRESS = 1001;

    /**
     * Set by showUpdateDialog and dismissed from its listener and from downloadApk, so downloadApk
     * depends on showUpdateDialog having run first.
     */
    private UpdateInfoDialogFragment updateDialog;

    /**
     * Passed to EasyPermissions for the storage request; the grant and denial callbacks ignore the
     * code and navigate either way.
     */
    private static final int PERMISSION_REQUEST_CODE = 10;

    private static final int SPARE_REQUEST_CODE = 11;

    /**
     * The only permission checked before navigating.
     */
    String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    // 系统消息携带数据
    private NoticeEntity messageInfo;

    /**
     * Filled by homeTabConfigEvent and forwarded to whichever screen comes next; it is still null
     * if that event has not arrived by then.
     */
    List<HomeTabConfig> tabConfigs;

    /**
     * Set by advOpen; navigateNext treats null, or null content, as no ad and opens MainActivity.
     */
    PeacockAdv advInfo;
    /**
     * Written on a background thread by downloadSplashImage: the full body on HTTP 200, null after
     * an exception, and left unchanged on any other status.
     */
    public static byte[] splashImageBytes;
    public static String splashImageUrl;
    public static SmallListBean miniGameInfo;

    private String nickName;
    private String userSex;
    private String webUrl;
    /**
     * Values for the userSex query parameter; femaleText is the default whenever the cached sex is
     * empty or not "1".
     */
    private String maleText = "男";
    private String femaleText = "女";

    private String appPackageName;

    /**
     * Created on the main thread, so its messages and posted runnables run there; it carries both
     * the download progress and the delayed navigation, and onDestroy clears both.
     */
    private ProgressHandler progressHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initView() {
        progressHandler = new ProgressHandler(this);

        // The shared user cache is fetched at startup; navigateNext reads the same object again.
        SystemUserCache.getSystemUserCache();
        progressHandler = new ProgressHandler(this);
        // A launch flagged FLAG_ACTIVITY_BROUGHT_TO_FRONT brought an existing task forward, so
        // this screen closes without fetching anything.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {

            // Notice data from the launching intent is kept to be forwarded to the next screen.
            messageInfo = extractMessageInfo(getIntent());
            appPackageName = getPackageName();
            String appName = AppNameUtil.getAppName(this);
            int versionCode = AppNameUtil.getVersionCode(this);
            AppNameUtil.init(this);
            // All four requests start together; their answers arrive through the @Subscribe
            // methods below, and only versionResult starts the next step.
            commonClient.miniGame();
            commonClient.checkAppVersion(appPackageName,appName, versionCode,"");
            commonClient.getHomeTabConfig();
            commonClient.advOpen();
        }
    }

    @Subscribe
    public void miniGame(SmallListBean smallListBean) {
        miniGameInfo = smallListBean;
    }

    @Subscribe
    public void advOpen(final PeacockAdv advOpen) {
        // The image is fetched off the main thread; the checks skip it when the ad has no content
        // or no template.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (advOpen.getContent() != null && advOpen.getContent().getTemp() != null) {
                    splashImageUrl = advOpen.getContent().getTemp().getImgUrl();
                    downloadSplashImage(splashImageUrl);
                }
            }
        }).start();

        // advInfo is set at once, before the image finishes, so navigateNext can route on the ad
        // even without its image.
        advInfo = advOpen;
    }


    @Subscribe
    public void homeTabConfigEvent(HomeTabConfig tabConfig) {
        // Only the content list is kept; the wrapper event itself is not stored.
        tabConfigs = tabConfig.getContent();

    }


    /**
     * Reads the whole image into memory in 2048-byte chunks, stores it in the static
     * splashImageBytes and returns it; onPostExecute receives that result or null.
     */
    @SuppressLint("StaticFieldLeak")
    public void downloadSplashImage(final String imgUrl){

        new AsyncTask<Void,Void, byte[]>(){

            @Override
            protected byte[] doInBackground(Void... voids) {

                HttpURLConnection httpConnection = null;
                try {
                    URL url = new URL(imgUrl);
                    httpConnection = (HttpURLConnection) url.openConnection();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    InputStream inputStream = httpConnection.getInputStream();

                    if(httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
                        int read = -1;
                        byte[] buffer = new byte[2048];
                        // Copies the body until read reports no more bytes.
                        while ((read = inputStream.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                        splashImageBytes = out.toByteArray();
                        return splashImageBytes;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    splashImageBytes = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    splashImageBytes = null;
                } finally {
                    // disconnect runs on success and on failure alike, releasing the connection.
                    if(httpConnection != null){
                        httpConnection.disconnect();
                    }
                }
                return null;
            }



            protected void onDownloaded(byte[] bytes) {

            }

            @Override
            protected void onPostExecute(byte[] bytes) {
                onDownloaded(bytes);
            }
        }.execute();
    }



    /**
     * Sticky, so a result posted before this activity registered is still delivered. A result for
     * another package returns here and stays sticky.
     */
    @Subscribe(sticky = true)
    public void versionResult(UpdateVersion updateVersion) {
        
        if(!updateVersion.getPackageName().equals(appPackageName)){
            return ;
        }
        
        // A result whose content names the com.torvenix.tools.shxgq package is ignored and stays
        // sticky. Any other result shows the update dialog when the request succeeded and content
        // is present, otherwise goes to initGraph; null content always goes to initGraph.
        if((updateVersion.getContent() == null || !updateVersion.getContent().getPackageName().equals("com.torvenix.tools.shxgq"))) {
            if (updateVersion.isRequestSuccess()  && updateVersion.getContent() != null) {
                LogUtil.e("autoUpdate", "需要更新  " +updateVersion.isRequestSuccess());
                showUpdateDialog(this, updateVersion.getContent());
            } else {
                LogUtil.e("autoUpdate", "无需更新  "+updateVersion.isRequestSuccess());

                initGraph();
            }
            // Removed after handling, so the same result is not delivered again on a later
            // registration.
            eventBus.removeStickyEvent(updateVersion);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity to c_2.b on resume; onPause pairs it with c_2.a.
        c_2.b(this);
    }

    /**
     * @desc 版本信息获取到，而且 不需要更新
     */
    private void initGraph() {
        //判断权限 如果有权限 就直接跳过
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            // With the permission already held, navigation waits 3000 ms so the start screen stays
            // visible; onDestroy removes this callback if the activity ends first.
            progressHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    navigateNext();
                }
            }, 3000);
            //没有权限，申请权限

        } else {
            PermissionDialog permissionDialog = PermissionDialog.create(LoadingActivity.this);
            //dialog消失后在弹出权限授权框

            permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    getPackageManager().getInstalledPackages(0);
                    // The answer comes back through onRequestPermissionsResult, and both grant and
                    // denial lead to navigateNext.
                    EasyPermissions.requestPermissions(LoadingActivity.this, getString(R.string.request_auto_login_permission), PERMISSION_REQUEST_CODE, storagePermissions);
                }
            });
            permissionDialog.show();
        }
    }

    /**
     * Starts LoginService, routes to exactly one screen and then finishes. For example,
     * isNotFirstStart false opens StatementActivity; true with flag "1" and a cached user whose id
     * is not -1 and whose token is not empty opens the web page; flag "0" with template sysflag 1
     * opens AdvOpenActivity; anything else opens MainActivity.
     */
    private void navigateNext() {
        Intent intent1 = new Intent(this, LoginService.class);
        startService(intent1);

        ActivityRouter.init();
        if (PreferenceUtil.getBoolean("isNotFirstStart")) {
            if (null != advInfo && null != advInfo.getContent()) {
                SystemUserCache s = SystemUserCache.getSystemUserCache();
                if (TextUtils.equals("1", advInfo.getContent().getFlag()) && s.id != -1 && !TextUtils.isEmpty(s.token)) {
                    // The display name falls back to userName when nickName is empty; sex "1" maps
                    // to maleText, and any other value or an empty one to femaleText.
                    nickName = TextUtils.isEmpty(s.nickName) ? s.userName : s.nickName;
                    userSex = TextUtils.isEmpty(s.sex) ? femaleText : s.sex.equals("1") ? maleText : femaleText;
                    // headUrl is set to empty on the shared cache object, so URLEncoder.encode
                    // gets a non-null value here and in later reads.
                    if (s.headUrl == null ) {
                        s.headUrl = "";
                    }

                    // A URL that already has a query gets "&nickName=…", one without gets
                    // "?nickName=…"; each of the four values goes through URLEncoder.encode.
                    if (advInfo.getContent().getVo().getUrl().contains("?")) {
                        webUrl = advInfo.getContent().getVo().getUrl() + "&nickName=" + URLEncoder.encode(nickName) + "&userId=" + URLEncoder.encode(String.valueOf(s.id)) + "&userHeadUrl=" + URLEncoder.encode(s.headUrl) + "&userSex=" + URLEncoder.encode(userSex);
                    } else {
                        webUrl = advInfo.getContent().getVo().getUrl() + "?nickName=" + URLEncoder.encode(nickName) + "&userId=" + URLEncoder.encode(String.valueOf(s.id)) + "&userHeadUrl=" + URLEncoder.encode(s.headUrl) + "&userSex=" + URLEncoder.encode(userSex);
                    }

                    Intent intent = new Intent(this, SyvimexSmallProgramActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("messageInfo", messageInfo);
                    bundle.putSerializable("tabConfigs", (Serializable) tabConfigs);

                    intent.putExtras(bundle);
                    intent.putExtra("webUrl", webUrl);
                    intent.putExtra("type", -1);
                    startActivity(intent);
                } else if (TextUtils.equals("0", advInfo.getContent().getFlag())) {
                    if (advInfo.getContent().getTemp() != null && advInfo.getContent().getTemp().getSysflag() == 1) {
                        final Intent intent = new Intent(this, AdvOpenActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("messageInfo", messageInfo);
                        bundle.putSerializable("tabConfigs", (Serializable) tabConfigs);
                        bundle.putSerializable("advOpen", advInfo);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        openMainActivity();
                    }
                } else {
                    openMainActivity();
                }
            } else {
                openMainActivity();
            }
        } else {
            // First start: the statement screen gets the tab configs, the ad data and a null
            // advBitmap, and sets the isNotFirstStart flag itself when the user agrees.
            Intent intent = new Intent(this, StatementActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("tabConfigs", (Serializable) tabConfigs);
            bundle.putSerializable("advOpen", advInfo);
            bundle.putParcelable("advBitmap", null);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // Runs after every branch, so this screen is not left on the back stack.
        finish();
    }

    /**
     * Passes the same messageInfo and tabConfigs extras as the web-page branch, without the ad.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("messageInfo", messageInfo);
        bundle.putSerializable("tabConfigs", (Serializable) tabConfigs);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * @desc 下载进度条
     */
    private void updateProgress(Object percent) {
        // Ignores messages without a value or arriving after the views were unbound and nulled.
        if (null == percent || downloadProgressBar == null || downloadPercentTv == null) {
            return;
        }

        // obj holds the Integer percent set in downloadApk, so the cast unboxes it; 42 shows as
        // "42%".
        int per = (int) percent;
        downloadProgressBar.setProgress(per);
        downloadPercentTv.setText(per + "%");
    }

    /**
     * Android 6.0以上权限判断
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Grant and denial both continue, so the app proceeds without storage permission when it
        // is refused.
        LogUtil.e("autoUpdate", "onPermissionsGranted  ");
        navigateNext();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.e("autoUpdate", "onPermissionsDenied  ");
        navigateNext();
    }


    private void exitActivity() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        c_2.a(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed navigation and any queued progress messages, so neither
        // reaches a finished activity.
        progressHandler.removeCallbacksAndMessages(null);
    }

    /**
     * @desc 显示升级dialog
     */
    private void showUpdateDialog(final Context context, final UpdateVersion.VersionInfo versionInfo) {
        // The positive button starts the download. The negative one exits when isForceUpdate is
        // "1"; otherwise it dismisses the dialog and continues through initGraph.
        updateDialog = UpdateInfoDialogFragment.newInstance(versionInfo);

        updateDialog.setDialogListener(new UpdateInfoDialogFragment.UpdateDialogListener() {
            @Override
            public void onPositiveClick(View v) {
                downloadApk(context, versionInfo);
            }

            @Override
            public void onNegativeClick(View v) {
                LogUtil.e("autoUpdate", "onNegativeClick");

                if (TextUtils.equals("1", versionInfo.getIsForceUpdate())) {
                    LogUtil.e("autoUpdate", "equals");
                    updateDialog.dismiss();
                    exitActivity();
                } else {
                    LogUtil.e("autoUpdate", " ! equals");
                    updateDialog.dismiss();
                    initGraph();
                }
            }
        });

        if (!updateDialog.isAdded()) {
            updateDialog.show(getSupportFragmentManager(), "update");
        }
    }

    /**
     * @desc  下载失败，显示Dialog
     */
    private void showRetryDialog(final Context context, final UpdateVersion.VersionInfo versionInfo) {
        AlertDialog.Builder build = new AlertDialog.Builder(LoadingActivity.this);
        // Hides the progress area before asking. Confirming retries downloadApk; cancelling exits
        // on a forced update and otherwise continues through initGraph.
        progressContainer.setVisibility(View.GONE);
        build.setTitle("提示");
        build.setMessage("下载失败，是否重新下载？");
        build.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadApk(context, versionInfo);
            }
        });
        build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.equals(versionInfo.getIsForceUpdate(), "1")){
                    exitActivity();
                }else {
                    initGraph();

                }
            }
        });

        build.show();
    }

    /**
     * @desc 下载apk
     */
    private void downloadApk(final Context context, final UpdateVersion.VersionInfo versionInfo) {
        // Shows the progress area and closes the update dialog; on a retry from showRetryDialog,
        // updateDialog still holds the instance from showUpdateDialog.
        progressContainer.setVisibility(View.VISIBLE);
        updateDialog.dismiss();
        net.tsz.afinal.c_2 h = new net.tsz.afinal.c_2();
        // The file goes to temp.apk in the app's cache directory; the three callback overloads
        // below handle failure, progress and the finished file.
        h.a(versionInfo.getFileDownloadUrl(), context.getCacheDir().getAbsolutePath() + "/temp.apk", false, new net.tsz.afinal.f.a_2<File>() {
            @Override
            public void a(Throwable t, int errNo, String strMsg) {
                super.a(t, errNo, strMsg);
                LogUtil.e("download", "onFailure " + t + "          strMsg =        " + strMsg + "        errNo =     " + errNo);
                // A failure offers a retry with the same version info.
                showRetryDialog(context, versionInfo);
            }

            @Override
            public void a(long total, long current) {
                Message message = Message.obtain();
                message.what = MSG_DOWNLOAD_PROGRESS;
                // The percent is computed in long before narrowing: current 3,000,000 of total
                // 12,000,000 gives 25.
                message.obj = (int) (current * 100 / total);
                // Queued to progressHandler, which calls updateProgress on the main thread.
                progressHandler.sendMessage(message);

                LogUtil.e("download", "progress = " + (current * 100 / total));
            }

            @Override
            public void a(File file) {
                super.a(file);
                // chmod 644 makes the cached file readable by other apps, such as the installer
                // opening a plain file URI. Waiting lets the mode change finish before the install
                // intent starts.
                String command[] = {"chmod", "644", file.getAbsolutePath()};
                ProcessBuilder builder = new ProcessBuilder(command);
                try {
                    Process process = builder.start();
                    process.waitFor();
                    process.destroy();
                } catch (IOException el) {
                    el.printStackTrace();
                } catch (InterruptedException el) {
                    // Restores the interrupt flag and still goes on to the install intent.
                    Thread.currentThread().interrupt();
                }

                Intent intent_down = new Intent();
                intent_down.setAction(Intent.ACTION_VIEW);
                intent_down.addCategory(Intent.CATEGORY_DEFAULT);
                intent_down.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri apkUri;
                // From API 24 a file URI cannot be shared with another app, so the FileProvider
                // with authority package name + ".FileProvider" supplies a content URI; older
                // versions use the plain file URI.
                if (Build.VERSION.SDK_INT >= 24) {
                    apkUri = FileProvider.getUriForFile(context, getPackageName() + ".FileProvider", file);
                } else {
                    apkUri = Uri.fromFile(file);
                }
                intent_down.setDataAndType(apkUri, "application/vnd.android.package-archive");
                startActivity(intent_down);
                // Finishes once the installer has been started.
                LoadingActivity.this.finish();
            }
        });
    }

    /**
     * Returns null when the intent is null, has no extras or has no messageInfo entry.
     */
    private NoticeEntity extractMessageInfo(Intent intent) {
        NoticeEntity noticeEntity = null;
        if (intent != null && intent.getExtras() != null) {
            noticeEntity = (NoticeEntity) intent.getExtras().getSerializable("messageInfo");
        }
        return noticeEntity;
    }

    /**
     * Keeps the activity in a plain field; only MSG_DOWNLOAD_PROGRESS is handled, and other what
     * values are ignored.
     */
    static class ProgressHandler extends Handler {
        private LoadingActivity activity;

        public ProgressHandler(LoadingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_DOWNLOAD_PROGRESS:
                    activity.updateProgress(msg.obj);
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the start screen can't be left while loading or downloading; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
