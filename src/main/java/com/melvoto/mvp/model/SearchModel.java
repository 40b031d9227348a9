/*
 * Forwards search-screen requests to the BmAccountTransactionModule instance unchanged.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtSearchEntity;
import com.melvoto.mvp.bean.RecentPlayBean;
import com.melvoto.mvp.contract.SearchContact;
import com.torvenix.pellanix.data.model.DataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class SearchModel implements SearchContact.Model {

    @Override
    public Flowable<List<AtSearchEntity>> getFuzzySearchList() {
        // Takes no arguments and yields a bare list, with no status wrapper to check.
        return BmAccountTransactionModule.getInstance().getFuzzySearchList();
    }

    @Override
    public Flowable<DataObject<List<RecentPlayBean>>> recentPlayList(Map<String, Object> params) {
        // The result comes in a DataObject wrapper around the list.
        return BmAccountTransactionModule.getInstance().recentPlayList(params);
    }
}
