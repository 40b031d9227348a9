package com.gf.p;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import virtualapp.HostContextProvider;

/**
 * The virtual space's files: its root folder in the app's data, and copies of bundled assets there
 * (the MOD plug-in APK that the space loads).
 */
public final class Utils {

    private Utils() {
    }

    /** The virtual space's root folder, as the space keeps its apps under it. */
    public static File getRootDir() {
        return new File(HostContextProvider.getHostContext().getApplicationInfo().dataDir, "shahe");
    }

    /**
     * Copies the asset named assetName into the root folder; an existing file is kept unless
     * overwrite. False when the asset can't be read or the copy fails.
     */
    public static boolean copyFiles(Context context, String assetName, boolean overwrite) {
        File target = new File(getRootDir(), assetName);
        if (target.exists() && !overwrite) {
            return true;
        }
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        }
    }
}
