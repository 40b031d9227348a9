package com.cyrebex.utils;

import android.content.Context;
import android.os.Build;

import com.cyrebex.bean.UBDataInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the data-collection SDK's file helper (com.cyrebex), which no registry serves: it
 * reads and writes the collected file as UTF-8 text and gives the phone's base data; it uploads
 * nothing.
 */
public final class DataCollectUtils {

    private static final DataCollectUtils INSTANCE = new DataCollectUtils();

    private DataCollectUtils() {
    }

    public static DataCollectUtils getInstance() {
        return INSTANCE;
    }

    public String readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        }
    }

    public void writeFile(File file, String content) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    public UBDataInfo getUbData(Context context) {
        UBDataInfo info = new UBDataInfo();
        info.setBrand(Build.BRAND);
        info.setModel(Build.MODEL);
        info.setOsVersion(Build.VERSION.RELEASE);
        return info;
    }
}
