package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;

import java.util.Map;

/**
 * 选择分享的应用：检查应用能否分享；标签下的应用列表（AppListByTagActivity）
 */
public interface AppListContract {

    interface View {
        /** The server's answer whether the picked app may be shared (status 1 = yes); null when the call failed. */
        void onShareResult(DataObject result);
    }

    interface Presenter {
        /** Asks with the app's packageName and identification whether it may be shared. */
        void checkShareApp(Map<String, Object> params);
    }

    interface AppListView {
        /** A page of the tag's apps; isReqSuccess() is false when the call failed. */
        void showPage(ModelPageEntity page);
    }

    interface AppListPresenter {
        void getAppListByTag(long tagId, int page);
    }
}
