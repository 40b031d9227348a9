/*
 * Drives the vow screen: each call fetches through BmVowActivityModel on the io scheduler,
 * switches to the Android main thread, and reports to the view. Success is judged by a state field
 * equal to the string "1" plus non-null data. addVow forwards every emitted object unchecked.
 * classList separates a rejected reply (empty list) from a transport error (null), while
 * getTopPostList reports null in both cases.
 */
package com.pellanix.forum.mvp.presenter;

import android.text.TextUtils;

import com.pellanix.forum.mvp.contract.BmVowActivityContract;
import com.pellanix.forum.mvp.model.BmVowActivityModel;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.forum.bean.StickyNotesBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BmVowActivityPresenter extends com.pellanix.forum.base.BasePresenter
        implements BmVowActivityContract.Presenter {
    public BmVowActivityContract.View view;
    public BmVowActivityContract.Model model;

    public BmVowActivityPresenter(BmVowActivityContract.View view) {
        this.view = view;
        // The model is always created here; only the view is injected.
        this.model = new BmVowActivityModel();
    }

    @Override
    public void addVow(Map<String, String> bodyMap) {
        model.addVow(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        // Passes the reply through without checking its state or whether its data
                        // is null, so the view must inspect it.
                        view.showAddVowResult(gvDataObject);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only the inherited MySubscriber error handling runs; the view gets no
                        // callback on failure.
                        super.onError(throwable);
                    }
                });
    }

    @Override
    public void classList(Map<String, String> bodyMap) {
        model.classList(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<ClassListInfo>>>(){
                    @Override
                    public void onNext(GVDataObject<List<ClassListInfo>> gvDataObject) {
                        // String.valueOf(1) is "1", and TextUtils.equals is null-safe, so a
                        // missing state simply fails the check.
                        if (gvDataObject != null && gvDataObject.getData() != null && TextUtils.equals(String.valueOf(1),gvDataObject.getState())){
                            view.showClassList(gvDataObject.getData());
                        }else {
                            // A reply with the wrong state or no data yields an empty list, while
                            // onError below yields null, so the view can tell the two apart.
                            view.showClassList(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showClassList(null);
                    }
                });
    }

    @Override
    public void getTopPostList(Map<String, String> head) {
        model.getTopPostList(head)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<StickyNotesBean>>>(){
                    @Override
                    public void onNext(GVDataObject<List<StickyNotesBean>> gvDataObject) {
                        // Unlike classList, every non-success case here reports null, never an
                        // empty list.
                        if (gvDataObject != null && gvDataObject.getData() != null && TextUtils.equals(String.valueOf(1),gvDataObject.getState())){
                            view.showTopPostList(gvDataObject.getData());
                        }else {
                            view.showTopPostList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showTopPostList(null);
                    }
                });
    }
}
