/*
 * Supplies the user-head and alterAttention requests as unsubscribed streams, leaving threading
 * and subscription to the presenter.
 */
package com.torvenix.forum.user.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.user.bean.ForumUserData;
import com.torvenix.forum.user.mvp.contract.ForumUserContract;
import com.torvenix.forum.user.ui.serviceapi.IUserService;
import com.torvenix.gamevideo.http.GameVideoModule;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public class ForumUserModel implements ForumUserContract.Model
{
    public IUserService userService;
    public ForumUserModel()
    {
        // The service is built once per model instance from the shared RetrofitManager, and every
        // getUserHead call reuses it.
        userService = RetrofitManager.getInstance().create(IUserService.class);
    }
    @Override
    public Observable<ForumDataObject<ForumUserData>> getUserHead(Map<String, String> params) {
    return userService.getUserHead(params);

    }

    @Override
    public Flowable<GVDataObject> alterAttention(Map<String, String> params) {
        // Unlike getUserHead, this bypasses userService and delegates to the GameVideoModule
        // singleton, returning its Flowable.
        return GameVideoModule.getInstance().alterAttention(params);
    }
}
