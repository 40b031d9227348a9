package com.torvenix.pellanix.data.biz;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Locale;

/** The older download rows' helpers: a file size for display, and the entry's bameninfo JSON. */
public class DownloadBiz {

    /** The bameninfo of a recommended entry; rem is its brief. */
    public static class JSONHolder {
        public String rem;
    }

    /** A byte count (as the server sends it, a string) in megabytes, e.g. "1572864" gives "1.50M"; "" when not a number. */
    public static String byteToM(String bytes) {
        try {
            return String.format(Locale.US, "%.2fM", Long.parseLong(bytes.trim()) / 1024f / 1024f);
        } catch (Exception e) {
            return "";
        }
    }

    /** The bameninfo JSON read; an empty holder when there is none or it can't be read. */
    public static JSONHolder getJSONHolder(String bameninfo) {
        JSONHolder holder = null;
        if (!TextUtils.isEmpty(bameninfo)) {
            try {
                holder = new Gson().fromJson(bameninfo, JSONHolder.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return holder != null ? holder : new JSONHolder();
    }
}
