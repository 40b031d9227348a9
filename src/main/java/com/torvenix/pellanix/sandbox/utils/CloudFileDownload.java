/*
 * Downloads a cloud game archive zip and unpacks it into a game's save location, then updates
 * per-game KvStore keys and posts CloudFileDownSuccessEvent. A public mod64Or32CloudDownload entry
 * picks a route: 64-bit instances hand the paths to ModAloneCloudUtils, and the rest fetch the zip
 * with OkHttpUtils in cloudFileDown. The private initOSSDownload fetches the object with an OSS
 * client instead. Both fetch routes pass the zip to initcloudDownlod, which unzips it on an io
 * thread, either straight into one directory or through a readme.txt manifest whose entries are
 * copied one by one. Progress dialogs and toasts are shown directly or sent as
 * CloudFileDialogEvent, depending on what kind of Context the instance holds.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.utils.ActivityUtils;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.basecommons.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.utils.ZipFileUtil;
import com.torvenix.pellanix.download.utils.CacheUtils;
import com.torvenix.pellanix.download.utils.OkHttpUtils;
import com.torvenix.pellanix.download.utils.SPUtils;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDialogEvent;
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDownSuccessEvent;
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart;
import com.torvenix.pellanix.sandbox.newcommon.SandboxCommonHint;
import com.torvenix.pellanix.sandbox.vm.SandboxServiceVM;

import common.JsonFileUtils;
import common.RxObserver;

import app.config.AppConfig;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.KvStore;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;

import virtualapp.PathUtils;

/**
 * One instance serves one download request. isReport, type and shareArchiveId are set on each
 * mod64Or32CloudDownload call and read later by async callbacks. A second call on the same
 * instance before the first finishes changes what the first one reports.
 */
public class CloudFileDownload {


    private String gamePackageName;
    private Context context;
    private String strAppName;
    private boolean is64Bit;
    /**
     * May hold several paths joined by "&&&&". That marker makes initcloudDownlod take the
     * manifest branch.
     */
    private String strLocalArchivePath;
    private String strCloudArchiveUrl;
    /**
     * Written on the calling thread in the single-directory branch and read on the io thread when
     * the unzip runs.
     */
    private String downloadPahName;
    private boolean isReport;//是否进行埋点
    private int type;//上报类型
    private long shareArchiveId;//游戏云存档id
    public static final String DIR_ANDROID = "Android";
    private static final String DIR_DATA = "data";
    private static final String DIR_OBB = "obb";
    private static final String DIR_MEDIA = "media";
    private static final String DIR_FILES = "files";
    private static final String DIR_CACHE = "cache";


    /**
     * Stores the arguments without checking them. Whether context is a live Activity decides if
     * dialogs and toasts are shown directly or posted as events.
     */
    public CloudFileDownload(Context context, String strAppName, boolean is64Bit, String strLocalArchivePath, String strCloudArchiveUrl, String gamePackageName) {
        this.context = context;
        this.strAppName = strAppName;
        this.is64Bit = is64Bit;
        this.strLocalArchivePath = strLocalArchivePath;
        this.strCloudArchiveUrl = strCloudArchiveUrl;
        this.gamePackageName = gamePackageName;
    }


    /**
     * Appends each segment as a child of the previous result. With a null base the first segment
     * starts the path, so buildPath(null, "a", "b") gives "a/b". With no segments it returns base
     * unchanged, which may be null.
     */
    public static File buildPath(final File base, final String... segments) {
        File cur = base;
        for (String segment : segments) {
            if (cur == null) {
                cur = new File(segment);
            } else {
                cur = new File(cur, segment);
            }
        }
        return cur;
    }

    /**
     * Returns one path per base entry in the same order, each extended by the same segments. A
     * null array throws NullPointerException at base.length.
     */
    public static File[] buildPaths(final File[] base, final String... segments) {
        File[] buildPaths = new File[base.length];
        for (int i = 0; i < base.length; i++) {
            buildPaths[i] = buildPath(base[i], segments);
        }
        return buildPaths;
    }

