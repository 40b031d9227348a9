/*
 * Model, view and presenter interfaces for three requests: a configuration lookup by type, a user
 * authentication and a WeChat authentication. Each model method returns a Flowable of a
 * DataObject, and each presenter method starts the matching request with a parameter map.
 */
package com.torvenix.pellanix.forum.mvp.contract;

import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean;

import io.reactivex.Flowable;

import java.util.Map;

public interface RewardRealNameContract {

    interface Model {
        Flowable<DataObject<ConfigurationInformationInfo>> configuration(String type, Map<String, Object> params);
        Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> params);
        Flowable<DataObject> weChatAuthentication(Map<String, Object> params);
    }

    interface View {
        void showConfiguration(ConfigurationInformationInfo configurationInformationInfo);
        void showAuthenticationResult(ModuleUserAuthenBean result, String errorMsg);

        /**
         * Carries no data; RewardRealNamePresenter calls it when the WeChat authentication
         * response has status 1.
         */
        void success();
    }

    interface Presenter {
        void configuration(String type, Map<String, Object> params);
        void moduleUserAuthentication(Map<String, Object> params);
        void weChatAuthentication(Map<String, Object> params);
    }
}
