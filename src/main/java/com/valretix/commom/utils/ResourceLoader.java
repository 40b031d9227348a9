/*
 * Loads the ad channel configuration from the app's assets into a key-value map, once per process.
 * The constructor takes the first non-empty of three asset files and parses it as a plain JSON
 * object. If that fails, it parses it as a JSON array of DES-encrypted pieces, which are decrypted
 * with a key built at class load, joined, URL-decoded and then parsed as a JSON object. getDefault
 * creates the single instance on the first call, and getChannelId and getConfig only read the
 * filled map.
 */
package com.valretix.commom.utils;

import android.content.Context;
import android.text.TextUtils;

import com.valretix.commom.security.Des;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class ResourceLoader {
    /**
     * <br>
     * <B>概要说明：</B>assets下配置文件的key，"channel_id"表示"渠道号"<BR>
     */
    private static final String KEY_DEFAULT_CHANNEL_ID = "channel_id";

    /**
     * <br>
     * <B>概要说明：</B>assets下配置文件的key，"ms_channel_id"表示独立渠道号<BR>
     */
    private static final String KEY_MS_CHANNEL_ID = "ms_channel_id";

    /**
     * <br>
     * <B>概要说明：</B>assets下的IDS广告特性配置文件名<BR>
     */
    private static final String FILE_NAME_IDS_CONFIG = "ids_config.txt";

    private static final String TAG = "ValretixAds_ResourceLoader";

    private static final String FILE_NAME_MS_CHANNEL_CONFIG = "msld/config/msConfig.json";

    private static final String FILE_NAME_SKY_NET_CONFIG = "skynet_config.txt";

    /**
     * Decryption key assembled from literal fragments and arithmetic results when the class loads.
     * It is read only through toString() in the encrypted-array branch.
     */
    private static StringBuilder sKey;
    private static volatile ResourceLoader sLoader;

    // 拼接用于解密配置文件的DES密钥
    static {
        float x = 1;
        sKey = new StringBuilder();
        sKey.append("i");
        sKey.append("xd");
        sKey.delete(1, 2);
        sKey.append("re");
        sKey.append("am");
        sKey.append("s");
        sKey.append("ky");
        int _3 = (int) Math.pow(2, 3);
        sKey.append(_3 + 12);
        sKey.append((int) Math.log(x));
        sKey.append((int) Math.sqrt(81));
        sKey.append("110");
    }

    private Context mAppContext;

    /**
     * Zero-length array used only as the lock for creating sLoader.
     */
    private final static byte[] SYN = new byte[0];
    /**
     * Filled only while the constructor runs and only read afterwards. It stays empty when no
     * config can be read or parsed.
     */
    private HashMap<String, String> mConfigs = new HashMap<>();

    // 广告助手的配置文件内容:FILE_NAME->content
    private ConcurrentHashMap<String, String> mCachedConfigString = new ConcurrentHashMap<>();

    private ResourceLoader(Context context) {
        mAppContext = context;
        initAdConfiguration();
    }

    static ResourceLoader getDefault(Context context) {

        // The first call needs a non-null context and keeps its application context. Later calls
        // return the same instance and ignore the argument.
        if (sLoader == null) {
            synchronized (SYN) {
                if (sLoader == null) {
                    sLoader = new ResourceLoader(context.getApplicationContext());
                }
            }
        }
        return sLoader;
    }

    /**
     * <B>方法名称：</B>初始化广告相关配置<BR>
     * <B>概要说明：</B><BR>
     */
    private void initAdConfiguration() {
        String jsonString = "";
        try {
            LogUtil.d(TAG, "Read ms channel config...");
            // Files are tried in the order ms, ids, skynet. An empty or unreadable file counts as
            // absent, and only the first non-empty one is parsed.
            jsonString = readAssetFile(FILE_NAME_MS_CHANNEL_CONFIG);
            if (TextUtils.isEmpty(jsonString)) {
                LogUtil.d(TAG, "Read ids channel config...");
                jsonString = readAssetFile(FILE_NAME_IDS_CONFIG);
                if (TextUtils.isEmpty(jsonString)) {
                    LogUtil.d(TAG, "Read skynet channel config...");
                    jsonString = readAssetFile(FILE_NAME_SKY_NET_CONFIG);
                }
            }
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "Failed to find the ad channel config file.");
            LogUtil.e(TAG, throwable.getLocalizedMessage());
        }
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject object = new JSONObject(jsonString);
                Iterator<?> it = object.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    // getString turns non-string values such as numbers or booleans into their
                    // text form.
                    String value = object.getString(key);
                    mConfigs.put(key, value);
                }
            } catch (Throwable throwable) {
                // 不是明文JSON时，按DES加密后的JSON数组解析
                LogUtil.e(TAG, "" + throwable.getLocalizedMessage());
                try {
                    // Fallback format: each array element goes through Des.decode with the key,
                    // and the outputs are concatenated in array order. The whole text is then
                    // URL-decoded as UTF-8 before it is parsed as a JSON object.
                    JSONArray array = new JSONArray(jsonString);
                    StringBuilder builder = new StringBuilder();
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        String encodeString = array.getString(i);
                        builder.append(Des.decode(sKey.toString(), encodeString));
                    }
                    String tempJsonStr = URLDecoder.decode(builder.toString(), "UTF-8");
                    JSONObject obj = new JSONObject(tempJsonStr);
                    Iterator<?> it = obj.keys();
                    while (it.hasNext()) {
                        String key = it.next().toString();
                        String value = obj.getString(key);
                        mConfigs.put(key, value);
                    }
                } catch (Throwable throwables) {
                    // If both formats fail the map may remain empty. In that case getChannelId
                    // returns null and getConfig returns an empty string.
                    throwables.printStackTrace();
                    LogUtil.w(TAG, "Failed to parse the inner channel config file.");
                }
            }
        }
    }

    /**
     * <B>方法名称：</B>读取assets文件下指定文件的文件内容<BR>
     * <B>概要说明：</B>本方法用于读取assets下指定文件的文件内容<BR>
     *
     * @param fileName
     *            文件名称
     * @return fileName对应的文件内容
     */
    private String readAssetFile(final String fileName) {
        if (TextUtils.isEmpty(fileName))
            return "";
        String cachedStr = mCachedConfigString.get(fileName);
        if (cachedStr != null) {
            return cachedStr;
        }
        String jsonString = "";
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            inputStream = mAppContext.getAssets().open(fileName);
            // Reads in 1024-byte chunks until read returns no more bytes, then decodes the bytes
            // with the platform default charset.
            byte[] line = new byte[1024];
            int read = inputStream.read(line);
            byteArrayOutputStream = new ByteArrayOutputStream(1024);
            while (read > 0) {
                byteArrayOutputStream.write(line, 0, read);
                read = inputStream.read(line);
            }
            jsonString = byteArrayOutputStream.toString();
            mCachedConfigString.put(fileName, jsonString);
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "" + throwable.getLocalizedMessage());
            mCachedConfigString.put(fileName, "");
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return jsonString;
    }

    /**
     * 获取渠道号，优先返回独立渠道号(ms_channel_id),不存在再读取(channel_id)
     */
    public String getChannelId() {
        // A non-empty ms_channel_id wins. Otherwise channel_id is returned as stored, which is
        // null when that key is absent.
        String msChannelId = mConfigs.get(KEY_MS_CHANNEL_ID);
        return TextUtils.isEmpty(msChannelId) ? mConfigs.get(KEY_DEFAULT_CHANNEL_ID) : msChannelId;
    }

    /**
     *
     * <B>方法名称：</B>从广告助手获取配置<BR>
     * <B>概要说明：</B>不存在时返回空字符串<BR>
     *
     * @param key
     * @return
     */
    public String getConfig(String key) {
        String ret = mConfigs.get(key);
        // Missing keys give an empty string, so callers never get null here.
        if (ret == null) {
            ret = "";
        }
        return ret;
    }
}
