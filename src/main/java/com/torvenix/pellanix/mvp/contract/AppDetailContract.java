package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.model.task.ShareInfo;

import java.util.Map;

/**
 * 游戏详情（GM 版）：界面与请求
 */
public interface AppDetailContract {

    interface View {
        /** The game; null when the request failed. */
        void showAppInfo(AppInfoEntity data);

        /** The game's surrounding info (comment counts); null when the request failed. */
        void bindPeripheralInfo(PeripheralInformationEntity peripheralInfo);

        /** The share content; isRequestSuccess() is false when the request failed. */
        void showShare(ShareInfo shareInfo);
    }

    interface Presenter {
        void getAppInfo(Map<String, Object> params);

        void getPeripheralInformation(Map<String, Object> params);

        void getShareInfo(String taskCode, int isRandom, long appId);
    }
}
