/*
 * Serves the to-be-published list through the earnings service's getInterface request and returns
 * the stream unsubscribed, leaving threading to the presenter.
 */
package com.torvenix.forum.user.mvp.model;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.user.bean.ToBePulishedData;
import com.torvenix.forum.user.earnings.serviceapi.IEarningsService;
import com.torvenix.forum.user.mvp.contract.ToBePublishedContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ToBePublishedModel implements ToBePublishedContract.Model {

    public IEarningsService earningsService;

    public ToBePublishedModel() {
        // The to-be-published list comes from IEarningsService, and the map is passed to it
        // unchanged.
        earningsService = RetrofitManager.getInstance().create(IEarningsService.class);
    }

    @Override
    public Observable<ForumDataObject<List<ToBePulishedData>>> getInterface(Map<String, String> maps) {
        return earningsService.getInterface(maps);
    }
}
