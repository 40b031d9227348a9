/*
 * Reads game lists: collected games from a SQLite user database in the app's databases directory,
 * and every game held in AppCache's app map. Both methods map each row or entry to a GVSearchBean
 * carrying the name, the game id as a string and the icon.
 */
package com.torvenix.gamevideo.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.gamevideo.bean.GVSearchBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GVDbUtils {
    /**
     * 打开用户数据库,即bamen_user.db
     *
     * @return 用户数据库，文件不存在时为null
     */
    private SQLiteDatabase openUserDatabase(Context mContext) {
        // The databases directory is found as the sibling of the cache directory under the app's
        // data directory.
        String dbPath = mContext.getCacheDir().getParent() + File.separator + "databases" + File.separator + "syvimex_user.db";
        // The existence check means openOrCreateDatabase here only ever opens an existing file; a
        // missing database returns null and getCollectedGames returns an empty list.
        if (new File(dbPath).exists()) {
            SQLiteDatabase userDatabase = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            return userDatabase;
        }
        return null;
    }

    /**
     * 从本地数据库COLLECTED_ENTITY表里获取已收藏的游戏
     */
    public List<GVSearchBean> getCollectedGames(Context mContext) {
        List<GVSearchBean> games = new ArrayList<>();
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = openUserDatabase(mContext);
            if (database == null) return games;
            cursor = database.rawQuery("select * from " + "COLLECTED_ENTITY", null);
            if (cursor == null) return games;
            while (cursor.moveToNext()) {
                GVSearchBean gvSearchBean = new GVSearchBean();
                gvSearchBean.setAppName(cursor.getString(cursor.getColumnIndex("APPNAME")));
                gvSearchBean.setGameId(String.valueOf(cursor.getLong(cursor.getColumnIndex("_id"))));
                gvSearchBean.setIcon(cursor.getString(cursor.getColumnIndex("ICON")));
                games.add(gvSearchBean);
            }
        } catch (Exception e) {
            // 查询失败时返回已读取到的结果
        } finally {
            // The finally block closes the database and cursor on every path, including the early
            // returns above.
            if (database != null) database.close();
            if (cursor != null) cursor.close();
        }
        return games;
    }

    /**
     * 从AppCache获取所有游戏的图标、id和名称信息
     */
    public List<GVSearchBean> getAppList(Context mContext) {
        ConcurrentHashMap<?, AppInfo> appList = (ConcurrentHashMap<?, AppInfo>) AppCache.getAppMap();
        // The values are copied into a list so they can be indexed; their order follows the map's
        // iteration, which ConcurrentHashMap does not define.
        List<AppInfo>      gameList               = new ArrayList<>(appList.values());
        int                size                   = gameList.size();
        List<GVSearchBean> games                  = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            GVSearchBean gvSearchBean = new GVSearchBean();
            gvSearchBean.setIcon(gameList.get(i).getIcon());
            gvSearchBean.setGameId(String.valueOf(gameList.get(i).getAppid()));
            gvSearchBean.setAppName(gameList.get(i).getAppname());
            games.add(gvSearchBean);
        }
        return games;
    }
}
