/*
 * Declares the upload-and-publish flow for a video. The Model fetches upload info for a channel
 * name and sends publish or draft maps with Object values. The Persenter builds those requests,
 * and the View shows the upload info and the release result.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVUploadInfo;
import com.torvenix.pellanix.forum.bean.DataObject;

import io.reactivex.Flowable;

import java.util.Map;

public class GVVideoReleaseContract {

    public interface Model {

        /**
         * This response is wrapped in the forum DataObject envelope, not in GVDataObject like the
         * other two.
         */
        Flowable<DataObject<GVUploadInfo>> getUploadInfo(String channelName);

        Flowable<GVDataObject> publishVideo(Map<String, Object> params);

        Flowable<GVDataObject> saveDraft(Map<String, Object> params);
    }

    public interface View {

        void showUploadInfo(GVUploadInfo gvUploadInfo);

        void showReleaseResult(GVDataObject gvDataObject);
    }

    public interface Persenter {

        void uploadVideo(Map<String, Object> params);

        void submitVideo(String draft_id, String videoId, String title, String vtype, String gameId, String des, int is_publish, int is_exam, long gamePlayTime);

        void resetForm();
    }
}
