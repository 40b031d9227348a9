package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.model.task.ShareInfo;

import java.util.Map;

/**
 * 分享应用详情：界面与请求
 */
public interface AppShareDetailContract {

    interface View {
        /** The shared app; null when the request failed. */
        void onAppInfoLoaded(AppInfoEntity appInfoEntity);

        /** The app's surrounding info (comment counts); null when the request failed. */
        void onPeripheralInfo(PeripheralInformationEntity peripheralInformationEntity);

        /** The share content; isRequestSuccess() is false when the request failed. */
        void showShare(ShareInfo shareInfo);
    }

    interface Presenter {
        void loadAppInfo(Map<String, Object> params);

        void loadPeripheralInfo(Map<String, Object> params);

        void loadShareInfo(String taskCode, int isRandom, long appId);
    }
}
