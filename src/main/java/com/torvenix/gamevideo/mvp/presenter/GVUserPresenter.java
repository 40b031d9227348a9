/*
 * Forwards follow changes and user data requests to the model and reports the results to the view.
 * Both methods take a ready parameter map from the caller, run on a new thread and deliver on the
 * main thread.
 */
package com.torvenix.gamevideo.mvp.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVUserBean;
import com.torvenix.gamevideo.mvp.contract.GVUserContract;
import com.torvenix.gamevideo.mvp.model.GVUserModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GVUserPresenter implements GVUserContract.Presenter {
    public GVUserContract.View view;
    public GVUserContract.Model model;

    public GVUserPresenter(GVUserContract.View view) {
        this.view = view;
        model = new GVUserModel();
    }

    @Override
    public void alterAttention(Map<String, String> map) {
        // Every non-null response goes to the view whatever its state, so the view must read the
        // state itself. A null response produces no view call, while an error gives the view null.
        model.alterAttention(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<GVDataObject>() {
            @Override
            public void onNext(GVDataObject gvDataObject) {
                if (gvDataObject != null) {
                    view.onAttentionResult(gvDataObject);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onAttentionResult(null);
            }
        });
    }

    @Override
    public void getUserData(Map<String, String> map) {
        model.getUserData(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<GVDataObject<GVUserBean>>() {
            @Override
            public void onNext(GVDataObject<GVUserBean> gvUserBeanGVDataObject) {
                // A null response and a failing state both end as showUserData(null), the same as
                // an error, so the view cannot tell these cases apart.
                boolean hasData = gvUserBeanGVDataObject != null;
                if (hasData && gvUserBeanGVDataObject.getState().equals(String.valueOf(1))) {
                    view.showUserData(gvUserBeanGVDataObject.getData());
                } else {
                    view.showUserData(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showUserData(null);
            }
        });
    }
}
