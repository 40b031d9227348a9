/*
 * Implements the release Model. Upload info is fetched by channel name, while publishing and draft
 * saving pass an Object-valued map to GameVideoModule, and each Flowable is returned unchanged.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVUploadInfo;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVVideoReleaseContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GVVideoReleaseModel implements GVVideoReleaseContract.Model {

    @Override
    public Flowable<DataObject<GVUploadInfo>> getUploadInfo(String channelName) {
        return GameVideoModule.getInstance().getUploadInfo(channelName);
    }

    @Override
    public Flowable<GVDataObject> publishVideo(Map<String, Object> params) {
        // publishVideo maps to videoRelese and saveDraft to voidRestartRelease, so the module
        // names differ from the contract names.
        return GameVideoModule.getInstance().videoRelese(params);
    }

    @Override
    public Flowable<GVDataObject> saveDraft(Map<String, Object> params) {
        return GameVideoModule.getInstance().voidRestartRelease(params);
    }
}
