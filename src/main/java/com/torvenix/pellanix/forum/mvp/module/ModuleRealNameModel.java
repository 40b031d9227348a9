/*
 * Model that hands the authentication parameters straight to the shared BmCommonModule instance
 * and returns its Flowable unchanged. Threading, subscription and response checks are left to the
 * presenter.
 */
package com.torvenix.pellanix.forum.mvp.module;

import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean;
import com.torvenix.pellanix.forum.http.BmCommonModule;
import com.torvenix.pellanix.forum.mvp.contract.ModuleRealNameContract;

import io.reactivex.Flowable;

import java.util.Map;

public class ModuleRealNameModel implements ModuleRealNameContract.Model {


    @Override
    public Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> params) {
        return BmCommonModule.getInstance().getModuleUserAuthentication(params);
    }
}
