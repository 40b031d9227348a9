/*
 * Model that maps each contract request onto the shared BmCommonModule instance and returns its
 * Flowable unchanged. No scheduling, subscription or response checking happens here, so the
 * presenter handles all three.
 */
package com.torvenix.pellanix.forum.mvp.module;

import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean;
import com.torvenix.pellanix.forum.http.BmCommonModule;
import com.torvenix.pellanix.forum.mvp.contract.RewardRealNameContract;

import io.reactivex.Flowable;

import java.util.Map;

public class RewardRealNameModel implements RewardRealNameContract.Model {
    @Override
    public Flowable<DataObject<ConfigurationInformationInfo>> configuration(String type, Map<String, Object> params) {
        return BmCommonModule.getInstance().getConfiguration(type, params);
    }

    @Override
    public Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> params) {
        return BmCommonModule.getInstance().getModuleUserAuthentication(params);
    }

    @Override
    public Flowable<DataObject> weChatAuthentication(Map<String, Object> params) {
        // Typed as a raw DataObject with no content type, so callers can read only its status and
        // msg.
        return BmCommonModule.getInstance().authenticateWeChat(params);
    }
}
