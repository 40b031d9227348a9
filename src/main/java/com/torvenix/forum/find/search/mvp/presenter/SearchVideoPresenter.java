/*
 * Drives the video search screen with the same flow as the post search presenter. Each call runs
 * the model request on the io scheduler and delivers on the Android main thread through the view's
 * bindAutoDispose. It then maps the result to view calls or a listener. Searching tells
 * first-page, next-page, empty and error states apart by page_start "0"; liking reports to a
 * listener; play-time reports discard their results.
 */
package com.torvenix.forum.find.search.mvp.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.search.bean.SearchVideoBean;
import com.torvenix.forum.find.search.mvp.contract.SearchVideoContract;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SearchVideoPresenter implements SearchVideoContract.Presenter {

    public final SearchVideoContract.Model model;

    public final SearchVideoContract.View view;

    /**
     * Neither argument is checked here, unlike in the post and user presenters. A null view fails
     * at the setPresenter call, and a null model fails only when a request is made.
     */
    public SearchVideoPresenter(SearchVideoContract.View view, SearchVideoContract.Model model) {
        this.model = model;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void requestPraise(Map<String, String> map, final OnClickResultlistener<PraiseBean> requestPraiseListener) {
        // A failure gives the listener null instead of an error. A null listener means the result
        // is dropped.
        model.requestPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        if (requestPraiseListener != null)
                            requestPraiseListener.onResult(praiseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requestPraiseListener != null)
                            requestPraiseListener.onResult(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void searchVideoList(Map<String, String> requestData) {
        // The observer keeps requestData and reads its page_start on arrival, so the map should
        // not change while the search is running.
        model.searchVideoList(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchVideoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<SearchVideoBean>> homePageDataObject) {
                        // Success means state "1". Any other state calls onError with the
                        // response's message, which then picks the error view by page.
                        if (String.valueOf(1).equals(homePageDataObject.getState())) {
                            // For example, page_start "0" with five videos gives
                            // showSearchVideos(true, ...), and "0" with none gives showNoDataView.
                            // Any other page_start with none gives showNoMoreData.
                            if ("0".equals(requestData.get("page_start"))) {
                                if (homePageDataObject.getData() != null && homePageDataObject.getData().size() > 0) {
                                    view.showSearchVideos(true, homePageDataObject.getData());
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                if (homePageDataObject.getData() != null && homePageDataObject.getData().size() > 0) {
                                    view.showSearchVideos(false, homePageDataObject.getData());
                                } else {
                                    view.showNoMoreData();
                                }
                            }
                        } else {
                            onError(new Throwable(homePageDataObject.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A first-page failure replaces the screen with showError. A failure on
                        // any other or missing page_start shows only the load-more error.
                        if ("0".equals(requestData.get("page_start"))) {
                            view.showError(e.getMessage());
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
    public void reportPostVideoPlayTime(Map<String, String> bodyRequestParams) {
        // The play-time report is fire-and-forget; every callback is empty, so neither success nor
        // failure reaches the view.
        model.reportPostVideoPlayTime(bodyRequestParams)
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
    public void reportVideoPlayTime(Map<String, String> bodyRequestParams) {
        // Same as reportPostVideoPlayTime, but for the report that returns a GVDataObject.
        model.reportVideoPlayTime(bodyRequestParams)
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
}
