/*
 * Searches for games related to a keyword, page by page, and shows the results. The model takes
 * the keyword and page directly, runs on the io scheduler and delivers on the main thread.
 */
package com.torvenix.gamevideo.mvp.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.gamevideo.bean.GVSearchResultBean;
import com.torvenix.gamevideo.mvp.contract.GvRelatedGamesContract;
import com.torvenix.gamevideo.mvp.model.GvRelatedGamesModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GvRelatedGamesPresenter implements GvRelatedGamesContract.Persenter {
    public GvRelatedGamesContract.View view;
    public GvRelatedGamesContract.Model model;

    public GvRelatedGamesPresenter(GvRelatedGamesContract.View view) {
        this.view = view;
        this.model = new GvRelatedGamesModel();
    }

    @Override
    public void loadRelatedGames(String keyword, int page) {
        model.requestRelatedGames(keyword, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVSearchResultBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVSearchResultBean>> gvDataObject) {
                        // State "1" shows the list. Any other state toasts the server message
                        // using the view's context and then shows null; a null response skips the
                        // toast.
                        if (gvDataObject != null && gvDataObject.getState().equals("1")) {
                            view.showRelatedGames(gvDataObject.getData());
                        } else {
                            if (gvDataObject != null) {
                                BMToast.show(view.getContext(), gvDataObject.getMsg());
                            }
                            view.showRelatedGames(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error shows null without a toast, unlike a failing state.
                        view.showRelatedGames(null);
                    }
                });
    }
}
