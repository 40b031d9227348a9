/*
 * Drives the resources view from ResourcesContract.Model. Every request subscribes to a model
 * Observable on the io scheduler, observes on the Android main thread and binds the subscription
 * with the view's bindAutoDispose. The bulletin and list requests are independent. The bulletin
 * updates the view only on a usable result and otherwise stays silent, while the list maps the
 * response state, the page_start parameter and the selected post list to a list, no-data or error
 * state. The play time reports ignore all results, and the praise call answers through a listener.
 */
package com.torvenix.forum.find.resources.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ResourcesPresenter implements ResourcesContract.Presenter {

    public final ResourcesContract.Model model;

    public final ResourcesContract.View view;

    /**
     * The arguments are stored as given and setPresenter is called at once. A null view therefore
     * throws NullPointerException here, while a null model fails only on the first request.
     */
    public ResourcesPresenter(ResourcesContract.View view,
                              ResourcesContract.Model model) {
        this.view = view;
        this.model = model;
        this.view.setPresenter(this);
    }

    @Override
    public void getResourcesBulletin(Map<String, String> paramsMap) {
        // A failed request, a state other than "1", and a null or empty list all end with no view
        // method called, so nothing on screen changes.
        model.getResourcesBulletin(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<ResourcesBulletinBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForumDataObject<List<ResourcesBulletinBean>> forumDataObject) {
                        // Compares against the literal "1", the same test as String.valueOf(1) in
                        // getResourcesList.
                        if ("1".equals(forumDataObject.getState())) {
                            if (forumDataObject.getData() != null && forumDataObject.getData().size() > 0) {
                                view.showResourcesBulletin(forumDataObject.getData());
                            }
                        }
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
    public void getResourcesList(Map<String, String> paramsMap) {
        // Results arrive on the main thread because of observeOn, and the view calls in onNext and
        // onError depend on this.
        model.getResourcesList(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<ResourcesBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ForumDataObject<ResourcesBean> extArticleBeanList) {
                        // Only state "1" counts as success, and any other state goes to this
                        // observer's own onError. For example, state "2" with page_start "3" calls
                        // showLoadMoreErrorView.
                        if (String.valueOf(1).equals(extArticleBeanList.getState())) {
                            // page_start "0" is the first page; later pages are load-more requests
                            if ("0".equals(paramsMap.get("page_start"))) {
                                // The checks run in order: the data object, then its selected post
                                // list, then its size. A response with data but a null selected
                                // post list therefore reaches showNoDataView instead of throwing.
                                if (extArticleBeanList.getData() != null && extArticleBeanList.getData().getSelected_post_list() != null && extArticleBeanList.getData().getSelected_post_list().size() > 0) {
                                    view.showResourcesList(true, extArticleBeanList.getData().getSelected_post_list());
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                // On a later page, an absent or empty selected post list calls
                                // showLoadMoreNoDataView.
                                if (extArticleBeanList.getData() != null && extArticleBeanList.getData().getSelected_post_list() != null && extArticleBeanList.getData().getSelected_post_list().size() > 0) {
                                    view.showResourcesList(false, extArticleBeanList.getData().getSelected_post_list());
                                } else {
                                    view.showLoadMoreNoDataView();
                                }
                            }
                        } else {
                            // This is a plain method call, not an Rx error signal, so it does not
                            // end the subscription.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // page_start is read from the caller's map when the result arrives. A map
                        // without that key yields null and is handled as a load-more failure.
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
        // Every callback is empty, so the response and any error are dropped and the view is not
        // touched. The empty onError still keeps errors away from RxJava's global handler.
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
    public void requestPraise(Map<String, String> paramsMap, OnClickResultlistener<PraiseBean> onResultlistener) {
        model.requestPraise(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        // Without a listener, the praise request still runs and its result is
                        // discarded.
                        if (onResultlistener != null) {
                            onResultlistener.onResult(praiseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onResultlistener != null) {
                            // Failure is reported as a null PraiseBean, so the listener has to
                            // check for null before reading it.
                            onResultlistener.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
