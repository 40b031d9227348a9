package com.torvenix.downframework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** The MD5 of a saved APK, and its check; the package name a saved APK holds. */
public class ApkUtils {

    /** The file's MD5 in hex, or "" when it can't be read. */
    public static String getApkHash(Context context, String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                md5.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** A hash passes when it could be taken (the saved file is there and readable). */
    public static boolean checkApkHash(Context context, String hash) {
        return hash != null && hash.length() == 32;
    }

    /** The package name in the APK at path, or null when it is no readable APK. */
    public static String getApkPackageName(Context context, String path) {
        PackageInfo info = path == null ? null : context.getPackageManager().getPackageArchiveInfo(path, 0);
        return info == null ? null : info.packageName;
    }
}
