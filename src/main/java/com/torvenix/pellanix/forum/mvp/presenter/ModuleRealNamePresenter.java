/*
 * Runs the authentication request from ModuleRealNameModel and turns its result into one
 * showAuthenticationResult call. The view gets either a result bean with an empty message, or null
 * with an error text. A null response and any stream error both end in the same fixed busy
 * message.
 */
package com.torvenix.pellanix.forum.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean;
import com.torvenix.pellanix.forum.mvp.contract.ModuleRealNameContract;
import com.torvenix.pellanix.forum.mvp.module.ModuleRealNameModel;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ModuleRealNamePresenter implements ModuleRealNameContract.Presenter {

    public Context context;
    public ModuleRealNameContract.Model model;
    public ModuleRealNameContract.View view;

    public ModuleRealNamePresenter(Context context, ModuleRealNameContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new ModuleRealNameModel();
    }

    @Override
    public void moduleUserAuthentication(Map<String, Object> params) {
        // subscribeOn moves the request onto the io scheduler; observeOn delivers the callbacks on
        // the Android main thread so the view can be touched.
        model.moduleUserAuthentication(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ModuleUserAuthenBean>>(){
                    @Override
                    public void onNext(DataObject<ModuleUserAuthenBean> moduleUserAuthenBeanDataObject) {
                        if (null != moduleUserAuthenBeanDataObject) {
                            // If the view has been detached, the response is dropped without any
                            // call.
                            if (ModuleRealNamePresenter.getView(ModuleRealNamePresenter.this) == null) return;

                            if (moduleUserAuthenBeanDataObject.getContent() != null) {

                                ModuleRealNamePresenter.getView(ModuleRealNamePresenter.this).showAuthenticationResult(moduleUserAuthenBeanDataObject.getContent(), "");

                            } else {
                                // Without content, the server's msg becomes the error text.
                                ModuleRealNamePresenter.getView(ModuleRealNamePresenter.this).showAuthenticationResult(null, moduleUserAuthenBeanDataObject.getMsg());
                            }
                        } else {
                            // A null response is routed through onError so it shows the same busy
                            // message.
                            onError(new Throwable("object can not be null"));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (ModuleRealNamePresenter.getView(ModuleRealNamePresenter.this) != null) {
                            // The Throwable's detail is not shown; every error gives the same
                            // fixed text.
                            ModuleRealNamePresenter.getView(ModuleRealNamePresenter.this).showAuthenticationResult(null, "系统繁忙，请稍后重试") ;
                        }
                    }
                });
    }

    public static ModuleRealNameContract.View getView(ModuleRealNamePresenter presenter) {
        return presenter.view;
    }
}
