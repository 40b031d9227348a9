/*
 * Loads the current user's audit list: the caller's params go to GVMyAuditModel on a new thread
 * and the data is handed to the view on the main thread.
 */
package com.torvenix.gamevideo.mvp.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVAuditBean;
import com.torvenix.gamevideo.mvp.contract.GVMyAuditContract;
import com.torvenix.gamevideo.mvp.model.GVMyAuditModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVMyAuditPresenter implements GVMyAuditContract.Presenter {

    public GVMyAuditContract.View view;
    public GVMyAuditContract.Model model;

    /**
     * Always pairs the view with a new GVMyAuditModel.
     */
    public GVMyAuditPresenter(GVMyAuditContract.View view) {
        this.view = view;
        this.model = new GVMyAuditModel();
    }

    @Override
    public void getAuditBeanList(Map<String, String> params) {
        model.getAuditBeanList(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVAuditBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVAuditBean>> value) {
                        // Any non-null reply passes its data to the view whatever its state, so
                        // the view must cope with null or partial data; a null reply produces no
                        // view call at all.
                        if (value != null && value.getState().equals("1")) {
                            view.showAuditList(value.getData());
                        } else if (value != null) {
                            view.showAuditList(value.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view as a null list.
                        view.showAuditList(null);
                    }
                });
    }

}
