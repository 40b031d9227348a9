/*
 * Tracks video files in the app's external Downloads directory and prunes them. getCacheFile
 * creates or reuses a file named by its key and records a play through recordVideoCache. trimCache
 * drops expired and over-size records in newest-played order, then deleteOrphanFiles removes every
 * file in that directory whose path no remaining record holds.
 */
package com.torvenix.gamevideo.utils;

import android.content.Context;
import android.os.Environment;

import com.torvenix.gamevideo.bean.VideoCacheBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 短视频LRU缓存管理工具类
 */
public class VideoLRUCacheUtil {

    //最大缓存占用存储空间
    public  static  final long MAX_CACHE_SIZE =200*1024*1024;

    //最大缓存保留时间 一周
    public  static  final long MAX_CACHE_AGE = 7*24*60*60*1000;


    /**
     * A new record takes the given path and size; an existing record keeps its stored ones. Either
     * way its play count goes up by one and its play time becomes now.
     */
    public  static  void  recordVideoCache(String key, String videoPath, long fileSize){
        VideoCacheBean cacheBean = VideoCacheDBUtil.findByKey(key);
        if (cacheBean == null) {
            cacheBean = new VideoCacheBean();
            cacheBean.setKey(key);
            cacheBean.setVideoPath(videoPath);
            cacheBean.setFileSize(fileSize);
        }
        cacheBean.setPlayCount(cacheBean.getPlayCount() + 1);
        cacheBean.setPlayTime(System.currentTimeMillis());
        //数据库保存cached file
        VideoCacheDBUtil.save(cacheBean);
    }

    /**
     * Names the file by the current time in milliseconds and records nothing, so the next
     * trimCache deletes it unless a record already has its path.
     */
    public static File createTempFile(Context context) throws IOException {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                , "" + System.currentTimeMillis());
        if (!dir.exists()) {
            dir.createNewFile();
        }
        return dir;
    }



    /**
     * Matches only when the file's absolute path equals a stored path exactly.
     */
    public static boolean isCached(File tempFile, ArrayList<VideoCacheBean> caches) {
        boolean result = false;
        Iterator<VideoCacheBean> iterator = caches.iterator();
        while (iterator.hasNext()) {
            VideoCacheBean cache = iterator.next();
            if (tempFile.getAbsolutePath().equals(cache.getVideoPath())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Records a play on every call, even when the file already exists.
     */
    public static File getCacheFile(Context context, String key, long fileSize) throws IOException {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), key);
        if (!dir.exists()) {
            dir.createNewFile();
        }
        recordVideoCache(key, dir.getAbsolutePath(), fileSize);
        return dir;
    }

    /**
     * 清理视频缓存
     * 清理策略：
     * 1.遍历缓存记录，当超过一周时清理视频。
     * 2.遍历缓存记录，当总长度超过200M清理视频。
     * 3.清理没有缓存记录的文件。
     */
    public static  void  trimCache(Context context){
        ArrayList<VideoCacheBean> caches = VideoCacheDBUtil.loadAllCaches();
        //处理文件大小为0且文件不存在的记录
        Iterator<VideoCacheBean> iterator = caches.iterator();
        while (iterator.hasNext()) {
            VideoCacheBean cache = iterator.next();
            // Zero-size records whose file is gone are deleted from the database only; the
            // in-memory list still holds them for the next pass.
            if (cache.getFileSize() == 0) {
                File tempFile = new File(cache.getVideoPath());
                if(!tempFile.exists()){
                    VideoCacheDBUtil.delete(cache);
                }
            }
        }
        //清理文件
        long totalSize = 0;
        long currentTime = System.currentTimeMillis();
        iterator = caches.iterator();
        while (iterator.hasNext()) {
            VideoCacheBean cache = iterator.next();
            // Age limit is 7 days, 604,800,000 ms. For the size limit, with newest-first sizes of
            // 150MB, 80MB and 30MB, 150 is kept (total 150), 80 would reach 230 and is dropped,
            // and 30 reaches 180 and is kept.
            if (currentTime - cache.getPlayTime() > MAX_CACHE_AGE) {
                // Only the record is removed here; its file is deleted later as an orphan.
                VideoCacheDBUtil.delete(cache);
            } else if (totalSize + cache.getFileSize() > MAX_CACHE_SIZE) {
                VideoCacheDBUtil.delete(cache);
            } else {
                totalSize += cache.getFileSize();
            }
        }
        //清理无用的文件
        File lruFolder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Records are reloaded so those just deleted no longer protect their files.
        deleteOrphanFiles(lruFolder, VideoCacheDBUtil.loadAllCaches());
    }

    /**
     * Walks directories recursively and deletes plain files without a record; the directories
     * themselves are kept.
     */
    public static void deleteOrphanFiles(File file, ArrayList<VideoCacheBean> caches) {
        if (!file.exists()) return;
        if (file.isDirectory()) {
            File[] subFiles = file.listFiles();
            if (subFiles != null) {
                for (File subFile : subFiles) {
                    deleteOrphanFiles(subFile, caches);
                }
            }
        } else {
            if (!isCached(file, caches)) {
                file.delete();
            }
        }
    }
}
