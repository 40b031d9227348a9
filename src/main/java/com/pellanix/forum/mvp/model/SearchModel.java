/*
 * Implements the search model as a thin pass-through to the ForumModule singleton. The two
 * Retrofit Calls come back unexecuted, and each can be executed or enqueued only once; the
 * hot-words Flowable starts its request only when subscribed.
 */
package com.pellanix.forum.mvp.model;

import com.pellanix.forum.http.okhttp.ForumModule;
import com.pellanix.forum.mvp.contract.SearchContract;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.forum.bean.HotWordsInfo;
import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.forum.bean.DataObject;
import com.torvenix.forum.bean.DataSet;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SearchModel implements SearchContract.Model {
    @Override
    public Call<BmHomeTabListData> getSearchAppList(Map<String, Object> map) {
        return ForumModule.getInstance().getSearchAppList(map);
    }

    @Override
    public Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(Map<String, Object> map) {
        return ForumModule.getInstance().getFuzzySearchList(map);
    }

    @Override
    public Flowable<DataObject<List<HotWordsInfo>>> hotWords(Map<String, Object> paramMap) {
        return ForumModule.getInstance().hotWords(paramMap);
    }
}
