/*
 * Feeds the search screen with a fuzzy search list and a recently played list. Each request goes
 * through SearchModel on an IO thread, and the result is passed to the view on the main thread,
 * with null when it fails.
 */
package com.melvoto.mvp.presenter;

import com.melvoto.mvp.bean.AtSearchEntity;
import com.melvoto.mvp.bean.RecentPlayBean;
import com.melvoto.mvp.contract.SearchContact;
import com.melvoto.mvp.model.SearchModel;
import com.torvenix.pellanix.data.model.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter implements SearchContact.Presenter {

    private SearchContact.Model mModel;
    private SearchContact.View mView;

    StringBuilder builder;

    public SearchPresenter(SearchContact.View mView) {
        this.mView = mView;
        this.mModel = new SearchModel();
        builder = new StringBuilder();
        builder.append("");
    }

    @Override
    public void getFuzzySearchList() {
        // The reply is a bare list with no status, so whatever arrives is passed on unchecked. On
        // an error the view gets null after MySubscriber handles it.
        mModel.getFuzzySearchList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<AtSearchEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mView.getFuzzySearchList(null);
                    }

                    @Override
                    public void onNext(List<AtSearchEntity> entityList) {
                        mView.getFuzzySearchList(entityList);
                    }
                });
    }

    @Override
    public void recentPlayList(Map<String,Object> params) {
        // On an error, a null reply or any status other than 1, the view gets null. Otherwise it
        // gets the content as is.
        mModel.recentPlayList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<RecentPlayBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.recentPlayList(null);
                    }

                    @Override
                    public void onNext(DataObject<List<RecentPlayBean>> listDataObject) {
                        if (listDataObject != null && listDataObject.getStatus() == 1) {
                            mView.recentPlayList(listDataObject.getContent());
                        } else {
                            mView.recentPlayList(null);
                        }
                    }
                });
    }
}