    /**
     * An empty URL or local path fails at once with a toast and makes no network call. Otherwise
     * the zip is saved under the fixed name "downloadCloud.zip".
     */
    private void cloudFileDown(String urlPath, final String localPath, final boolean isXBbit) {
        if (!TextUtils.isEmpty(urlPath) && !TextUtils.isEmpty(localPath)) {
            showProgressDialog("正在下载文件中");
            Log.e("lxy", "cloudFileDown:" + urlPath);
            // The field strCloudArchiveUrl, not urlPath, goes to initcloudDownlod and decides
            // whether the archive is treated as encoded.
            OkHttpUtils.getInstance().enqueueDownload("downloadCloud.zip", urlPath, new OkHttpUtils.DownloadCallback() {
                @Override
                public void onFail(String message) {
                    dismissProgressDialog();
                    showToast("云存档文件下载失败");
                }

                // Progress is ignored, so the dialog shows only its message and no percentage.
                @Override
                public void onProgress(long progress, long total, int percent) {
                }

                @Override
                public void onComplete(final File file) {
                    // Only failures thrown before the unzip is scheduled land here. Errors inside
                    // the Rx pipeline go to its onError.
                    try {
                        if (isReport) {
                            cloudFileDownReport(2, type);
                        }
                        //下载成功

                        initcloudDownlod(context, file.getAbsolutePath(), localPath, strCloudArchiveUrl, isXBbit);
                    } catch (Exception e) {
                        dismissProgressDialog();
                        showToast("云存档文件下载失败");
                        OSSLog.logInfo(e.toString());
                    }
                }
            });

        } else {
            dismissProgressDialog();
            showToast("云存档文件下载失败");
        }
    }


