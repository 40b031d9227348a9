/*
 * Presenter for the game video home feed: it loads the video list into the view and runs a second
 * request whose outcome goes to a caller's HttpBack. Both requests run on the io scheduler and
 * report on the main thread. A reply counts as success only when its state equals "1"; for the
 * feed the data must also be non-null, and otherwise the view gets null so it can show an empty or
 * failed state.
 */
package com.torvenix.gamevideo.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.interfaces.HttpBack;
import com.torvenix.gamevideo.mvp.contract.GVGameVideoContract;
import com.torvenix.gamevideo.mvp.model.GVGameVideoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 游戏小视频的Persenter
 */

public class GVGameVideoPresenter implements GVGameVideoContract.Presenter {
    public GVGameVideoContract.View view;

    public GVGameVideoContract.Model model;

    /**
     * Used for the network_err string and for showing the toast.
     */
    public Context context;

    public GVGameVideoPresenter(Context context, GVGameVideoContract.View view) {
        this.view = view;
        this.context = context;
        model = new GVGameVideoModel();
    }

    @Override
    public void loadVideoList(Map<String, String> params, HttpBack httpBack) {
        // Sends the caller's params through model.alterLike and, on success, hands the whole reply
        // object to httpBack.
        model.alterLike(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject object) {
                        if(object!=null&&object.getState().equals(String.valueOf(1))){
                            httpBack.onSuccess(object);
                        }else {
                            // Any reply whose state is not "1" goes to fail with its server
                            // message.
                            httpBack.fail(object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A toast appears only when no network is available. Every error is
                        // passed to httpBack.
                        if(!BmNetWorkUtils.isNetworkAvailable()){
                            BMToast.show(context, context.getString(R.string.network_err));
                        }
                        // fail gets the throwable's message, which can be null for exceptions
                        // created without one.
                        httpBack.fail(e.getMessage());
                    }
                });

    }

    @Override
    public void appVideoList(Map<String, String> params) {
        model.appVideoList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GameVideoHomeBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GameVideoHomeBean>> object) {
                        // A null reply, null data or a state other than "1" all lead to
                        // showVideoList(null), so the view has a single failure signal.
                        if(object!=null&&object.getData()!=null&&object.getState().equals(String.valueOf(1))){
                            view.showVideoList(object.getData());
                        }else {
                            view.showVideoList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors give the same null to the view, with no toast.
                        view.showVideoList(null);
                    }
                });
    }
}
