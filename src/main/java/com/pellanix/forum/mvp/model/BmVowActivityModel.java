/*
 * Implements the vow model by forwarding each request map unchanged to the matching IForumService
 * method. Each call builds a fresh service proxy from RetrofitManager's Retrofit instance. The
 * returned Flowable is cold: no HTTP request is made until a presenter subscribes to it.
 */
package com.pellanix.forum.mvp.model;

import com.pellanix.forum.mvp.contract.BmVowActivityContract;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class BmVowActivityModel implements BmVowActivityContract.Model {

    @Override
    public Flowable<GVDataObject> addVow(Map<String, String> bodyMap) {
        return RetrofitManager.getRetrofit().create(IForumService.class).addVow(bodyMap);
    }

    @Override
    public Flowable<GVDataObject<List<ClassListInfo>>> classList(Map<String, String> bodyMap) {
        return RetrofitManager.getRetrofit().create(IForumService.class).classList(bodyMap);
    }

    @Override
    public Flowable<GVDataObject<List<StickyNotesBean>>> getTopPostList(Map<String, String> bodyMap) {
        return RetrofitManager.getRetrofit().create(IForumService.class).getTopPostList(bodyMap);
    }
}
