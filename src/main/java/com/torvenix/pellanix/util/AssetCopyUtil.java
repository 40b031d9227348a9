package com.torvenix.pellanix.util;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file of the app's assets into a folder (the root check's helper binary, which is then
 * run from there, so the copy is made executable).
 */
public class AssetCopyUtil {

    public static void copyAsset(String assetName, AssetManager assetManager, String dirPath, String outName) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, outName);
        try (InputStream in = assetManager.open(assetName); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
        }
        out.setExecutable(true);
    }
}
