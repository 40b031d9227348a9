/*
 * Declares video reporting. The Model submits a report map and fetches the list of report reasons,
 * and the Presenter builds a report from four strings.
 */
package com.torvenix.gamevideo.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVReportShareBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface VideoReportingContract {
    /**
     * Members of an interface are implicitly public and static, so these nested types need no
     * modifiers.
     */
    interface Model {
        Flowable<GVDataObject> addReport(Map<String, String> params);

        Flowable<GVDataObject<List<GVReportShareBean>>> reason();
    }

    interface View {
        void showReportResult(GVDataObject gvDataObject);

        void showReportReasons(List<GVReportShareBean> data);
    }

    interface Presenter {
        void submitReport(String videoId, String reportReason, String description, String otherGame);

        void reason();
    }
}
