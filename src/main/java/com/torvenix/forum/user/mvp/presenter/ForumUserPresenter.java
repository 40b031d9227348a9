/*
 * Drives the user-head and alterAttention requests for a ForumUserContract.View. Each call fetches
 * on the io scheduler, switches to the Android main thread, and reports to the view. Failures are
 * not reported separately: the view receives null both for a failed request and for an unusable
 * response, so it must treat null as nothing to show.
 */
package com.torvenix.forum.user.mvp.presenter;

import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;
import com.torvenix.forum.user.mvp.contract.ForumUserContract;
import com.torvenix.forum.user.mvp.model.ForumUserModel;
import com.torvenix.forum.utils.ConstantUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForumUserPresenter implements ForumUserContract.Presenter
{
    public ForumUserContract.View view;
    public ForumUserContract.Model model;

    public ForumUserPresenter(ForumUserContract.View view) {
        this.view = view;
        // The presenter creates its own ForumUserModel, so no other model can be supplied from
        // outside.
        model = new ForumUserModel();
    }

    @Override
    public void alterAttention(Map<String, String> params) {
        model.alterAttention(params).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<GVDataObject>(){
            @Override
            public void onNext(GVDataObject dataObject) {
                view.showAttentionResult(dataObject);
            }

            @Override
            public void onError(Throwable t) {
            // An error still reaches the view, as null, so showAttentionResult must handle null.
            view.showAttentionResult(null);

            }
        });

    }

    @Override
    public void getUserHead(Map<String, String> params) {
        model.getUserHead(params).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ForumDataObject<ForumUserData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ForumDataObject<ForumUserData> schemeDataObject) {
                // Data is shown only when the wrapper and its data are non-null and the state
                // equals STATE_SUCCESS. For example, a success state with null data still goes to
                // the null branch.
                if(schemeDataObject!=null&&schemeDataObject.getData()!=null&& TextUtils.equals(ConstantUtils.STATE_SUCCESS,schemeDataObject.getState())){
                    view.showUserHead(schemeDataObject.getData());
                }else {
                    view.showUserHead(null);

                }
            }

            @Override
            public void onError(Throwable e) {
                view.showUserHead(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
