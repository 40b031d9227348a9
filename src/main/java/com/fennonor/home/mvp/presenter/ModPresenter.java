package com.fennonor.home.mvp.presenter;

import com.fennonor.home.mvp.contract.AppContract;
import com.fennonor.home.mvp.contract.ModContract;
import com.fennonor.home.mvp.model.entity.AdvAndModEntity;

import java.util.List;

/**
 * The Shahe MOD manager tab's request: the same banners and recommended MODs as the MOD manager
 * tab's AppPresenter loads, handed to this tab's view.
 */
public class ModPresenter implements ModContract.Presenter {

    private final AppPresenter loader;

    public ModPresenter(final ModContract.View view) {
        loader = new AppPresenter(new AppContract.View() {
            @Override
            public void onBannerLoaded(List<AdvAndModEntity> data) {
                view.showBanner(data);
            }

            @Override
            public void onModLoaded(List<AdvAndModEntity> data) {
                view.showModList(data);
            }

            @Override
            public void onRefreshFinished() {
                view.finishRefresh();
            }
        });
    }

    @Override
    public void loadData() {
        loader.loadData();
    }
}
