/*
 * Completes the upload that CloudUploadSubscriber.onNext started. On failure it reports the same
 * result keys the subscriber uses for upstream errors. On success it gathers the subscriber's
 * metadata, the service's current entity and a checksum of the uploaded zip into a parameter map,
 * and sends it with FloatCommonStart.httpUpdateCloudInfo, whose answer goes to the service's
 * resultListener. It reads subscriber fields and service state directly, so entityTemp and zipPath
 * must still describe this upload when the callback runs.
 */
package com.fennonor.aidl;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import cloud.CloudManager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.download.utils.SPUtils;
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart;

import java.util.Map;
import java.util.Objects;

public class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    private final CloudUploadSubscriber subscriber;
    private final String coverArchiveName;

    public OssUploadCallback(CloudUploadSubscriber cloudUploadSubscriber, String coverArchiveName) {
        this.subscriber = cloudUploadSubscriber;
        this.coverArchiveName = coverArchiveName;
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        Log.i("upload", "阿里云上传中-失败");
        if (subscriber.type == 2) {
            // requireNonNull throws if CloudManager has no instance, and in that case no result is
            // sent.
            Objects.requireNonNull(CloudManager.getInstance());
            subscriber.service.resultBack("autoBackupCloudResult", "");
        } else {
            Objects.requireNonNull(CloudManager.getInstance());
            subscriber.service.resultBack("cloudresult", "0");
        }
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        Log.i("upload", "阿里云上传中-成功");
        Map<String, String> maps = PublicParams.create(subscriber.service);
        maps.put("appId", subscriber.service.entityTemp.getAppId());
        maps.put("packageName", subscriber.service.entityTemp.getPackagName());
        maps.put("playTime", subscriber.playTime);
        maps.put("title", subscriber.title);
        maps.put("description", subscriber.description);
        maps.put("archiveShareScreenshotsUrl", subscriber.screenshotsUrl);
        maps.put("shareArchiveFlag", subscriber.shareArchiveFlag);
        maps.put("type", String.valueOf(subscriber.type));
        Pair<String, String> versionPair = subscriber.service.getVersionInfo(subscriber.versionTag);
        // Without version info the three version keys are left out. version and versionName both
        // get the first element and versionCode gets the second.
        if (versionPair != null) {
            maps.put("version", versionPair.first);
            maps.put("versionName", versionPair.first);
            maps.put("versionCode", versionPair.second);
        }
        // When both an id and an archive name are present, the id joins the request, and a per-id
        // saved path equal to the newly built cloud path is cleared. For example, id "7" checks
        // key flag_cloud_file_save_7.
        if (!TextUtils.isEmpty(subscriber.id) && !TextUtils.isEmpty(subscriber.archiveName)) {
            maps.put("id", subscriber.id);
            if (TextUtils.equals((String) SPUtils.INSTANCE.getValue(subscriber.service.getApplication(), "flag_cloud_file_save_" + subscriber.id, ""), subscriber.service.entityTemp.getCloudArchivePath() + "/" + coverArchiveName)) {
                SPUtils.INSTANCE.putValue(subscriber.service.getApplication(), "flag_cloud_file_save_" + subscriber.id, "");
            }
        }
        // The path is cloudArchivePath, a slash, and the same name that ends the uploaded object's
        // key.
        maps.put("cloudArchivePath", subscriber.service.entityTemp.getCloudArchivePath() + "/" + coverArchiveName);
        //更新后改变绑定文件名称
        subscriber.service.entityTemp.setCloudArchiveUrl(subscriber.service.entityTemp.getCloudArchivePath() + "/" + coverArchiveName);
        // If the checksum throws, the request is still sent, just without identification.
        try {
            maps.put("identification", BinaryUtil.calculateMd5Str(subscriber.service.zipPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the entity's URL has been updated, so the entity sent along already points to
        // the new path.
        FloatCommonStart.getInstance().httpUpdateCloudInfo(subscriber.service.resultListener, maps, subscriber.service.entityTemp);
    }
}
