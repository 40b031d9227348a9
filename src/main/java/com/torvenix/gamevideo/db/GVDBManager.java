package com.torvenix.gamevideo.db;

import android.content.Context;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

/**
 * 短视频本地数据库（上传记录与草稿箱）：数据库 gamevideo.db 在应用的数据目录里，第一次用到时打开。
 */
public class GVDBManager {

    private static volatile GVDBManager instance;

    private Context context;
    private DaoSession daoSession;

    public static GVDBManager getInstance() {
        if (instance == null) {
            synchronized (GVDBManager.class) {
                if (instance == null) {
                    instance = new GVDBManager();
                }
            }
        }
        return instance;
    }

    /**
     * The session of the running application's database; a new application (another process
     * start) opens its own.
     */
    public synchronized DaoSession getDaoSession() {
        Context app = BaseApplication.getApplication();
        if (daoSession == null || context != app) {
            context = app;
            daoSession = new DaoMaster(new DaoMaster.OpenHelper(app, "gamevideo.db").getWritableDb()).newSession();
        }
        return daoSession;
    }
}
