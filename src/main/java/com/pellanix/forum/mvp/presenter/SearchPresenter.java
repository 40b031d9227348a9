/*
 * Drives the search screen. getSearchAppList and getFuzzySearchList enqueue Retrofit Calls and
 * read the body in callbacks; hotWords subscribes to a Flowable on the io scheduler and observes
 * on the main thread. A body with status 40100 goes to handleErrorCode, which posts a LoginInfo
 * event and stops processing without calling the view. Otherwise each method reports content when
 * present. When content is missing, the app list falls back to a BmHomeTabListData built with
 * false, and the other two fall back to null.
 */
package com.pellanix.forum.mvp.presenter;

import com.pellanix.forum.mvp.contract.SearchContract;
import com.pellanix.forum.mvp.model.SearchModel;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.forum.bean.HotWordsInfo;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.forum.bean.DataObject;
import com.torvenix.forum.bean.DataSet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenter extends BasePresenter implements SearchContract.Presenter {
    public SearchContract.View view;
    public SearchContract.Model model;

    public SearchPresenter(SearchContract.View view) {
        this.view = view;
        this.model = new SearchModel();
    }

    @Override
    public void getSearchAppList(Map<String, Object> map) {
        // Only the app-list search is throttled; this may block the calling thread for 300 ms
        // before the request is enqueued.
        throttleRequest();
        model.getSearchAppList(map).enqueue(new Callback<BmHomeTabListData>() {
            @Override
            public void onResponse(Call<BmHomeTabListData> call, Response<BmHomeTabListData> response) {
                // When this returns true, the view receives no callback at all for this request.
                if (response.body() != null && handleErrorCode(response.body().getStatus(),response.body().getMsg() )) return;

                // Retrofit gives a null body for non-2xx responses, so those fall through to the
                // fallback object below.
                if (response.body() != null && response.body().getContent() != null) {
                    BmHomeTabListData homeTabListData = response.body();
                    // Marks the server object as a successful load, so the view can tell it from
                    // the fallback built with false.
                    homeTabListData.setReqResult(true);
                    view.showSearchAppList(homeTabListData);
                } else {
                    view.showSearchAppList(new BmHomeTabListData(false));
                }
            }

            @Override
            public void onFailure(Call<BmHomeTabListData> call, Throwable t) {
                // A network failure reports the same fallback as an empty reply, so the view
                // always receives a non-null object here.
                view.showSearchAppList(new BmHomeTabListData(false));
            }
        });
    }

    @Override
    public void getFuzzySearchList(Map<String, Object> paramMap) {
        model.getFuzzySearchList(paramMap).enqueue(new Callback<DataSet<FuzzySearchInfo>>() {
            @Override
            public void onResponse(Call<DataSet<FuzzySearchInfo>> call, Response<DataSet<FuzzySearchInfo>> response) {
                if (response.body() != null && handleErrorCode(response.body().getStatus(),response.body().getMsg() )) return;
                if (response.body() != null && response.body().getContent() != null) {
                    List<FuzzySearchInfo> fuzzyList = response.body().getContent();
                    view.showFuzzySearchList(fuzzyList);
                } else {
                    view.showFuzzySearchList(null);
                }
            }

            @Override
            public void onFailure(Call<DataSet<FuzzySearchInfo>> call, Throwable t) {
                view.showFuzzySearchList(null);
            }
        });
    }

    @Override
    public void hotWords(Map<String, Object> map) {
        model.hotWords(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<HotWordsInfo>>>(){
                    @Override
                    public void onNext(DataObject<List<HotWordsInfo>> listDataObject) {
                        // Success here is an int status of 1, unlike the string state check used
                        // by the vow presenter.
                        if (listDataObject != null && listDataObject.getContent() != null && listDataObject.getStatus() == 1){
                            view.showHotWords(listDataObject.getContent());
                        }else {
                            view.showHotWords(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showHotWords(null);
                    }
                });
    }
}
