package common;

import android.content.Context;

import com.torvenix.pellanix.basecommons.utils.GsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Small files the cloud saves keep beside their zips: a map of paths as JSON (the readme of a
 * multi-folder save) and plain log lines.
 */
public class JsonFileUtils {

    /**
     * Writes bytes to dirName/fileName under the app's external files folder (its own files folder
     * where there is none); append keeps what the file holds, newLine ends the bytes with a line break.
     */
    public static boolean writeBytes(Context context, byte[] bytes, String dirName, String fileName, boolean append, boolean newLine) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName), append)) {
            out.write(bytes);
            if (newLine) {
                out.write('\n');
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes the map as a JSON object to path, replacing the file. */
    public static boolean writeMap(Map<String, String> map, String path) {
        try (FileOutputStream out = new FileOutputStream(path, false)) {
            out.write(GsonUtils.toJson(map).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
