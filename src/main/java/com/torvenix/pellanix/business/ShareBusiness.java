package com.torvenix.pellanix.business;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage;
import com.torvenix.pellanix.appcenter.data.event.UploadFailEvent;
import com.torvenix.pellanix.basecommons.utils.Md5Utils;
import com.torvenix.pellanix.data.appshare.AppShareInfo;
import com.torvenix.pellanix.data.model.appinfo.FileUpload;
import com.torvenix.pellanix.appcenter.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 分享应用的上传：APK、图标和截图传到 OSS。进度以 UploadMessage 发出，每次结束（1 上传中、2 上传失败、3 上传成功）
 * 以 AppShareInfo 发出；草稿行（包名 + 用户）记下上传的状态和对象名。
 */
public class ShareBusiness {

    private static volatile ShareBusiness instance;

    private final Map<String, OSSAsyncTask<PutObjectResult>> apkTasks = Collections.synchronizedMap(new HashMap<>());
    /** The screenshot keys of the current batch, in upload order. */
    private final List<String> uploadedImgKeys = new ArrayList<>();

    public static ShareBusiness getInstance() {
        if (instance == null) {
            synchronized (ShareBusiness.class) {
                if (instance == null) instance = new ShareBusiness();
            }
        }
        return instance;
    }

    private static AppShareInfoDao dao() {
        return SyvimexDBManager.getInstance().getDaoSession().getAppShareInfoDao();
    }

