/*
 * Presents the user's reply posts and handles praise requests by subscribing to the model's
 * streams on an IO thread and delivering results on the Android main thread. The view receives
 * every result and also supplies the AutoDispose binding, so subscriptions end with the view's
 * lifecycle. For the post list, the page_start entry of the request map decides whether a response
 * counts as a first load or a load-more. That choice picks the view callback for success,
 * emptiness and error alike.
 */
package com.torvenix.forum.user.reply.mvp;

import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.reply.bean.ReplyBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ReplyPresenter implements ReplyContract.Presenter {
    public final ReplyContract.View view;
    public final ReplyContract.Model model;

    public ReplyPresenter(ReplyContract.View view, ReplyContract.Model model) {
        this.view = view;
        this.model = model;
        // Registers itself with the view here, so the view holds its presenter once construction
        // finishes.
        this.view.setPresenter(this);
    }

    @Override
    public void getReplyPostList(Map<String, String> paramsMap) {
        model.getReplyPostList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<ReplyBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<ReplyBean>> response) {
                        // Only a state of "1" counts as success; any other state, even with data
                        // present, is routed into onError below and shows the same views as a
                        // network failure.
                        if (String.valueOf(1).equals(response.getState())) {
                            // The literal "0" marks a first-page request; a missing key makes get
                            // return null, which fails equals and so falls into the load-more
                            // branch.
                            if ("0".equals(paramsMap.get("page_start"))) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    view.showReplyPosts(true, response.getData());
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    view.showReplyPosts(false, response.getData());
                                } else {
                                    view.showLoadMoreEmpty();
                                }
                            }
                        } else {
                            // Calls this observer's own onError directly, so the page_start test
                            // there decides between the full error view and the load-more error.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("0".equals(paramsMap.get("page_start"))) {
                            view.showErrorView();
                        } else {
                            view.showLoadMoreError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestPraise(Map<String, String> paramsMap, OnClickResultlistener<PraiseBean> listener) {
        model.requestPraise(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.view.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean response) {
                        // The listener is optional; with none set the result is simply dropped.
                        if (listener != null) {
                            listener.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Failure is reported as a null result, so a listener has to treat
                            // null as an error.
                            listener.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
