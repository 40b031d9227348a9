package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity;
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.bean.BmReceiveStatus;
import com.torvenix.pellanix.bean.VipUnreadSumBean;

import java.util.Map;

/**
 * 马甲包主页（MjbMainActivity）的请求与回调
 */
public interface MainContract {

    interface View {
        void checkAppVersionResult(UpdateVersion bean);

        void errorInfo(SystemAbnormalityEntity systemAbnormalityEntity);

        void anniversaryIcon(boolean status);

        void recurringUser(BmRecurringUserEntity bean);

        void checkReceive(BmReceiveStatus status);

        void vipUnreadSum(VipUnreadSumBean vipUnreadSumBean);

        void getExitDialog(AdvContentData data);
    }

    interface Presenter {
        void checkAppVersion(String packageName, String channel, int versionCode, Context context);

        void errorInfo(Map<String, Object> params);

        void vipUnreadSum(Map<String, Object> params);

        void getExitDialog();

        void getVowSwitch(String keys);

        void commentLimit(Map<String, Object> params);

        void sendPushClientId(Map<String, Object> params);
    }
}
