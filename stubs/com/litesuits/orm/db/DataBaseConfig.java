/*
 * Stand-in for LiteOrm's database settings (com.litesuits.orm), which no registry serves: the
 * context and the database file name.
 */
package com.litesuits.orm.db;

import android.content.Context;

public class DataBaseConfig {

    public Context context;
    public String dbName;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = dbName;
    }
}
