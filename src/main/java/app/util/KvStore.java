/*
 * Wraps a single multi-process MMKV instance stored in "mmkv_cloud" under the app's files
 * directory, and exposes static typed write and read helpers. init must run before put or getLong,
 * because they use kv directly. getString, getBoolean, remove and clearAll return defaults or do
 * nothing while kv is null.
 */
package app.util;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public class KvStore {
    public static MMKV kv = null;

    public static void init(Context app) {
        String rootDir = app.getFilesDir().getAbsolutePath();
        MMKV.initialize(app, rootDir +"/mmkv_cloud");
        kv = MMKV.mmkvWithID("ID", MMKV.MULTI_PROCESS_MODE);
    }

    public static void put(String key, Object value) {
        // Only the listed types are written. Any other type, or null, matches no branch and is
        // dropped without error.
        if (value instanceof String)
            kv.encode(key, (String) value);
        else if (value instanceof Float)
            kv.encode(key, (Float) value);
        else if (value instanceof Boolean)
            kv.encode(key, (Boolean) value);
        else if (value instanceof Integer)
            kv.encode(key, (Integer) value);
        else if (value instanceof Long)
            kv.encode(key, (Long) value);
        else if (value instanceof Double)
            kv.encode(key, (Double) value);
        else if (value instanceof byte[])
            kv.encode(key, (byte[]) value);
    }

    public static String getString(String key) {
        if (kv == null) return "";
        String res = kv.decodeString(key, "");
        // Maps a stored null to "", so callers can parse the result without a null check.
        return res == null ? "" : res;
    }

    public static boolean getBoolean(String key) {
        if (kv == null) return false;
        return kv.decodeBool(key, false);
    }

    public static Long getLong(String key) {
        return kv.decodeLong(key, 0);
    }

    public static void remove(String key) {
        if (kv != null) {
            kv.removeValueForKey(key);
        }
    }

    public static void clearAll() {
        if (kv != null) {
            kv.clearAll();
        }
    }
}
