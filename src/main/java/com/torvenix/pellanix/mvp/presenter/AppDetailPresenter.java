package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.mvp.contract.AppDetailContract;

import java.util.Map;

/**
 * 游戏详情（GM 版）：应用信息、周边信息与分享内容
 */
public class AppDetailPresenter implements AppDetailContract.Presenter {

    private final AppDetailContract.View view;
    private final AppDetailRequests requests = new AppDetailRequests();

    public AppDetailPresenter(AppDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void getAppInfo(Map<String, Object> params) {
        requests.appInfo(params, view::showAppInfo);
    }

    @Override
    public void getPeripheralInformation(Map<String, Object> params) {
        requests.peripheralInfo(params, view::bindPeripheralInfo);
    }

    @Override
    public void getShareInfo(String taskCode, int isRandom, long appId) {
        requests.shareInfo(taskCode, isRandom, appId, view::showShare);
    }
}
