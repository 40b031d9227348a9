/*
 * Provides two file helpers. One closes several Closeables, skipping nulls and printing any
 * IOException so the remaining ones still close. The other turns a stored path into an absolute
 * one using storage roots from AbiUtils.
 */
package com.torvenix.pellanix.download.utils;

import android.content.Context;
import android.util.Log;

import abi.AbiUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class FileIoUtils {

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String resolveStoragePath(String path, Context app, String packagename){
        Log.w("dev_cloud", "上传的文件：" + path);
        // A path containing "shahe/" has every "shahe/data/user/0/<packagename>" in it replaced by
        // the storage path AbiUtils returns for argument 1. Any other path is appended, after a
        // separator, to the storage path for argument 0. For example, path "docs/x.txt" becomes
        // <root for 0>/docs/x.txt. A null path throws NullPointerException.
        if (path.contains("shahe/")){
            String mundo = AbiUtils.Companion.getStoragePath(1, packagename);
            Log.w("dev", "mundoPahtParent = " + mundo);
            String mundoPaht = "shahe/data/user/0/"+packagename;
            String mundoPahtParent = mundoPaht;
            Log.w("dev", "mundoPahtParent -old = " + mundoPahtParent);
            mundoPahtParent = path.replace(mundoPahtParent, mundo);
            path = mundoPahtParent;
            Log.w("dev", "mundoPahtParent - new = " + path);
        }else{
            String data = AbiUtils.Companion.getStoragePath(0, packagename);
            Log.w("dev", "sd卡 = " + data);
            path = data + File.separator + path;
            Log.w("dev", "sd卡 = " + path);
        }

        return path;
    }
}
