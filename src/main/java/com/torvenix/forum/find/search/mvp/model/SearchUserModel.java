/*
 * Supplies the user search model. The search goes through a Retrofit ISearchService proxy built in
 * the constructor. Attention changes are delegated to the GameVideoModule singleton, which returns
 * a Flowable rather than an Observable. Neither result gets any thread scheduling here; the
 * presenter adds it.
 */
package com.torvenix.forum.find.search.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.mvp.contract.SearchUserContract;
import com.torvenix.forum.find.search.serviceapi.ISearchService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.gamevideo.http.GameVideoModule;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchUserModel implements SearchUserContract.Model{

    public ISearchService searchService;

    public SearchUserModel() {
        this.searchService = RetrofitManager.getRetrofit().create(ISearchService.class);
    }

    @Override
    public Observable<ForumDataObject<List<SearchUserBean>>> searchUserList(Map<String, String> requestData) {
        return searchService.searchUserList(requestData);
    }
    
    @Override
    public Flowable<GVDataObject> alterAttention(Map<String, String> requestData) {
        // Uses the shared GameVideoModule instance rather than searchService.
        return GameVideoModule.getInstance().alterAttention(requestData);
    }
}
