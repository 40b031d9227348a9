package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.appinfo.TapTapEntity;
import com.torvenix.pellanix.data.model.appinfo.TapTapUnLikeEntity;

/**
 * 推荐卡片页（TapTapFragment）的契约
 */
public interface TapTapContract {

    interface TapTapView {
        void onTapTapLoaded(TapTapEntity data);

        void onUnLikeLoaded(TapTapUnLikeEntity data);
    }

    interface TapTapPresenter {
        void loadTapTapData(long userId, int loadType, String token);

        void unlikeApp(int appId, long userId, String token);
    }
}
