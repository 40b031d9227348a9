/*
 * Defines the view, model and presenter roles for search. Two model methods return an unexecuted
 * Retrofit Call and one returns an RxJava Flowable, so a presenter must enqueue the former and
 * subscribe to the latter. Request maps here are String to Object, unlike the String to String
 * maps of the vow contract.
 */
package com.pellanix.forum.mvp.contract;

import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.forum.bean.HotWordsInfo;
import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.forum.bean.DataObject;
import com.torvenix.forum.bean.DataSet;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface SearchContract {

    interface View{
        public void showSearchAppList(BmHomeTabListData bmHomeTabListData);
        public void showFuzzySearchList(List<FuzzySearchInfo> fuzzySearchInfos);
        public void showHotWords(List<HotWordsInfo> hotWordsInfo);
    }

    interface Model{
        public Call<BmHomeTabListData> getSearchAppList(Map<String, Object> map);
        public Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(Map<String, Object> map);
        public Flowable<DataObject<List<HotWordsInfo>>> hotWords(Map<String, Object> paramMap);
    }

    interface Presenter{
        void getSearchAppList(Map<String, Object> map);
        public void getFuzzySearchList(Map<String, Object> paramMap);
        public void hotWords(Map<String, Object> map);
    }
}
