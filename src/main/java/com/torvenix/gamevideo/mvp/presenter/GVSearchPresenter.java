/*
 * Runs video search, hot-word lookup and like toggling through GVSearchModel on a new thread, with
 * results delivered to the view on the main thread. Both list queries pass data only when the
 * state is "1" and null otherwise, so the view sees one null signal for a failed state, a null
 * reply and a network error. Like results are passed on without any state check.
 */
package com.torvenix.gamevideo.mvp.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVSearchVideoBean;
import com.torvenix.gamevideo.bean.GVSearchWordBean;
import com.torvenix.gamevideo.mvp.contract.GVMySearchContract;
import com.torvenix.gamevideo.mvp.model.GVSearchModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVSearchPresenter implements GVMySearchContract.Presenter {

    public GVMySearchContract.View view;
    public GVMySearchContract.Model model;

    /**
     * Always pairs the view with a new GVSearchModel.
     */
    public GVSearchPresenter(GVMySearchContract.View view) {
        this.view = view;
        this.model = new GVSearchModel();
    }

    @Override
    public void searchVideo(Map<String, String> params) {
        model.searchVideo(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVSearchVideoBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVSearchVideoBean>> value) {
                        // Any state other than "1", or a null reply, shows null results.
                        if (value != null && value.getState().equals(String.valueOf(1))) {
                            view.showSearchResults(value.getData());
                        } else {
                            view.showSearchResults(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors also show null results, matching the failure case above.
                        view.showSearchResults(null);
                    }
                });
    }

    @Override
    public void searchHotWord() {
        model.searchHotWord()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVSearchWordBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVSearchWordBean>> value) {
                        // Same rule as searchVideo: hot words are passed only on state "1",
                        // otherwise null.
                        if (value != null && value.getState().equals(String.valueOf(1))) {
                            view.showHotWords(value.getData());
                        } else {
                            view.showHotWords(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showHotWords(null);
                    }
                });
    }

    @Override
    public void alterLike(Map<String, String> params) {
        model.alterLike(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject value) {
                        // Both branches forward the reply as it is, null included, so the view
                        // always gets exactly one onLikeResult and must check the state and handle
                        // null itself.
                        if (value != null) {
                            view.onLikeResult(value);
                        } else {
                            view.onLikeResult(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported as onLikeResult(null), the same as a null reply.
                        view.onLikeResult(null);
                    }
                });
    }

}
