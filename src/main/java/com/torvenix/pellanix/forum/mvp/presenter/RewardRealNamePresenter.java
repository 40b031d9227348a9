/*
 * Drives three requests from RewardRealNameModel, each run on the io scheduler with results
 * delivered on the Android main thread. Configuration results reach the view as a bean or as null,
 * and authentication results as a bean or an error message. WeChat authentication either calls
 * success() or shows the server message as a toast.
 */
package com.torvenix.pellanix.forum.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean;
import com.torvenix.pellanix.forum.mvp.contract.RewardRealNameContract;
import com.torvenix.pellanix.forum.mvp.module.RewardRealNameModel;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RewardRealNamePresenter implements RewardRealNameContract.Presenter {

    public Context context;
    public RewardRealNameContract.Model model;
    public RewardRealNameContract.View view;

    public RewardRealNamePresenter(Context context, RewardRealNameContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new RewardRealNameModel();
    }

    @Override
    public void configuration(String type, Map<String, Object> params) {

        // showConfiguration(null) is the single signal for every failure: a null response, missing
        // content, a status other than 1, or a stream error.
        model.configuration(type, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ConfigurationInformationInfo>>(){
                    @Override
                    public void onNext(DataObject<ConfigurationInformationInfo> conInformationInfoDataObject) {
                        if (null != conInformationInfoDataObject && null != conInformationInfoDataObject.getContent() && conInformationInfoDataObject.getStatus() == 1){
                            getView(RewardRealNamePresenter.this).showConfiguration(conInformationInfoDataObject.getContent());
                        } else {
                            getView(RewardRealNamePresenter.this).showConfiguration(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        // Errors are reported the same way as a bad status, so the view cannot
                        // tell them apart.
                        getView(RewardRealNamePresenter.this).showConfiguration(null);

                    }
                });
    }

    @Override
    public void moduleUserAuthentication(Map<String, Object> params) {
        // Follows the same flow as ModuleRealNamePresenter. A detached view drops the response,
        // content becomes a result with an empty message, missing content passes the server msg,
        // and a null response or an error gives a fixed busy message.
        model.moduleUserAuthentication(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ModuleUserAuthenBean>>(){
                    @Override
                    public void onNext(DataObject<ModuleUserAuthenBean> moduleUserAuthenBeanDataObject) {
                        if (null != moduleUserAuthenBeanDataObject) {
                            if (getView(RewardRealNamePresenter.this) == null) return;

                            if (moduleUserAuthenBeanDataObject.getContent() != null) {

                                getView(RewardRealNamePresenter.this).showAuthenticationResult(moduleUserAuthenBeanDataObject.getContent(), "");

                            } else {
                                getView(RewardRealNamePresenter.this).showAuthenticationResult(null, moduleUserAuthenBeanDataObject.getMsg());
                            }
                        } else {
                            // Routed through onError so a null response shows the busy message.
                            onError(new Throwable("object can not be null"));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getView(RewardRealNamePresenter.this) != null) {
                            getView(RewardRealNamePresenter.this).showAuthenticationResult(null, "系统繁忙，请稍后重试") ;
                        }
                    }
                });
    }

    @Override
    public void weChatAuthentication(Map<String, Object> params) {
        model.weChatAuthentication(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>(){
                    @Override
                    public void onNext(DataObject bjObject) {
                        // A response that ObjectUtils.isEmpty reports as empty is ignored, with no
                        // view call and no toast.
                        if (!ObjectUtils.isEmpty(bjObject)) {
                            // Status 1 calls success(); any other status toasts the server msg
                            // using the stored context instead of the view.
                            if (bjObject.getStatus() == 1) {
                                getView(RewardRealNamePresenter.this).success();
                            } else {
                                BMToast.show(getContext(RewardRealNamePresenter.this), bjObject.getMsg());

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Leaves error handling to MySubscriber's default, so the view is not
                        // notified.
                        super.onError(t);
                    }
                });
    }

    /**
     * Static accessors that the anonymous subscribers use to read the current view and context
     * when a result arrives.
     */
    public static RewardRealNameContract.View getView(RewardRealNamePresenter presenter) {
        return presenter.view;
    }

    public static Context getContext(RewardRealNamePresenter presenter) {
        return presenter.context;
    }

}
