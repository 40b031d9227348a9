package com.torvenix.forum.user.mvp.presenter;

import android.text.TextUtils;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ToBePulishedData;
import com.torvenix.forum.user.mvp.contract.ToBePublishedContract;
import com.torvenix.forum.user.mvp.model.ToBePublishedModel;
import com.torvenix.forum.utils.ConstantUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToBePublishedPresenter implements ToBePublishedContract.Presenter {

    public ToBePublishedContract.View view;
    public ToBePublishedContract.Model model;

    public ToBePublishedPresenter(ToBePublishedContract.View view) {
        this.view = view;
        model = new ToBePublishedModel();
    }

    @Override
    public void getInterface(Map<String, String> maps) {
        // Requests run on the io scheduler and results are delivered on the main thread for the
        // view.
        model.getInterface(maps).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForumDataObject<List<ToBePulishedData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<ToBePulishedData>> listForumDataObject) {
                        // Success needs non-null data, a non-empty list and state STATE_SUCCESS.
                        // An empty list gives the view a new empty list; a failure state gives
                        // the view null.
                        if (listForumDataObject != null && listForumDataObject.getData()!=null
                                && listForumDataObject.getData().size()>0 && TextUtils.equals(ConstantUtils.STATE_SUCCESS, listForumDataObject.getState()))
                            view.showToBePublished(listForumDataObject.getData());
                        else if (listForumDataObject != null
                                && !TextUtils.equals(ConstantUtils.STATE_SUCCESS, listForumDataObject.getState())) {
                            view.showToBePublished(null);
                        } else {
                            view.showToBePublished(new ArrayList<ToBePulishedData>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error, like a failure state, reaches the view as null. The view can therefore
                        // tell "nothing to show" (empty list) from "request failed" (null).
                        view.showToBePublished(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
