/*
 * Waits for the earlier reactive step that prepares the archive, then uploads the file at
 * service.zipPath to object storage, or reports failure to the host service if that step errors.
 * The constructor captures everything the later stages need: bucket, path and credentials in info,
 * the naming inputs, and the metadata that OssUploadCallback sends with the cloud-info update.
 * UploadCredentialProvider and OssUploadCallback read these fields back through this instance
 * while the upload runs.
 */
package com.fennonor.aidl;

import android.util.Log;

import cloud.CloudManager;

import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.torvenix.pellanix.sandbox.utils.ArchiveCloudUtil;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;
import java.util.Objects;

import common.RxObserver;

public class CloudUploadSubscriber extends RxObserver<Boolean> {
    final PluginModifierService service;
    final GVUploadInfo info;
    final String archiveName;
    final String versionTag;
    final String playTime;
    final String title, description, screenshotsUrl, shareArchiveFlag;
    final int type;
    final String id;

    public CloudUploadSubscriber(PluginModifierService service, GVUploadInfo info, String archiveName, String versionTag, String playTime, String title, String description, String screenshotsUrl, String shareArchiveFlag, int type, String id) {
        this.service = service;
        this.info = info;
        this.archiveName = archiveName;
        this.versionTag = versionTag;
        this.playTime = playTime;
        this.title = title;
        this.description = description;
        this.screenshotsUrl = screenshotsUrl;
        this.shareArchiveFlag = shareArchiveFlag;
        this.type = type;
        this.id = id;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Log.i("upload", "阿里云上传中-失败1");
        // Type 2 reports to "autoBackupCloudResult" with an empty value, and any other type
        // reports to "cloudresult" with "0". OssUploadCallback.onFailure uses the same mapping.
        if (type == 2) {
            Objects.requireNonNull(CloudManager.getInstance());
            service.resultBack("autoBackupCloudResult", "");
        } else {
            Objects.requireNonNull(CloudManager.getInstance());
            service.resultBack("cloudresult", "0");
        }
    }

    @Override
    public void onNext(Boolean zipped) {
        super.onNext(zipped);
        // The provider reads info through this subscriber each time the client asks for a token.
        UploadCredentialProvider credentialProvider = new UploadCredentialProvider(this);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(3); // 失败后最大重试次数
        // The same name goes to OssUploadCallback, so the recorded cloud path ends with the
        // uploaded object's name.
        String coverArchiveName = ArchiveCloudUtil.INSTANCE.getCoverArchiveName(archiveName, versionTag);
        // The new client is stored on the service and replaces any earlier one.
        service.oss = new OSSClient(service.getApplicationContext(), "https://oss-cn-shenzhen.aliyuncs.com", credentialProvider, conf);
        Log.i("upload", "阿里云上传中");
        PutObjectRequest put = new PutObjectRequest(info.getGameArchiveBucket(), info.getGameArchiveUploadPath() + File.separator + coverArchiveName, service.zipPath);
        service.oss.asyncPutObject(put, new OssUploadCallback(this, coverArchiveName));
    }
}
