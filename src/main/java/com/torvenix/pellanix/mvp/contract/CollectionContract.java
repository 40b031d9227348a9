package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.DataObject;

import java.util.List;

/**
 * 收藏列表
 */
public interface CollectionContract {

    interface CollectionView {
        void onAppListLoaded(List<AppInfoEntity> appList);

        void onAppInfoChanged(Object data);

        void onDataObjectReceived(DataObject dataObj);
    }
}
