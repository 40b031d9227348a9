/*
 * Loads the user's comments and changes praise on them through GVMyCommentModel, running requests
 * on a new thread and delivering results to the view on the main thread. The list call forwards
 * data from any non-null reply, while praise results reach the view only when the state is "1".
 */
package com.torvenix.gamevideo.mvp.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVCommentBean;
import com.torvenix.gamevideo.mvp.contract.GVMyCommentContract;
import com.torvenix.gamevideo.mvp.model.GVMyCommentModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVMyCommentPresenter implements GVMyCommentContract.Presenter {

    public GVMyCommentContract.View view;
    public GVMyCommentContract.Model model;

    /**
     * Always pairs the view with a new GVMyCommentModel.
     */
    public GVMyCommentPresenter(GVMyCommentContract.View view) {
        this.view = view;
        this.model = new GVMyCommentModel();
    }

    @Override
    public void getCommentBeanList(Map<String, String> params) {
        model.getCommentBeanList(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVCommentBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVCommentBean>> value) {
                        // Both branches forward value.getData(), so any non-null reply reaches the
                        // view regardless of state; a null reply produces no call.
                        if (value != null && value.getState().equals(String.valueOf(1))) {
                            view.showCommentList(value.getData());
                        } else if (value != null) {
                            view.showCommentList(value.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view as a null list.
                        view.showCommentList(null);
                    }
                });
    }

    /**
     * Only a successful reply (state "1") calls onPraiseResult; a failed state, a null reply or an
     * error gives the view no callback, so it cannot tell these apart from a request still
     * pending.
     */
    @Override
    public void alterPraise(Map<String, String> params) {

        model.alterPraise(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject value) {
                        if (value != null && value.getState().equals(String.valueOf(1))) {
                            view.onPraiseResult(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
