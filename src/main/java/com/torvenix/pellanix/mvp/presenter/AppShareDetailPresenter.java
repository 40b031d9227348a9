package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.mvp.contract.AppShareDetailContract;

import java.util.Map;

/**
 * 分享应用详情：应用信息、周边信息与分享内容
 */
public class AppShareDetailPresenter implements AppShareDetailContract.Presenter {

    private final AppShareDetailContract.View view;
    private final AppDetailRequests requests = new AppDetailRequests();

    public AppShareDetailPresenter(AppShareDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void loadAppInfo(Map<String, Object> params) {
        requests.appInfo(params, view::onAppInfoLoaded);
    }

    @Override
    public void loadPeripheralInfo(Map<String, Object> params) {
        requests.peripheralInfo(params, view::onPeripheralInfo);
    }

    @Override
    public void loadShareInfo(String taskCode, int isRandom, long appId) {
        requests.shareInfo(taskCode, isRandom, appId, view::showShare);
    }
}
