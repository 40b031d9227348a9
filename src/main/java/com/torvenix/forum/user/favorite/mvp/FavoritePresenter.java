/*
 * Connects the favorites View to its Model. Every request runs on the io scheduler, calls back on
 * the Android main thread and is bound to the View through bindAutoDispose. The favorite list
 * follows the same state and "page_start" rules as the earnings lists. The two play-time reports
 * send their maps and pass nothing back to the View. Praise results go to the listener given with
 * each call.
 */
package com.torvenix.forum.user.favorite.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FavoritePresenter implements FavoriteContract.Presenter {

    public final FavoriteContract.View view;
    public final FavoriteContract.Model model;

    /**
     * Unlike the earnings presenter, view and model are stored without a null check; a null view
     * fails at setPresenter.
     */
    public FavoritePresenter(FavoriteContract.View view, FavoriteContract.Model model) {
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    @Override
    public void getFavoritePostList(Map<String, String> map) {
        model.getFavoritePostList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<FavoriteBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ForumDataObject<List<FavoriteBean>> forumDataObject) {
                if (String.valueOf(1).equals(forumDataObject.getState())) {
                    // The map is read when the response arrives, so "page_start" in it must still
                    // hold the value that was sent.
                    if ("0".equals(map.get("page_start"))) {
                        // Example: state "1", page_start "0" and 3 favorites show the list as a
                        // first load; the same reply with an empty list shows the no-data view.
                        if (forumDataObject.getData() != null && forumDataObject.getData().size() > 0) {
                            view.showFavoritePostList(true,forumDataObject.getData());
                        } else {
                            view.showNoDataView();
                        }
                    } else {
                        if (forumDataObject.getData() != null && forumDataObject.getData().size() > 0) {
                            view.showFavoritePostList(false, forumDataObject.getData());
                        } else {
                            view.showLoadMoreNoDataView();
                        }
                    }
                } else {
                    // Sends a non-"1" state through the same onError below, so it gets first-page
                    // or load-more error handling.
                    onError(new Throwable("response state != 1"));
                }
            }

            @Override
            public void onError(Throwable e) {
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
        // The reply and any error are left unused, so the View shows nothing for this report.
        model.reportPostVideoPlayTime(map)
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
    public void reportVideoPlayTime(Map<String, String> map) {
        // Same handling as reportPostVideoPlayTime, for the endpoint that replies with a
        // GVDataObject.
        model.reportVideoPlayTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GVDataObject postVideoBrowseBean) {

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
    public void requestPraise(Map<String, String> map, OnClickResultlistener<PraiseBean> onClickResultlistener) {
        model.requestPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose()).subscribe(new Observer<PraiseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PraiseBean praiseBean) {
                // The listener is optional, so a praise can be sent without any result handling.
                if (onClickResultlistener != null) {
                    onClickResultlistener.onResult(praiseBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Null stands for failure, so listeners must tell a null result apart from a real
                // PraiseBean.
                if (onClickResultlistener != null) {
                    onClickResultlistener.onResult(null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