    //oss下载
    private void initOSSDownload(final Context context, final GVUploadInfo uploadInfo, final String strLocalArchivePath, String strCloudArchiveUrl, final boolean isXBbit) {
        // The token is rebuilt from uploadInfo each time the provider is asked, so the credentials
        // come only from that object.
        if (!TextUtils.isEmpty(strCloudArchiveUrl) && !TextUtils.isEmpty(strLocalArchivePath) && uploadInfo != null) {
            showProgressDialog("正在下载文件中");
            OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
                @Override
                public OSSFederationToken getFederationToken() {
                    return new OSSFederationToken(uploadInfo.getAccessKeyId(), uploadInfo.getAccessKeySecret(), uploadInfo.getSecurityToken(), uploadInfo.getExpiration());
                }
            };
            ClientConfiguration conf = new ClientConfiguration();
            // Each request gets 30 s connection and socket timeouts, at most 5 concurrent requests
            // and up to 3 retries on error.
            conf.setConnectionTimeout(30 * 1000);
            conf.setSocketTimeout(30 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(3);
            OSS oss = new OSSClient(context, "http://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);
            // Keeps the last URL segment with its leading slash. For
            // ".../game-share-archive/abc.zip" this gives "/abc.zip", and the object key becomes
            // "game-share-archive/abc.zip".
            String dowmlodUrlEnd = strCloudArchiveUrl.substring(strCloudArchiveUrl.lastIndexOf("/"));
            Log.i("lxy", "dowmlodUrlEnd:" + dowmlodUrlEnd);
            String strFilepath = "";
            if (strCloudArchiveUrl.contains("game-share-archive")) {
                strFilepath = "game-share-archive";
            } else {
                strFilepath = uploadInfo.getGameArchiveUploadPath();
            }
            String bucket = uploadInfo.getGameArchiveBucket();

            GetObjectRequest objectRequest = new GetObjectRequest(bucket, strFilepath + dowmlodUrlEnd);
            oss.asyncGetObject(objectRequest, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                @Override
                public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    dismissProgressDialog();
                    showToast("云存档文件下载失败");
                }

                @Override
                public void onSuccess(GetObjectRequest request, GetObjectResult result) {

                    // The whole object is read into memory. The buffer is sized from the content
                    // length cast to int, and the loop repeats partial reads until that many bytes
                    // are in.
                    long length = result.getContentLength();
                    byte[] buffer = new byte[(int) length];
                    int readCount = 0;
                    while (readCount < length) {
                        try {
                            int n = result.getObjectContent().read(buffer, readCount, (int) length - readCount);
                            // A negative read means the stream ended early. The EOFException is
                            // caught right below, which closes the dialog, closes the stream and
                            // abandons the download.
                            if (n < 0) {
                                throw new EOFException();
                            }
                            readCount += n;
                        } catch (Exception e) {
                            dismissProgressDialog();
                            showToast("云存档文件下载失败");
                            OSSLog.logInfo(e.toString());
                            try { result.getObjectContent().close(); } catch (Exception ignored) { }
                            return;
                        }
                    }
                    try { result.getObjectContent().close(); } catch (Exception ignored) { }
                    try {

                        // getExternalCacheDir() returns null when external storage is unavailable.
                        // The resulting NullPointerException is caught below like any other write
                        // failure. FileOutputStream overwrites an earlier file with the same name.
                        String filePath = context.getExternalCacheDir().getAbsolutePath() + "/downloadCloud.zip";
                        FileOutputStream fout = new FileOutputStream(new File(filePath));
                        try {
                            fout.write(buffer);
                        } finally {
                            fout.close();
                        }
                        // The report is sent only after the zip is fully on disk.
                        if (isReport) {
                            cloudFileDownReport(2, type);
                        }
                        //下载成功
                        initcloudDownlod(context, filePath, strLocalArchivePath, strCloudArchiveUrl, isXBbit);

                    } catch (Exception e) {
                        dismissProgressDialog();
                        showToast("云存档文件下载失败");
                        OSSLog.logInfo(e.toString());
                    }
                }
            });
        } else {
            dismissProgressDialog();
            showToast("云存档文件下载失败");
        }
    }

    private void initcloudDownlod(final Context context, final String downloadpath, final String localPath, final String strCloudArchiveUrl, final boolean isXBbit) {
        // Computed before the argument checks and passed to every unzip call, so the download URL
        // decides whether an archive is decoded.
        boolean isEncoding = ArchiveCloudUtil.INSTANCE.isEncodeArchive(strCloudArchiveUrl);
        if (!TextUtils.isEmpty(strCloudArchiveUrl) && !TextUtils.isEmpty(localPath)) {
            //解压到某一个路径中
            if (localPath.contains("&&&&")) {  //解压多个文件的
                // The manifest branch runs on the io scheduler. It returns true only when
                // readme.txt exists and every listed file that exists passes the directory check
                // and is copied.
                Flowable flowable = Flowable.just(downloadpath).map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String zipPath) throws Exception {
                        // Unzips into the external cache root. The archive must contain
                        // moreZipFile/readme.txt, a JSON map from a destination file path (key) to
                        // a file name inside moreZipFile (value).
                        String unzPath = context.getExternalCacheDir().getAbsolutePath();
                        boolean flag = ZipFileUtil.Companion.unzip(new File(zipPath), unzPath, isEncoding);
                        Log.i("lxy", "moreZipFile_aboolean:" + flag);
                        if (flag) {
                            File file = new File(unzPath + "/moreZipFile/readme.txt");
                            if (file.exists()) {
                                Map<String, String> mapstring = (Map<String, String>) JsonFileUtils.readJsonMap(file.getAbsolutePath());
                                for (Map.Entry<String, String> mapValues : mapstring.entrySet()) {
                                    Log.w("lxy", "key:" + mapValues.getKey() + " , values:" + mapValues.getValue());
                                    String strValues = mapValues.getValue();
                                    File file1 = new File(unzPath + "/moreZipFile/" + strValues);
                                    Log.i("lxy1", file1.getAbsolutePath());
                                    // Entries whose unpacked file is missing are skipped without
                                    // failing the sync.
                                    if (file1.exists()) {
                                        // Keeps the key's directory, so
                                        // "/data/user/0/p/app_jokebm/g/files/s.dat" becomes
                                        // "/data/user/0/p/app_jokebm/g/files". A key without "/"
                                        // throws here, and the error reaches onError.
                                        String strPath = mapValues.getKey().substring(0, mapValues.getKey().lastIndexOf("/"));
                                        try {
                                            // Moves the path onto this app's user id. With cache
                                            // parent "/data/user/10/me", "/data/user/0/old/x"
                                            // becomes "/data/user/10/old/x". Any exception is
                                            // swallowed and the path stays as it was.
                                            String cacheDir = context.getCacheDir().getParent();
                                            String baseDir = extractUserBasePath(cacheDir);
                                            if (baseDir != null) {
                                                strPath = replaceUserDirectory(strPath, baseDir);
                                            }
                                        } catch (Exception e) {

                                        }
                                        Log.i("lxy", "moreZipFile-->" + strPath);

                                        if (strPath.contains("shahe/data") || strPath.contains("app_jokebm/")) {
                                            //根据path判断新包名的修改规则
                                            if (strPath.contains("/shahe/data")) {
                                                // Worked case:
                                                // "/data/user/0/old.pkg/shahe/data/user/0/com.game"
                                                // gives oldpackageName "old.pkg" and dataName
                                                // "com.game". The result is "/data/user/0/<this
                                                // package>/app_jokebm/com.game/0".
                                                int index = strPath.indexOf("/shahe");
                                                String startPath = strPath.substring(0, index);
                                                String oldpackageName = startPath.substring(startPath.lastIndexOf("/") + 1);
                                                String dataName = strPath.substring(strPath.lastIndexOf("/") + 1);
                                                strPath = strPath.replace(oldpackageName, context.getPackageName());
                                                strPath = strPath.replace("shahe/data/user/0/" + dataName, "app_jokebm/" + dataName + "/0");
                                                Log.i("lxy", "index:" + index + " , startPath:" + startPath + " ,oldpackageName:" + oldpackageName + " ,strPath" + strPath);
                                            } else {
                                                //老的存档路径 替换成新包名即可
                                                int index = strPath.indexOf("/app_jokebm");
                                                // Only the host package segment right before
                                                // "/app_jokebm" is swapped for this app's package.
                                                // The rest of the path stays.
                                                String startPath = strPath.substring(0, index);
                                                String oldpackageName = startPath.substring(startPath.lastIndexOf("/") + 1);
                                                strPath = strPath.replace(oldpackageName, context.getPackageName());
                                                Log.i("lxy", "index:" + index + " , startPath:" + startPath + " ,oldpackageName:" + oldpackageName + " ,strPath" + strPath);
                                            }
                                        }


                                        //新修改的管理path
                                        if (strPath.startsWith("/storage/emulated/0/Android")) {
                                            if (strPath.contains("/scopedStorage/")) {

                                            }
                                            // Starts the search just after
                                            // "/storage/emulated/0/Android/", so index points at
                                            // the slash that ends "data", "obb" or similar. For
                                            // ".../Android/data/com.game/files" startPath becomes
                                            // "com.game".
                                            int index = strPath.indexOf("/", "/storage/emulated/0/Android/".length());
                                            String startPath = strPath.substring(index + 1);
                                            Log.w("lxy", "index = " + index + " , " + startPath);
                                            if (startPath.contains("/")) {
                                                startPath = startPath.substring(0, startPath.indexOf("/"));
                                            }
                                            Log.w("lxy", "packageName = " + startPath);
                                            index = strPath.lastIndexOf("/Android");
                                            // Keeps the tail from "/Android" on, for example
                                            // "/Android/data/com.game/files". The tail is then
                                            // re-rooted under the external storage root that
                                            // PathUtils gives for that package.
                                            String newpackageName = strPath.substring(index);
                                            Log.w("lxy", "index = " + index + " * " + newpackageName);

                                            // 根据packageName换path
                                            strPath = PathUtils.getExternalStorageRoot(startPath) + newpackageName;
                                            Log.w("lxy", "newMod--------" + strPath);
                                        }
                                        // The first out-of-scope entry fails the whole sync. Files
                                        // already copied from earlier entries stay in place.
                                        if (!isGameSaveDir(strPath, localPath)) {
                                            // 目录不在这款游戏的存档目录中，不复制，同步失败
                                            return false;
                                        }
                                        if (!ZipFileUtil.Companion.copyFile(file1, strPath)) {
                                            return false;
                                        }
                                    }
                                }
                                // An empty manifest map also counts as success.
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                });
                // The unzip and copies run on the io scheduler, and the result comes back on the
                // main thread for the dialog and toasts.
                flowable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxObserver<Boolean>() {
                            @Override
                            public void onError(Throwable e) {
                                // On error this path only closes the dialog and shows no toast of
                                // its own.
                                super.onError(e);
                                dismissProgressDialog();
                            }


                            @Override
                            public void onNext(Boolean objectResp) {
                                super.onNext(objectResp);
                                dismissProgressDialog();
                                // A false result means a missing manifest, an unzip failure, an
                                // out-of-scope path or a failed copy.
                                if (objectResp) {
                                    //解压成功
                                    if (isXBbit) {
                                        SandboxCommonHint.getInstance().cloudDownloadDialog();
                                        showToast(context.getResources().getString(R.string.mod64_archive_sync_success));
                                    } else {
                                        showToast(context.getResources().getString(R.string.archive_sync_success));
                                    }
                                    // The per-game keys are updated before the success event is
                                    // posted.
                                    KvStore.remove(gamePackageName + "_upload_share_id");
                                    KvStore.remove(gamePackageName + "_upload_share_play_time");
                                    KvStore.put(gamePackageName + "downloadSccuess", true);
                                    KvStore.remove(gamePackageName + "_accumulate");
                                    KvStore.remove(gamePackageName);
                                    EventBus.getDefault().post(new CloudFileDownSuccessEvent(strCloudArchiveUrl));
                                } else {
                                    showToast("云存档文件解压缩失败");
                                }
                            }
                        });
            } else { //单独解压
                // Unzips into the parent of localPath. For "/x/com.game/files" the target is
                // "/x/com.game" and packname1 is "com.game", both passed to
                // Mod64Utils.getNewFilePath.
                downloadPahName = localPath.substring(0, localPath.lastIndexOf("/"));
                Log.i("lxy", "downloadPahName_new --->" + downloadPahName);
                String packname1 = downloadPahName.substring(downloadPahName.lastIndexOf("/") + 1);
                downloadPahName = Mod64Utils.getNewFilePath(downloadPahName, context, packname1);
                Log.i("lxy", "downloadPahName_new --->" + downloadPahName);
                // The existence check only logs the zip size and never stops the unzip.
                File file = new File(downloadpath);
                if (file.exists()) {
                    Log.i("lxy", file.getAbsolutePath() + ":::" + file.length() + ":: 下载");
                }
                Flowable flowable = Flowable.just(downloadpath).map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String zipPath) throws Exception {
                        // Reads the downloadPahName field at run time on the io thread, not a
                        // value captured when the Flowable was built.
                        return ZipFileUtil.Companion.unzip(new File(zipPath), downloadPahName, isEncoding);
                    }
                });


                flowable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxObserver<Boolean>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                dismissProgressDialog();
                            }


                            @Override
                            public void onNext(Boolean objectResp) {
                                super.onNext(objectResp);
                                dismissProgressDialog();
                                if (objectResp) {
                                    //解压成功
                                    if (isXBbit) {
                                        SandboxCommonHint.getInstance().cloudDownloadDialog();
                                        showToast(context.getResources().getString(R.string.mod64_archive_sync_success));
                                    } else {
                                        showToast(context.getResources().getString(R.string.archive_sync_success));
                                    }
                                    // Same key updates as the manifest branch, with the
                                    // "downloadSccuess" flag written after the "_accumulate"
                                    // removal.
                                    KvStore.remove(gamePackageName + "_upload_share_id");
                                    KvStore.remove(gamePackageName + "_upload_share_play_time");
                                    KvStore.remove(gamePackageName + "_accumulate");
                                    KvStore.put(gamePackageName + "downloadSccuess", true);
                                    KvStore.remove(gamePackageName);
                                    EventBus.getDefault().post(new CloudFileDownSuccessEvent(strCloudArchiveUrl));

                                } else {
                                    // This failure toast always goes straight to ToastUtils,
                                    // whatever the context type, unlike the showToast calls
                                    // elsewhere.
                                    ToastUtils.show(context, context.getString(R.string.archive_decompress_fail));
                                }
                            }
                        });
            }

        } else {
            // Reached with an empty URL or local path. Nothing is unzipped.
            dismissProgressDialog();
            showToast("云存档文件下载失败");
        }
    }

    /**
     * Action 1 is sent when a reported download starts and action 2 once the zip is on disk.
     * Action 2 also stores the URL and a zero id in SPUtils under keys suffixed with the current
     * APPID.
     */
    public void cloudFileDownReport(int action, int type) {
        if (action == 2) {
            SPUtils.INSTANCE.putValue(context, "flag_cloud_file_save_" + CloudFileStrategy.Companion.getAPPID(), strCloudArchiveUrl);
            SPUtils.INSTANCE.putValue(context, "flag_cloud_file_save_id_" + CloudFileStrategy.Companion.getAPPID(), AppConfig.STRING_ZERO);
        }
        Map<String, Object> params = PublicParams.getPublicParams(context);
        // APPID is set in mod64Or32CloudDownload only when isReport is true.
        params.put("appId", CloudFileStrategy.Companion.getAPPID());
        params.put("action", action);
        params.put("shareArchiveId", shareArchiveId);
        params.put("type", type);
        SandboxServiceVM.INSTANCE.cloudFileDownReport(params);
    }

    /**
     * mod支持32和64位游戏云存档下载
     *
     * @param isReport          是否进行埋点
     * @param strUploadSource   应用id
     * @param type              上报类型
     * @param shareArchiveId    游戏云存档id
     */
    public void mod64Or32CloudDownload(boolean isReport, int strUploadSource, int type, long shareArchiveId, boolean isXBbit, long gameShareMemberId) {
        // These fields are set first because callbacks that run after this method returns read
        // them.
        this.isReport = isReport;
        this.type = type;
        this.shareArchiveId = shareArchiveId;
        // Stores the member id under the source plus "archive", so source 12 uses key "12archive".
        // A source of 0 skips the write.
        if (context != null && strUploadSource != 0) {
            CacheUtils.getInstance(context).put(strUploadSource + "archive", String.valueOf(gameShareMemberId));
        }
        if (isReport) {
            // APPID must be set before the start report, because cloudFileDownReport reads it.
            CloudFileStrategy.Companion.setAPPID(strUploadSource);
            cloudFileDownReport(1, type);
        }
        if (is64Bit) {
            // When not connected, nothing happens: no dialog, no toast and no download.
            boolean isConnect = ModAloneUtils.Companion.getInstance().isConnect();
            if (isConnect) {
                try {
                    if (TextUtils.isEmpty(strAppName)) {
                        showProgressDialog("下载中...");
                    } else {
                        showProgressDialog(strAppName + "下载中...");
                    }
                    Map<String, String> params = ModAloneCloudUtils.Companion.getInstance().getMapToCallDown(strLocalArchivePath, strCloudArchiveUrl, String.valueOf(isXBbit), gamePackageName);
                    ModAloneCloudUtils.Companion.getInstance().cloudDownload(params);
                } catch (RemoteException e) {
                    dismissProgressDialog();
                    showToast("云存档文件下载失败");
                    e.printStackTrace();
                } catch (JSONException e) {
                    dismissProgressDialog();
                    e.printStackTrace();
                }
            }
        } else {
            //普通包正常流程
            cloudFileDown(strCloudArchiveUrl, strLocalArchivePath, isXBbit);
        }

    }

    /**
     * 普通存档文件下载
     */
    public void mod64Or32CloudDownload() {
        // Uses all-zero defaults, so no report is sent, nothing is cached and the 64-bit success
        // hint is off.
        mod64Or32CloudDownload(false, 0, 0, 0L, false, 0L);
    }

    private void showProgressDialog(String msg) {
        // The dialog is shown directly only for a non-finishing Activity whose class name contains
        // neither listed name. The match is by substring, so any class whose name contains one of
        // them counts as excluded.
        if (context instanceof Activity && !context.getClass().getName().contains("SandboxAppStartActivity")
                && !context.getClass().getName().contains("ModDownloadInstallStartActivity")
                && !((Activity) context).isFinishing()) {
            // A destroyed Activity that is not finishing gets neither the dialog nor the event.
            if (!ActivityUtils.isDestroyed(context)) {
                FloatCommonStart.getInstance().showDialog(context, msg);

            }
        } else {
            // 通过事件通知显示进度弹窗
            EventBus.getDefault().post(new CloudFileDialogEvent(1004, msg));
        }
    }

    private void dismissProgressDialog() {
        Log.e("lxy", "cloudFileDown:dismissProgressDialog");
        // Uses the same tests as showProgressDialog except the destroyed check. A destroyed but
        // not finishing Activity still goes to FloatCommonStart.
        if (!(context instanceof Activity) || context.getClass().getName().contains("SandboxAppStartActivity")
                || context.getClass().getName().contains("ModDownloadInstallStartActivity")
                || ((Activity) context).isFinishing()) {
            Log.e("lxy", "cloudFileDown:dismissProgressDialog2");
            // 通过事件通知关闭进度弹窗
            EventBus.getDefault().post(new CloudFileDialogEvent(1005, ""));
        } else {
            Log.e("lxy", "cloudFileDown:dismissProgressDialog1");
            FloatCommonStart.getInstance().dismissProgressDialog();
        }
    }

    private void showToast(String msg) {
        // Unlike the dialog methods, this ignores isFinishing. The direct toast uses the
        // application instance, not the Activity.
        if (!(context instanceof Activity) || context.getClass().getName().contains("SandboxAppStartActivity")
                || context.getClass().getName().contains("ModDownloadInstallStartActivity")) {
            // 通过事件通知显示提示
            EventBus.getDefault().post(new CloudFileDialogEvent(1006, msg));
        } else {
            ToastUtils.show(BaseApplication.instance, msg);
        }
    }

    /**
     * 说明文件里的目录是否在这款游戏的目录中：它在沙盒里的数据目录（及上面换成的 app_jokebm/包名）、外部存储，
     * 或存档路径（localPath）所在的目录
     */
    private boolean isGameSaveDir(String strPath, String localPath) throws IOException {
        // Allowed roots are the game's sandbox path, app_jokebm/<package> under this app's data
        // dir, the game's external storage root and the parent of each "&&&&"-separated local
        // path.
        List<String> dirs = new ArrayList<>();
        if (!TextUtils.isEmpty(gamePackageName)) {
            dirs.add(PathUtils.getSandboxPath(gamePackageName));
            dirs.add(new File(context.getApplicationInfo().dataDir, "app_jokebm/" + gamePackageName).getPath());
            dirs.add(PathUtils.getExternalStorageRoot(gamePackageName));
        }
        for (String onePath : localPath.split("&&&&")) {
            if (!TextUtils.isEmpty(onePath)) {
                dirs.add(new File(Mod64Utils.getNewFilePath(onePath, context, gamePackageName)).getParent());
            }
        }
        // Canonical paths resolve ".." and symbolic links before comparing. An IOException here
        // propagates out of apply to the Rx onError.
        String target = new File(strPath).getCanonicalPath() + File.separator;
        for (String dir : dirs) {
            // The trailing separator on both sides keeps "/r/com.game2" from matching root
            // "/r/com.game", while the root itself still matches. Null roots are skipped.
            if (dir != null && target.startsWith(new File(dir).getCanonicalPath() + File.separator)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 提取用户目录路径
     */
    private String extractUserBasePath(String inputPath) {
        // Keeps "/data/user/<id>", so "/data/user/10/me" gives "/data/user/10". Any path not
        // starting that way, such as "/data/data/me", gives null and leaves manifest paths
        // unchanged.
        Pattern pattern = Pattern.compile("^(/data/user/[^/]+)");
        Matcher matcher = pattern.matcher(inputPath);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * 替换用户目录部分
     */
    private String replaceUserDirectory(String originalPath, String baseUserDir) {
        // The user segment must be followed by "/", so a bare "/data/user/0" is returned
        // unchanged.
        Pattern pattern = Pattern.compile("^(/data/user/)([^/]+)/");
        Matcher matcher = pattern.matcher(originalPath);
        if (matcher.find()) {
            // Keeps everything from the slash after the user id. With base "/data/user/10",
            // "/data/user/0/a/b" becomes "/data/user/10/a/b".
            int replaceEnd = matcher.end() - 1;
            return baseUserDir + originalPath.substring(replaceEnd);
        }
        return originalPath;
    }


}
