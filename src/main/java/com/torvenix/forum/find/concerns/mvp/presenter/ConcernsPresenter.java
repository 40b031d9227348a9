/*
 * Drives the concerns screen by subscribing to Model Observables on the io scheduler and
 * delivering results on the Android main thread, passing each subscription through the View's
 * bindAutoDispose converter. The post-list call turns the response state and the page_start
 * parameter into one of the View's display methods. The praise call hands its result to a listener
 * supplied by the caller, while the two play-time reports are sent and their responses dropped.
 * The View and Model are fixed at construction, and the presenter registers itself with the View
 * there.
 */
package com.torvenix.forum.find.concerns.mvp.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import com.torvenix.forum.find.concerns.mvp.contract.ConcernsContract;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 关注广场
 */
public class ConcernsPresenter implements ConcernsContract.Presenter {

    public final ConcernsContract.View view;
    public final ConcernsContract.Model model;

    public ConcernsPresenter(ConcernsContract.View view, ConcernsContract.Model model) {
        this.view = CheckUtils.requireNonNull(view);
        this.model = CheckUtils.requireNonNull(model);
        // Registration comes after both fields are assigned, so a view that calls back into the
        // presenter from setPresenter finds them set.
        this.view.setPresenter(this);
    }

    @Override
    public void getConcernsPostList(Map<String, String> map) {
        model
                .getConcernsPostList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<ConcernsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<ConcernsBean>> object) {
                        // Only state "1" counts as success; a null object or any other state, for
                        // example "0", falls to the else branch.
                        if (object != null && String.valueOf(1).equals(object.getState())) {
                            // page_start "0" marks the first page, where data is shown with
                            // isReset true and an empty list means no data at all; on a later
                            // page, such as page_start "20", data goes out with isReset false and
                            // an empty list means no more data.
                            if ("0".equals(map.get("page_start"))) {
                                if (object.getData() != null && object.getData().size() > 0) {
                                    view.showConcerns(true, object.getData());
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                if (object.getData() != null && object.getData().size() > 0) {
                                    view.showConcerns(false, object.getData());
                                } else {
                                    view.showNoMoreData();
                                }
                            }
                        } else {
                            // Calling this observer's own onError reuses its page-based choice
                            // between the full error view and the load-more error view.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This applies the same page_start test as onNext, and the map is read
                        // when the error arrives, not when the request was made.
                        if ("0".equals(map.get("page_start"))) {
                            view.showErrorView();
                        } else {
                            view.showLoadMoreErrorView();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportPostVideoPlayTime(Map<String, String> map) {
        model
                .reportPostVideoPlayTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The response is ignored and the empty onError below swallows failures, so
                    // the play-time report changes no view state.
                    @Override
                    public void onNext(PostVideoBrowseBean postVideoBrowseBean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportVideoPlayTime(Map<String, String> map) {
        // This follows the same send-and-ignore pattern as reportPostVideoPlayTime, but goes
        // through Model.reportVideoPlayTime.
        model
                .reportVideoPlayTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GVDataObject gvDataObject) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestPraise(Map<String, String> map, final OnClickResultlistener<PraiseBean> listener) {
        model
                .requestPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        // When the listener is null, the praise response is dropped.
                        if (listener != null) {
                            listener.onResult(praiseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Failure arrives as a null result, so listeners must treat null as a
                            // failed praise.
                            listener.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
