/*
 * Presenter for a fans list that also changes follow status. It forwards a caller-built parameter
 * map to GVFansModel on a new thread and hands each reply to the view on the main thread. Any
 * non-null list reply gives its data to showFansList whether or not the state is "1", a null reply
 * calls nothing, and errors pass null to the view.
 */
package com.torvenix.gamevideo.mvp.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVFansBean;
import com.torvenix.gamevideo.mvp.contract.GVMyFansContract;
import com.torvenix.gamevideo.mvp.model.GVFansModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVFansPresenter implements GVMyFansContract.Presenter {
    public GVMyFansContract.View view;
    public GVMyFansContract.Model model;

    /**
     * Needs no Context: this presenter shows no toasts and the caller builds every parameter map.
     */
    public GVFansPresenter(GVMyFansContract.View view) {
        this.view = view;
        this.model = new GVFansModel();
    }

    @Override
    public void getFansBeanList(Map<String, String> map) {
        model.getFansBeanList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVFansBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVFansBean>> object) {
                        if (object != null && object.getState().equals(String.valueOf(1))) {
                            view.showFansList(object.getData());
                        } else if (object != null) {
                            view.showFansList(object.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFansList(null);
                    }
                });
    }

    @Override
    public void alterAttention(Map<String, String> map) {
        model.alterAttention(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject object) {
                        // A null attention reply skips the view entirely, while an error passes
                        // null to onAttentionResult.
                        if (object != null) {
                            view.onAttentionResult(object);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onAttentionResult(null);
                    }
                });
    }
}
