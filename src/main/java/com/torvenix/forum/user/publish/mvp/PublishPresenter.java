/*
 * Runs the publish-list screen's requests against an injected model. Each request is fetched on
 * the io scheduler, delivered on the Android main thread, and converted through the view's
 * bindAutoDispose before subscribing. getPublishPostList maps the response to one of the view's
 * states, handling the first page and later pages differently according to the page_start
 * parameter. The two play-time reports only send data, and praise results go to a listener the
 * caller supplies rather than to the view.
 */
package com.torvenix.forum.user.publish.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.user.publish.bean.PublishBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PublishPresenter implements PublishContract.Presenter {

    public final PublishContract.Model model;
    public final PublishContract.View view;

    /**
     * The model is injected rather than created, and the constructor registers this presenter with
     * the view through setPresenter, so the view holds the presenter as soon as it is built.
     */
    public PublishPresenter(PublishContract.View view,PublishContract.Model model){
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    @Override
    public void getPublishPostList(Map<String, String> params) {
        model.getPublishPostList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<PublishBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<PublishBean>> dataObject) {
                        // Success is state "1"; any other state is sent to onError, so it is shown
                        // exactly like a transport error.
                        if(String.valueOf(1).equals(dataObject.getState())){//数据请求成功
                            // page_start is read from the map when the response arrives, not when
                            // the request starts; a missing key counts as a later page, since
                            // "0".equals(null) is false.
                            if("0".equals(params.get("page_start"))){//是加载更多还是刷新
                                //刷新
                                if(dataObject.getData() != null && dataObject.getData().size() > 0){//有数据
                                    view.showPublishList(true , dataObject.getData());
                                }else{
                                    view.showNoDataView();
                                }
                            }else{
                                //加载更多
                                if(dataObject.getData() != null && dataObject.getData().size() > 0){//有数据
                                    view.showPublishList(false , dataObject.getData());
                                }else{
                                    // For example, page_start "20" with an empty or null list
                                    // shows no-more-data rather than the no-data view.
                                    view.showNoMoreData();
                                }
                            }
                        }else{
                            // This calls the observer's own onError directly, so the page_start
                            // split there also decides how a bad state is shown.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed first page shows the full error view; a failed later page only
                        // signals the load-more error.
                        if("0".equals(params.get("page_start"))){//刷新
                           view.showErrorView();
                        }else{//加载更多
                            view.showLoadMoreError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reportPostVideoPlayTime(Map<String, String> parmas) {
        // The report is sent for its side effect only: the response and any error are ignored, and
        // nothing reaches the view.
        model.reportPostVideoPlayTime(parmas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostVideoBrowseBean PostVideoBrowseBean) {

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
    public void reportVideoPlayTime(Map<String, String> params) {
        // Works like reportPostVideoPlayTime but uses the other model endpoint, which returns
        // GVDataObject; results and errors are dropped here as well.
        model.reportVideoPlayTime(params)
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
    public void requestPraise(Map<String, String> ps, OnClickResultlistener<PraiseBean> el) {
        model.requestPraise(ps).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        // The listener is optional; when el is null, the result is discarded.
                        if(el != null){
                            el.onResult(praiseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(el != null){
                            // On error the listener receives null, so it must treat null as a
                            // failed praise.
                            el.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
