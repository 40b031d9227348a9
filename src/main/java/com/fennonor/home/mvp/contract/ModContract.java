package com.fennonor.home.mvp.contract;

import com.fennonor.home.mvp.model.entity.AdvAndModEntity;

import java.util.List;

/**
 * The Shahe MOD manager tab's server data: its banners and its recommended MODs.
 */
public interface ModContract {

    interface View {
        void showBanner(List<AdvAndModEntity> list);

        void showModList(List<AdvAndModEntity> list);

        void finishRefresh();
    }

    interface Presenter {
        void loadData();
    }
}
