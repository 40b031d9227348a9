/*
 * Declares the Model, Presenter and View for loading a user's head data and sending alterAttention
 * requests. The presenter calls the matching Model method and passes the unwrapped result to the
 * View.
 */
package com.torvenix.forum.user.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public interface ForumUserContract
{
    interface Model
    {
        /**
         * 描述:     查看用户
         */
        Observable<ForumDataObject<ForumUserData>> getUserHead(Map<String, String> params);

        Flowable<GVDataObject> alterAttention(Map<String, String> params);
    }

    interface  Presenter
    {
        /**
         * 描述:     查看用户
         */
        void getUserHead(Map<String, String> params);
        void alterAttention(Map<String, String> params);
    }

    interface View
    {
        /**
         * 描述:     展示用户
         */
        void showUserHead(ForumUserData data);
        /**
         * The presenter passes null here when the alterAttention request fails, so implementations
         * must handle null.
         */
        void showAttentionResult(GVDataObject data);
    }
}
