/*
 * Presenter for reporting a video: it loads the list of report reasons and submits a report
 * through a VideoReportingModel it builds itself, then hands each result to the view. Both calls
 * run the request on a new thread and deliver the result on the Android main thread, so the view's
 * show methods run on the UI thread. A response counts as successful only when its state is "1".
 * Any other state, a null response or an error gives the view null, with a toast for network
 * errors and for rejected reports.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVReportShareBean;
import com.torvenix.gamevideo.mvp.contract.VideoReportingContract;
import com.torvenix.gamevideo.mvp.model.VideoReportingModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class VideoReportingPresenter implements VideoReportingContract.Presenter {

    public VideoReportingContract.View view;

    public VideoReportingContract.Model model;

    public Context context;

    /**
     * The model is created here rather than passed in, so every presenter uses a
     * VideoReportingModel unless the public field is reassigned later.
     */
    public VideoReportingPresenter(Context context, VideoReportingContract.View view) {
        this.view  = view;
        model = new VideoReportingModel();
        this.context = context;
    }

    @Override
    public void reason() {
        // The request runs on a fresh thread and the result is observed on the main thread, so the
        // subscriber below may touch the view directly.
        model.reason()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVReportShareBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVReportShareBean>> listGVDataObject) {
                        // The null check comes first because getState is called on the response; a
                        // state of "1" forwards getData as it is, which may itself be null.
                        if (listGVDataObject != null && listGVDataObject.getState().equals(String.valueOf(1))) {
                            List<GVReportShareBean> dataObject = listGVDataObject.getData();
                            view.showReportReasons(dataObject);
                        } else {
                            // Unlike submitReport, a state other than "1" here shows no toast; the
                            // view only receives null.
                            view.showReportReasons(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showReportReasons(null);
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void submitReport(String videoId, String content, String dictionaryId, String state) {
        // The request starts from the map holding token, platform_id, statistics_no and imei, so
        // the four report keys added below never overwrite those entries.
        Map<String, String> params = GVHttpUtils.getParamsWithToken(context);
        params.put("video_id", videoId);
        params.put("content", content);
        params.put("dictionary_id", dictionaryId);
        params.put("state", state);
        model.addReport(params).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        // A null response is swapped for an empty GVDataObject so the state check
                        // and the message toast below run on an object instead of a null
                        // reference.
                        if (null == gvDataObject) {
                            gvDataObject = new GVDataObject();
                        }
                        // On success the view gets the response object itself; otherwise it gets
                        // null and the server's message is shown as a toast.
                        if (gvDataObject.getState().equals(String.valueOf(1))) {
                            view.showReportResult(gvDataObject);
                        } else {
                            view.showReportResult(null);
                            BMToast.show(context, gvDataObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // As in reason(), the view gets null on a network error so it can leave
                        // its waiting state; the generic network error toast follows.
                        view.showReportResult(null);
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });
    }
}