    private static com.pellanix.greendaolib.bean.AppShareInfo findRow(String packageName) {
        return dao().queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                AppShareInfoDao.Properties.UserId.eq(UserManager.getInstance().userId)).unique();
    }

    /** Starts a new screenshot batch. */
    public void reset() {
        uploadedImgKeys.clear();
    }

    /** Uploads the APK under objectKey, keeping (or creating) the draft row of its package. */
    public void uploadApk(Context context, String bucket, String objectKey, OSS ossClient, ApkListBean apkInfo,
                          String introduction, String features) {
        long userId = UserManager.getInstance().userId;
        String identification = Md5Utils.md5(apkInfo.getPackageName() + apkInfo.getAppVersionCode() + apkInfo.getAppSize() + userId);
        com.pellanix.greendaolib.bean.AppShareInfo row = findRow(apkInfo.getPackageName());
        boolean isNew = row == null;
        if (isNew) {
            row = new com.pellanix.greendaolib.bean.AppShareInfo();
            row.setUserId(userId);
            row.setPackageName(apkInfo.getPackageName());
            row.setImgUploadOver(true);
        }
        row.setName(apkInfo.getName());
        row.setSize(apkInfo.getAppSize());
        row.setUpdatePackageVersion(apkInfo.getAppVersion());
        row.setUpdatePackageVersionCode(String.valueOf(apkInfo.getAppVersionCode()));
        row.setIdentification(identification);
        row.setApkBucket(bucket);
        row.setApkObjectKey(objectKey);
        row.setApkUploadOver(false);
        row.setStatus(1);
        row.setUploadTime(System.currentTimeMillis());
        row.setIntroduction(introduction);
        row.setFeatures(features);
        if (isNew) dao().insert(row); else dao().update(row);

        final String packageName = apkInfo.getPackageName();
        final long size = apkInfo.getAppSize();
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, apkInfo.getPath());
        request.setProgressCallback((req, currentSize, totalSize) -> {
            UploadMessage message = new UploadMessage();
            message.setPackageName(packageName);
            message.setIdentification(identification);
            message.setObjectKey(objectKey);
            message.setStatus(1);
            message.setCurrentSize(currentSize);
            message.setProgress(totalSize <= 0 ? 0 : (int) (currentSize * 100 / totalSize));
            EventBus.getDefault().post(message);
        });
        OSSAsyncTask<PutObjectResult> task = ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                apkTasks.remove(packageName);
                finishApk(packageName, size, true);
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                apkTasks.remove(packageName);
                // A cancelled task (stopUpload, cancelUpload) has already reported its state.
                if (clientException != null && clientException.isCanceledException()) return;
                finishApk(packageName, size, false);
                EventBus.getDefault().post(new UploadFailEvent());
            }
        });
        apkTasks.put(packageName, task);
    }

    private void finishApk(String packageName, long size, boolean uploaded) {
        com.pellanix.greendaolib.bean.AppShareInfo row = findRow(packageName);
        boolean imgOver = true;
        if (row != null) {
            row.setApkUploadOver(uploaded);
            row.setStatus(uploaded ? 3 : 2);
            dao().update(row);
            imgOver = row.getImgUploadOver();
        }
        AppShareInfo event = new AppShareInfo();
        event.setPackageName(packageName);
        event.setSize((int) size);
        event.setStatus(uploaded ? 3 : 2);
        event.setApkUploadOver(uploaded);
        event.setImgUploadOver(imgOver);
        EventBus.getDefault().post(event);
    }

    /** Pauses the APK upload of a package: the draft row stays, marked failed, so it can be resumed. */
    public void stopUpload(String packageName) {
        OSSAsyncTask<PutObjectResult> task = apkTasks.remove(packageName);
        if (task != null) task.cancel();
        com.pellanix.greendaolib.bean.AppShareInfo row = findRow(packageName);
        if (row != null) {
            row.setStatus(2);
            dao().update(row);
        }
        AppShareInfo event = new AppShareInfo();
        event.setPackageName(packageName);
        event.setStatus(2);
        EventBus.getDefault().post(event);
    }

    /** Drops the upload of a package the user closed; sign is the screen's source, as the caller got it. */
    public void cancelUpload(String packageName, String sign) {
        OSSAsyncTask<PutObjectResult> task = apkTasks.remove(packageName);
        if (task != null) task.cancel();
        com.pellanix.greendaolib.bean.AppShareInfo row = findRow(packageName);
        if (row != null) dao().delete(row);
    }

    /** Uploads the app icon (PNG) and keeps its object key on the draft row. */
    public void uploadIcon(String bucket, String uploadPath, OSS ossClient, Drawable icon, String packageName) {
        String key = uploadPath + "/" + Md5Utils.md5(packageName + UserManager.getInstance().userId) + ".png";
        ossClient.asyncPutObject(new PutObjectRequest(bucket, key, ImageUtils.iconToBytes(icon)),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                        com.pellanix.greendaolib.bean.AppShareInfo row = findRow(packageName);
                        if (row != null) {
                            row.setUploadImgIcon(key);
                            dao().update(row);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                    }
                });
    }

    /**
     * Uploads the screenshots one after another, from paths[index] (current). When the last is up,
     * a new share (empty status) keeps the keys on its draft row; either way the keys go out with the
     * finished AppShareInfo.
     */
    public void uploadImages(Context context, String bucket, String uploadPath, OSS ossClient, List<String> paths,
                             String current, int index, FileUpload fileUpload, String packageName, String status) {
        String name = new File(current).getName();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
        String key = uploadPath + "/" + UUID.randomUUID() + extension;
        ossClient.asyncPutObject(new PutObjectRequest(bucket, key, current),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                        uploadedImgKeys.add(key);
                        fileUpload.setIndex(index);
                        fileUpload.setLocalUrl(current);
                        fileUpload.setReqResult(true);
                        if (index + 1 < paths.size()) {
                            uploadImages(context, bucket, uploadPath, ossClient, paths, paths.get(index + 1), index + 1,
                                    fileUpload, packageName, status);
                            return;
                        }
                        List<String> keys = new ArrayList<>(uploadedImgKeys);
                        boolean apkOver = true;
                        if (TextUtils.isEmpty(status)) {
                            com.pellanix.greendaolib.bean.AppShareInfo row = findRow(packageName);
                            if (row != null) {
                                row.setUploadImgKeys(keys);
                                row.setImgUploadOver(true);
                                dao().update(row);
                                apkOver = row.getApkUploadOver();
                            }
                        }
                        AppShareInfo event = new AppShareInfo();
                        event.setPackageName(packageName);
                        event.setStatus(3);
                        event.setApkUploadOver(apkOver);
                        event.setImgUploadOver(true);
                        event.setUploadImgKeys(keys);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                        fileUpload.setIndex(index);
                        fileUpload.setReqResult(false);
                        EventBus.getDefault().post(new UploadFailEvent());
                    }
                });
    }
}
