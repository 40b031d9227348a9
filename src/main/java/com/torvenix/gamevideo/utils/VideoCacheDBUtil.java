/*
 * Wraps one LiteOrm database of VideoCacheBean rows that VideoLRUCacheUtil uses to track cached
 * video files. The database is opened once, when the class is first loaded, and every method works
 * on that single instance.
 */
package com.torvenix.gamevideo.utils;

import com.torvenix.gamevideo.GameVideoApplication;
import com.torvenix.gamevideo.bean.VideoCacheBean;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

/**
 * 短视频缓存信息 本地数据库工具类
 */
public class VideoCacheDBUtil {
    public static LiteOrm liteOrm;
    static {
        // GameVideoApplication.context must already be set when this class is first touched.
        liteOrm = LiteOrm.newSingleInstance(new DataBaseConfig(GameVideoApplication.context, "VideoPlayerDemo"));
    }

    /**
     * 保存数据
     */

    public static void save(VideoCacheBean videoCacheBean) {
        liteOrm.save(videoCacheBean);
    }

    /**
     * 删除数据
     */

    public static void delete(VideoCacheBean videoCacheBean) {
        liteOrm.delete(videoCacheBean);
    }


    /**
     * 取出所有数据
     */

    public static ArrayList<VideoCacheBean> loadAllCaches() {
        // Rows come newest-played first; trimCache's size limit keeps the most recently played
        // files because of this order.
        return liteOrm.query(new QueryBuilder<VideoCacheBean>(VideoCacheBean.class).appendOrderDescBy("playTime"));
    }

    /**
     * 取出数据
     */

    public static VideoCacheBean findByKey(String key) {
        // Returns the first matching row, or null when none matches.
        ArrayList<VideoCacheBean> datas = liteOrm.query(new QueryBuilder<VideoCacheBean>(VideoCacheBean.class).where("key=?",new Object[]{key}));
        if(datas.size()>0){
            return datas.get(0);
        }
        return null;
    }
}
