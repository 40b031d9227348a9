package com.pellanix.greendaolib.db;

import android.content.Context;

/**
 * Holds the app's one greenDAO database and its session. The application calls init once at
 * start; every caller then reads the DAOs through getInstance().getDaoSession().
 */
public class SyvimexDBManager {
    public static final String DB_NAME = "syvimex.db";

    private static volatile SyvimexDBManager instance;

    private DaoSession daoSession;

    private SyvimexDBManager() {
    }

    public static SyvimexDBManager getInstance() {
        if (instance == null) {
            synchronized (SyvimexDBManager.class) {
                if (instance == null) {
                    instance = new SyvimexDBManager();
                }
            }
        }
        return instance;
    }

    /** Opens (and on first run creates) the database; a second call keeps the open session. */
    public synchronized void init(Context context) {
        if (daoSession != null) {
            return;
        }
        DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
