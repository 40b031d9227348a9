/*
 * Drives the find screen. Each request fetches from the model on the io scheduler, delivers on the
 * Android main thread and reports to the view, which receives null on error so it can show a
 * failure state. The constructor registers the presenter with the view, so it must run before
 * either request method.
 */
package com.torvenix.forum.find.ui.mvp;

import android.content.Context;

import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class FindPresenter implements FindContract.Presenter {

    public FindContract.Model model;
    public FindContract.View view;
    public Context context;

    /**
     * Model and view go through CheckUtils.requireNonNull before the view is handed this
     * presenter, so both fields are assigned before setPresenter runs.
     */
    public FindPresenter(FindContract.View view, FindContract.Model model) {
        this.model = CheckUtils.requireNonNull(model);
        this.view = CheckUtils.requireNonNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void getForumTabData() {
        // The stream is converted through view.bindAutoDispose(), so its lifetime follows the
        // scope the view provides rather than a Disposable kept here; that is why onSubscribe
        // ignores its argument.
        model.getForumTabData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose()).subscribe(new Observer<TabIndexData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TabIndexData tabIndexData) {
                // A null item is dropped without any view call; only onError passes null to the
                // view.
                if (tabIndexData != null) {
                    view.showForumTabData(tabIndexData);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showForumTabData(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getUserPermission(Map<String, String> params) {
        model.getUserPermission(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(view.bindAutoDispose()).subscribe(new Observer<ForumPermissionBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ForumPermissionBean forumPermissionBean) {

                if (forumPermissionBean != null) {
                    view.showUserPermission(forumPermissionBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showUserPermission(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
