/*
 * Drives the user search screen. Both methods subscribe to a model call on the io scheduler,
 * observe on the Android main thread, and bind through the view's bindAutoDispose before reporting
 * back. The search maps the response to first-page, next-page, empty or error states like the post
 * search, except that the first page is page_start "1". Attention changes use MySubscriber because
 * the model returns a Flowable, and both of its callbacks end in showAttentionResult.
 */
package com.torvenix.forum.find.search.mvp.presenter;

import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.mvp.contract.SearchUserContract;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.ConstantUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SearchUserPresenter implements SearchUserContract.Presenter {
    
    public final SearchUserContract.View view;
    public final SearchUserContract.Model model;
    
    public SearchUserPresenter(SearchUserContract.View view, SearchUserContract.Model model) {
        this.view = CheckUtils.requireNonNull(view);
        this.model = CheckUtils.requireNonNull(model);
        this.view.setPresenter(this);
    }
    
    @Override
    public void searchUserList(Map<String, String> requestData) {
        model.searchUserList(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchUserBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                
                    }
            
                    @Override
                    public void onNext(ForumDataObject<List<SearchUserBean>> homePageDataObject) {
                        // Success is compared against ConstantUtils.SUCCESS_STATE. Any other state
                        // becomes an error carrying the server's message.
                        if (TextUtils.equals(ConstantUtils.SUCCESS_STATE, homePageDataObject.getState())) {
                            // Here page_start "1" is the first page. For example, "1" with results
                            // calls showSearchUsers(true, ...), "1" with no results calls
                            // showNoDataView, and any other page_start with none calls
                            // showNoMoreData.
                            if (TextUtils.equals(String.valueOf(1), requestData.get("page_start"))) {
                                if (homePageDataObject.getData() != null && homePageDataObject.getData().size() > 0) {
                                    view.showSearchUsers(true,  homePageDataObject.getData());
                                } else {
                                    view.showNoDataView();
                                }
                            } else {
                                if (homePageDataObject.getData() != null && homePageDataObject.getData().size() > 0) {
                                    view.showSearchUsers(false, homePageDataObject.getData());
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
                        // The same page_start "1" test picks between the full-screen error and the
                        // load-more error. A missing page_start counts as a later page.
                        if (TextUtils.equals(String.valueOf(1), requestData.get("page_start"))) {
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
    public void alterAttention(Map<String, String> requestData,int position) {
        // Only onNext and onError are overridden on MySubscriber. A failure reaches the view as a
        // null result with the same position, so the view has to handle null.
        model.alterAttention(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject homePageDataObject) {
                        view.showAttentionResult(homePageDataObject,position);
                    }
        
                    @Override
                    public void onError(Throwable t) {
                        view.showAttentionResult(null,position);
                    }
                });
    }
}
