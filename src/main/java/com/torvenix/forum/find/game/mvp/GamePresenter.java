/*
 * Connects GameContract's view and model. Each request method takes a model Observable, runs it on
 * the io scheduler, delivers results on the Android main thread and binds the subscription with
 * the view's bindAutoDispose. The post list call turns the response state and the page_start
 * parameter into a list, empty or error state. The two play time reports discard their results,
 * and the praise call hands its result, or null on failure, to a caller-supplied listener.
 */
package com.torvenix.forum.find.game.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GamePresenter implements GameContract.Presenter {

    public final GameContract.Model model;

    public final GameContract.View view;

    /**
     * setPresenter is called last, after both fields are assigned, so the view never gets a
     * half-built presenter.
     */
    public GamePresenter(GameContract.View view, GameContract.Model model) {
        this.view = CheckUtils.requireNonNull(view);
        this.model = CheckUtils.requireNonNull(model);
        this.view.setPresenter(this);
    }

    @Override
    public void getGamePostList(Map<String, String> paramsMap) {
        // observeOn(mainThread) is what lets onNext and onError call view methods, and
        // as(view.bindAutoDispose()) leaves the end of the subscription to the converter the view
        // supplies.
        model.getGamePostList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<GameBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForumDataObject<List<GameBean>> gameBeanList) {
                        // Only state "1" counts as success. Any other state is routed into
                        // onError, so it shows the same view as a network failure; for example,
                        // state "0" with page_start "0" ends in showErrorView.
                        if (String.valueOf(1).equals(gameBeanList.getState())) {
                            // page_start "0" is the first page; later pages are load-more requests
                            if ("0".equals(paramsMap.get("page_start"))) {
                                // A null or empty list on the first page calls showNoDataView,
                                // while the same case on a later page calls
                                // showLoadMoreNoDataView.
                                if (gameBeanList.getData() != null && gameBeanList.getData().size() > 0) {
                                    view.showGamePosts(true, gameBeanList.getData());
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                if (gameBeanList.getData() != null && gameBeanList.getData().size() > 0) {
                                    view.showGamePosts(false, gameBeanList.getData());
                                } else {
                                    view.showLoadMoreNoDataView();
                                }
                            }
                        } else {
                            // This is a plain call to the observer's own onError, not an Rx error
                            // signal, so the subscription is not terminated by it.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // paramsMap is the caller's map, captured by this observer and read again
                        // when the result arrives. A map without page_start gives null, which is
                        // handled as a load-more page.
                        if ("0".equals(paramsMap.get("page_start"))) {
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

    //视频播放进度上报服务端
    @Override
    public void reportPostVideoPlayTime(Map<String, String> paramsMap) {
        // Every callback is empty, so the response and any error are dropped and the view is never
        // touched. Because onError is present, even though empty, a failed request does not reach
        // RxJava's global error handler.
        model.reportPostVideoPlayTime(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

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
    public void reportVideoPlayTime(Map<String, String> reportMap) {
        // Uses the same pattern for the reportVideoPlayTime endpoint, and its GVDataObject
        // response is ignored as well.
        model.reportVideoPlayTime(reportMap)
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

    //点赞和取消点赞接口
    @Override
    public void requestPraise(Map<String, String> praiseParamsMap, OnClickResultlistener<PraiseBean> listener) {
        model.requestPraise(praiseParamsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        // The listener is optional; without one, the request still runs and its
                        // result is discarded.
                        if (listener != null) {
                            listener.onResult(praiseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
