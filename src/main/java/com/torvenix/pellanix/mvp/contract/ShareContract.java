package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.torvenix.pellanix.data.appshare.AppShareInfo;
import com.torvenix.pellanix.data.appshare.AppShareResult;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;

import java.util.List;

/**
 * 分享应用：上传信息、发布与更新
 */
public interface ShareContract {

    interface ShareView {
        /** The reply of a new share or of an update; isRequestSuccess() is false when it failed. */
        void onShareResult(AppShareResult result);

        /** Where the APK and the screenshots go (the OSS buckets and paths). */
        void onUploadInfo(UploadInfo uploadInfo);
    }

    interface SharePresenter {
        void getUploadInfo(long userId, String systemModule);

        /** Publishes the draft row once its APK and screenshots are uploaded; sourceTag names the sharer. */
        void shareApp(Context context, String sourceTag, com.pellanix.greendaolib.bean.AppShareInfo info);

        /** Sends the edited texts and screenshots of a published share; removedIds are the screenshots taken off. */
        void updateShareApp(Context context, AppShareInfo info, List<String> removedIds);
    }
}
