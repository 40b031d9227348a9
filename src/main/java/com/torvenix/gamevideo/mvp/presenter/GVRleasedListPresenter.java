/*
 * Presenter for the follow list and the released-videos list, plus like toggling and play-time
 * reporting, all through GVReleasedModel. Requests run on a new thread and results reach the view
 * on the main thread. Each list call handles failure differently: the follow list shows null on
 * any failure, while the released list forwards whatever data a non-null reply holds. The context
 * field is used only to build base params for play-time reports.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVFollowBean;
import com.torvenix.gamevideo.bean.GVReleasedBean;
import com.torvenix.gamevideo.mvp.contract.GVMyReleasedContract;
import com.torvenix.gamevideo.mvp.model.GVReleasedModel;
import com.torvenix.gamevideo.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Constructor order does not matter; all three fields are set before any request can start.
 */
public class GVRleasedListPresenter implements GVMyReleasedContract.Presenter {
    public GVMyReleasedContract.View view;
    public GVMyReleasedContract.Model model;
    public Context context;

    public GVRleasedListPresenter(Context context, GVMyReleasedContract.View view) {
        this.view = view;
        this.model = new GVReleasedModel();
        this.context = context;
    }

    /**
     * Only a reply with state "1" passes its data; a null reply or any other state sends null to
     * the view.
     */
    @Override
    public void getFollowList(Map<String, String> params) {
        model.getFollowList(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVFollowBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVFollowBean>> value) {
                        if (value != null && value.getState().equals(String.valueOf(1))) {
                            view.showFollowList(value.getData());
                        } else {
                            view.showFollowList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are treated like a failed reply.
                        view.showFollowList(null);
                    }
                });
    }

    /**
     * Unlike getFollowList, any non-null reply forwards its data whatever the state; a null reply
     * gives the view no call.
     */
    @Override
    public void getReleasedList(Map<String, String> params) {
        model.getReleasedList(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVReleasedBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVReleasedBean>> value) {
                        if (value != null && value.getState().equals(String.valueOf(1))) {
                            view.showReleasedList(value.getData());
                        } else if (value != null) {
                            view.showReleasedList(value.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view as a null list.
                        view.showReleasedList(null);
                    }
                });
    }

    /**
     * The whole reply goes to onActionResult without a state check, so the view decides success; a
     * null reply produces no call, while an error produces onActionResult(null).
     */
    @Override
    public void alterLike(Map<String, String> params) {
        model.alterLike(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject value) {
                        if (value != null) {
                            view.onActionResult(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onActionResult(null);
                    }
                });
    }

    /**
     * Same report as the home presenter: base params plus video_id and seconds watched as text;
     * the outcome is ignored.
     */
    @Override
    public void updatePlayTime(int videoId, long playCount) {
        Map<String,String> params = GVHttpUtils.getBaseParams(context);
        params.put("video_id", String.valueOf(videoId));
        params.put("video_second_watched", String.valueOf(playCount));

        model.videoPlayTime(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

}
