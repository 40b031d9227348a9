package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.basecommons.network.ApiOldRetrofit;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.task.ShareInfo;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.http.SyvimexApiService;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;

/**
 * The requests of the older game detail screens (the GM and the shared-app detail): the game's
 * info, its surrounding info (comment counts, ...) and the share content of the app.
 */
public class AppDetailModel {

    private BmTaskCenterService taskCenterService() {
        return ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class);
    }

    /** The game by appId (app/getById; resultVersion tells the server which copy the app holds). */
    public Observable<DataObject<AppInfoEntity>> getAppInfo(Map<String, Object> params) {
        return taskCenterService().appDetailsNoPeriphery(params);
    }

    /** The game's surrounding info (app-surround app/info). */
    public Observable<DataObject<PeripheralInformationEntity>> getPeripheralInformation(Map<String, Object> params) {
        return taskCenterService().surroundInfo(params);
    }

    /** The share text and link of the task taskCode for the app (task/get). */
    public Call<ShareInfo> getShareInfo(String taskCode, int isRandom, long appId) {
        return ApiOldRetrofit.Companion.getInstance1().getApiService(SyvimexApiService.class)
                .getShareContent(taskCode, isRandom, (int) appId);
    }
}
