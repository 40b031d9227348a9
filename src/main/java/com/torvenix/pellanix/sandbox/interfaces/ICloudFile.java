/*
 * Declares cloud archive operations: setup through initData, downloads with or without a dialog
 * and with optional reporting, an upload, a check that the local file exists, and a success
 * report. Several methods take a CloudFileDownDialogListener, whose only method reports success.
 * The interface itself fixes no call order.
 */
package com.torvenix.pellanix.sandbox.interfaces;

import android.content.Context;


import nullability.NonNull2;
import nullability.Nullable2;

public interface ICloudFile {
    void downCloudFile(long fileId, boolean isReport, int repoetType, @NonNull2 String cloudArchiveUrl, boolean isCloudFileIsUpdata, @NonNull2 CloudFileDownDialogListener listener);

    /**
     * Same as the overload above, plus a shareCloudId.
     */
    void downCloudFile(long fileId, boolean isReport, int repoetType, @NonNull2 String cloudArchiveUrl, boolean isCloudFileIsUpdata, long shareCloudId, @NonNull2 CloudFileDownDialogListener listener);

    void downCloudFileNoDialog(@NonNull2 String strLocalArchivePath, @NonNull2 String cloudArchivePath);

    void downCloudFileNoDialogReport(long id, boolean isReport, int repoetType, @NonNull2 String cloudArchiveUrl, int archiveId);

    void initData(@Nullable2 String packageName, @NonNull2 Context context, @Nullable2 String strLocalArchivePath, @Nullable2 String strAppName, long appId);

    boolean isLocalFileExit();

    void rePortDownSuccess();

    void uploadCloudFile(long coverId, @NonNull2 String coverName, @NonNull2 CloudFileDownDialogListener listener);
}
