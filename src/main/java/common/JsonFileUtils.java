package common;

import android.content.Context;

import com.torvenix.pellanix.basecommons.utils.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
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

    /** Reads the JSON object that writeMap wrote at path as a map of texts. */
    public static Map<String, String> readJsonMap(String path) throws IOException, JSONException {
        byte[] bytes;
        try (FileInputStream in = new FileInputStream(path)) {
            bytes = new byte[(int) new File(path).length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
        }
        JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        Map<String, String> map = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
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
