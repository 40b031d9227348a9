/*
 * Supplies the find screen's data by creating the forum Retrofit service from
 * RetrofitManager.getRetrofit() on every call and returning its observable unchanged. No caching
 * or threading is applied here, so the presenter chooses the schedulers.
 */
package com.torvenix.forum.find.ui.mvp;

import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;

import io.reactivex.Observable;

import java.util.Map;

public class FindModel implements FindContract.Model {
    @Override
    public Observable<ForumPermissionBean> getUserPermission(Map<String, String> params) {
        return RetrofitManager.getRetrofit().create(IForumService.class).getUserPermission(params);
    }

    @Override
    public Observable<TabIndexData> getForumTabData() {
        return RetrofitManager.getRetrofit().create(IForumService.class).getForumTabData();
    }
}
