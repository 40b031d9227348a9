package com.cyrebex.datahttp;

import com.cyrebex.bean.MJBDataInfo;

import io.reactivex.Flowable;

/**
 * Stand-in for the data-collection SDK's request module (com.cyrebex), which no registry serves and
 * whose server can't be had: its switch request answers nothing (an empty stream), so no switch of
 * that server is ever on.
 */
public final class DataCollectApiModule {

    private static final DataCollectApiModule INSTANCE = new DataCollectApiModule();

    private DataCollectApiModule() {
    }

    public static DataCollectApiModule getInstance() {
        return INSTANCE;
    }

    public Flowable<MJBDataInfo> simpleSwitch(String channel, String versionCode) {
        return Flowable.empty();
    }
}
