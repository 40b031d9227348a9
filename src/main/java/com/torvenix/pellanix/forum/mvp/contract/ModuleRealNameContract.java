/*
 * Model, view and presenter interfaces for one authentication request. The presenter passes a
 * parameter map to the model's Flowable, and the view receives either a result bean or an error
 * message.
 */
package com.torvenix.pellanix.forum.mvp.contract;

import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean;

import io.reactivex.Flowable;

import java.util.Map;

public interface ModuleRealNameContract {

    interface Model {
        Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> params);
    }

    interface View {
        void showAuthenticationResult(ModuleUserAuthenBean result, String errorMsg);
    }

    interface Presenter {
        void moduleUserAuthentication(Map<String, Object> params);
    }
}
