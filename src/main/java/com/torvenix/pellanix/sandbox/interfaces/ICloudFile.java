package com.torvenix.pellanix.sandbox.interfaces;

import android.content.Context;


import nullability.NonNull2;
import nullability.Nullable2;

    1, 9, 0}, k = 1, d1 = {"\0<\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0013\bf\u0018\u00002\u00020\u0001J=\u0010\u000b\u001a\u00020\n2\b\u0010\u0003\u001a\u0004\u0018\u00010\u00022\u0006\u0010\u0005\u001a\u00020\u00042\b\u0010\u0006\u001a\u0004\u0018\u00010\u00022\b\u0010\u0007\u001a\u0004\u0018\u00010\u00022\u0006\u0010\t\u001a\u00020\bH&\u00a2\u0006\u0004\b\u000b\u0010\fJ\u000f\u0010\u000e\u001a\u00020\rH&\u00a2\u0006\u0004\b\u000e\u0010\u000fJ?\u0010\u0018\u001a\u00020\n2\u0006\u0010\u0010\u001a\u00020\b2\u0006\u0010\u0011\u001a\u00020\r2\u0006\u0010\u0013\u001a\u00020\u00122\u0006\u0010\u0014\u001a\u00020\u00022\u0006\u0010\u0015\u001a\u00020\r2\u0006\u0010\u0017\u001a\u00020\u0016H&\u00a2\u0006\u0004\b\u0018\u0010\u0019JG\u0010\u0018\u001a\u00020\n2\u0006\u0010\u0010\u001a\u00020\b2\u0006\u0010\u0011\u001a\u00020\r2\u0006\u0010\u0013\u001a\u00020\u00122\u0006\u0010\u0014\u001a\u00020\u00022\u0006\u0010\u0015\u001a\u00020\r2\u0006\u0010\u001a\u001a\u00020\b2\u0006\u0010\u0017\u001a\u00020\u0016H&\u00a2\u0006\u0004\b\u0018\u0010\u001bJ\u001f\u0010\u001d\u001a\u00020\n2\u0006\u0010\u0006\u001a\u00020\u00022\u0006\u0010\u001c\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u001d\u0010\u001eJ7\u0010!\u001a\u00020\n2\u0006\u0010\u001f\u001a\u00020\b2\u0006\u0010\u0011\u001a\u00020\r2\u0006\u0010\u0013\u001a\u00020\u00122\u0006\u0010\u0014\u001a\u00020\u00022\u0006\u0010 \u001a\u00020\u0012H&\u00a2\u0006\u0004\b!\u0010\"J'\u0010%\u001a\u00020\n2\u0006\u0010#\u001a\u00020\b2\u0006\u0010$\u001a\u00020\u00022\u0006\u0010\u0017\u001a\u00020\u0016H&\u00a2\u0006\u0004\b%\u0010&J\u000f\u0010'\u001a\u00020\nH&\u00a2\u0006\u0004\b'\u0010(\u00f8\u0001\0\u0082\u0002\u0006\n\u0004\b!0\u0001\u00a8\u0006)\u00c0\u0006\u0001"}, d2 = {
    "Lcom/torvenix/pellanix/sandbox/interfaces/ICloudFile;", "", "", "packageName", "Landroid/content/Context;", "context", "strLocalArchivePath", "strAppName", "", "appId", "Lkotlin/d2;", "initData", "(Ljava/lang/String;Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;J)V", "", "isLocalFileExit", "()Z", "fileId", "isReport", "", "repoetType", "cloudArchiveUrl", "isCloudFileIsUpdata", "Lcom/torvenix/pellanix/sandbox/interfaces/CloudFileDownDialogListener;", "listener", "downCloudFile", "(JZILjava/lang/String;ZLcom/torvenix/pellanix/sandbox/interfaces/CloudFileDownDialogListener;)V", "shareCloudId", "(JZILjava/lang/String;ZJLcom/torvenix/pellanix/sandbox/interfaces/CloudFileDownDialogListener;)V", "cloudArchivePath", "downCloudFileNoDialog", "(Ljava/lang/String;Ljava/lang/String;)V", "id", "archiveId", "downCloudFileNoDialogReport", "(JZILjava/lang/String;I)V", "coverId", "coverName", "uploadCloudFile", "(JLjava/lang/String;Lcom/torvenix/pellanix/sandbox/interfaces/CloudFileDownDialogListener;)V", "rePortDownSuccess", "()V", "modManager_release"})
public interface ICloudFile {
    void downCloudFile(long fileId, boolean isReport, int repoetType, @NonNull2 String cloudArchiveUrl, boolean isCloudFileIsUpdata, @NonNull2 CloudFileDownDialogListener listener);

    void downCloudFile(long fileId, boolean isReport, int repoetType, @NonNull2 String cloudArchiveUrl, boolean isCloudFileIsUpdata, long shareCloudId, @NonNull2 CloudFileDownDialogListener listener);

    void downCloudFileNoDialog(@NonNull2 String strLocalArchivePath, @NonNull2 String cloudArchivePath);

    void downCloudFileNoDialogReport(long id, boolean isReport, int repoetType, @NonNull2 String cloudArchiveUrl, int archiveId);

    void initData(@Nullable2 String packageName, @NonNull2 Context context, @Nullable2 String strLocalArchivePath, @Nullable2 String strAppName, long appId);

    boolean isLocalFileExit();

    void rePortDownSuccess();

    void uploadCloudFile(long coverId, @NonNull2 String coverName, @NonNull2 CloudFileDownDialogListener listener);
}
