package com.torvenix.pellanix.mvp.presenter;

import android.support.v4.app.Fragment;

import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.mvp.contract.InformationContract;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a page of articles (catid, page_start, page_max) and hands it to the view on the main thread;
 * a failed request hands null. Nothing is handed to a page that has left its screen, as its views are gone.
 */
public class InformationPresenter implements InformationContract.Presenter {

    private final InformationContract.View view;

    public InformationPresenter(InformationContract.View view) {
        this.view = view;
    }

    @Override
    public void getInformationList(HashMap<String, String> params) {
        SyvimexApiModule.getInstance().getInformationList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (onScreen()) view.getInformationList(list);
                }, throwable -> {
                    if (onScreen()) view.getInformationList(null);
                });
    }

    private boolean onScreen() {
        return !(view instanceof Fragment) || ((Fragment) view).isAdded();
    }
}
