package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.home.BmAppInfo;

/**
 * 教程页顶部的轮播图
 */
public interface HwBannerContract {

    interface View {
        void getHwBannerData(BmAppInfo bmAppInfo);
    }

    interface Presenter {
        void getHwBannerData(int platform);
    }
}
