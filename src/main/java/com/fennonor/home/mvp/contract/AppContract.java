package com.fennonor.home.mvp.contract;

import com.fennonor.home.mvp.model.entity.AdvAndModEntity;

import java.util.List;

/**
 * The MOD manager tab's server data: its banners and its recommended MODs.
 */
public interface AppContract {

    interface View {
        void onBannerLoaded(List<AdvAndModEntity> data);

        void onModLoaded(List<AdvAndModEntity> data);

        void onRefreshFinished();
    }

    interface Presenter {
        void loadData();
    }
}
