/*
 * Builds request parameter maps for forum, platform, statistics and device calls, and signs them
 * with MD5. The signing builders fill a HashMap with a seconds timestamp, the user's token and id
 * (plus auth in two of them) and any caller key=value pairs, then call signParams. signParams
 * sorts the keys, joins them as key=value&, appends key=<ACCESS_SECRET> and hashes the result to
 * uppercase hex. Each signing builder also stores its timestamp in the static requestTime. The
 * other methods are alternative signing schemes and the hex encoders they share.
 */
package com.torvenix.pellanix.forum.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import device.DeviceTypeChecker;
import com.torvenix.resource.Provider;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 论坛接口参数签名与MD5工具
 */
public class ForumMD5Util {
    
    /**
     * @param attachParameters 其他参数，格式为 key=value
     * @return
     */
    public static Map<String, String> buildSignedParams(SystemUserCache userCache,
                                                        String... attachParameters) {
        Map<String, String> originParams = new HashMap<>();
        // Unix time in whole seconds; the same value goes into the map and into requestTime.
        long current = System.currentTimeMillis() / 1000;
        requestTime = current;
        
        if (attachParameters != null) {
            for (String attachItem : attachParameters) {
                // Each item is split at the first "=" only: "a=b=c" yields a→b=c, while "a" or
                // "a=" is dropped. Entries put below overwrite attached ones with the same key.
                String[] item = attachItem.split("=", 2);
                if (item.length > 1 && !item[1].isEmpty()) {
                    originParams.put(item[0], item[1]);
                }
            }
        }
        
        // A null token or auth is kept as a null value, and signParams then appends it as the text
        // "null".
        originParams.put("time", String.valueOf(requestTime));
        //token
        originParams.put("token", userCache.token);
        //auth
        originParams.put("auth", userCache.auth);
        originParams.put("userId", String.valueOf(userCache.id));
        
        // The sign is computed before it is put, over every entry so far. signParams leaves out
        // any attached "sign" or "key", and an attached "sign" is then overwritten here.
        originParams.put("sign", signParams(originParams));
        return originParams;
    }
    
    @SuppressLint("NewApi")
    public static String signParams(Map<String, String> params) {
        Set<String> keysSet = params.keySet();
        // TreeSet orders keys by String natural order, which is case-sensitive, so "Z" sorts
        // before "a".
        TreeSet<String> keys = new TreeSet<>();
        keys.addAll(keysSet);
        StringBuilder sbWaittingForSign = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            // "sign" and "key" are skipped, so an earlier signature or a caller-supplied key never
            // feeds into the hash.
            if (!"sign".equals(key) && !"key".equals(key)) {
                sbWaittingForSign.append(key)
                        .append("=")
                        .append(value)
                        .append("&");
            }
        }
        
        // For example, {userId=7, time=100, token=t} becomes "time=100&token=t&userId=7&key="
        // followed by the ACCESS_SECRET value; its 32 lowercase hex digits are then uppercased.
        String str2Sign = sbWaittingForSign.append("key")
                .append("=")
                .append(Provider.getValue("ACCESS_SECRET")).toString();
        
        return md5HexUtf8(str2Sign).toUpperCase();
    }
    
    /**
     * 获取当前语言
     */
    public static String currentLanguage() {
        return Locale.getDefault().getLanguage();
    }
    
    public static int getVersionCode(Context context) {
        // Stays -1 when the package lookup throws NameNotFoundException.
        int versionCode = -1;
        PackageManager pm = context.getPackageManager();
        try {
            versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        return versionCode;
    }
    
    /**
     * Generated the 32-hex digit encoded MD5 hash for the given String using UTF-8 charset.
     */
    public static String md5Utf8(String word) {
        return md5WithCharset(word, CHARSET);
    }
    
    /**
     * 参数列表签名
     * @param map key-value类型列表
     * @return 加入签名后的参数列表
     */
    public static Map<String, String> signMap(Map<String, String> map) {
        // Unlike signParams, this joins only the values, with no key names, separators or secret,
        // so {b=2, a=1} gives "12". An existing "sign" entry is included in the hash, and the
        // passed map itself is modified and returned.
        StringBuilder builder = new StringBuilder();
        Set<String> keysSet = map.keySet();
        TreeSet<String> keys = new TreeSet<>();
        keys.addAll(keysSet);
        for (String key : keys) {
            builder.append(map.get(key));
        }
        String sign = md5HexUtf8(builder.toString());
        map.put("sign", sign.toUpperCase());
        return map;
    }
    
    public static String md5Hex(String word) {
        byte[] btInput;
        try {
            // Returns lowercase hex, or null if any exception occurs.
            btInput = word.getBytes(CHARSET);
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < md.length; i++) {
                // Masking with 0xff maps a negative byte into 0–255, and values below 0x10 get a
                // leading zero. So -1 becomes 255 and then "ff", and 10 becomes "0a".
                int val = ((int) md[i]) & 0xff;
                if (val < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(val));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public static Map<String, String> buildPlatformParams(Context context,
            SystemUserCache userCache, String... attachParameters) {
        Map<String, String> originParams = new HashMap<>();
        long current = System.currentTimeMillis() / 1000;
        requestTime = current;
        
        if (attachParameters != null) {
            for (String attachItem : attachParameters) {
                // Items are parsed as in buildSignedParams, but this method adds no auth entry.
                String[] item = attachItem.split("=", 2);
                if (item.length > 1 && !item[1].isEmpty()) {
                    originParams.put(item[0], item[1]);
                }
            }
        }
        
        originParams.put("time", String.valueOf(requestTime));
        originParams.put("token", userCache.token);
        originParams.put("userId", String.valueOf(userCache.id));
        
        originParams.put("sign", signParams(originParams));
        // platformId, productId, terminal and statisticsNo are put after signing, so they are not
        // covered by the sign value.
        originParams.put("platformId", String.valueOf(1));
        originParams.put("productId", String.valueOf(4));
        originParams.put("terminal", "android");
        //渠道标识
        originParams.put("statisticsNo", AppChannelUtils.getStatisticsNo(context));
        return originParams;
    }
    
    public static final int HEX_BASE = 16;
    public static final String CHARSET = "UTF-8";
    /**
     * 最近一次签名请求的时间（秒）
     */
    public static long requestTime;
    public static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    
    public static String md5HexUpper(String inputString) {
        char[] hexDigitsUpper = new char[]{ '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        try {
            // getBytes without a charset uses the platform default, so for non-ASCII input the
            // hash can differ from md5HexUtf8.
            byte[] btInput = inputString.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            
            int j = md.length;
            char hexChars[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // The byte is sign-extended to int before the shift, but the 0xf mask keeps only
                // the high nibble. For example, 0xAB (-85) gives 'A' and then 'B'.
                hexChars[k++] = hexDigitsUpper[byte0 >>> 4 & 0xf];
                hexChars[k++] = hexDigitsUpper[byte0 & 0xf];
            }
            
            return new String(hexChars);
            
        } catch (Exception e) {
            // Any exception yields null and prints no trace.
            return null;
        }
    }
    
    /**
     * 构建统计参数
     */
    public static Map<String, Object> buildStatisticsParams(Context context) {
        Map<String, Object> originParams = new HashMap<>();
        // These values are Integers, not Strings as in buildDeviceParams, and the map is not
        // signed.
        originParams.put("platformId", 1);
        originParams.put("productId", 4);
        originParams.put("terminal", "android");
        //渠道标识
        originParams.put("statisticsNo", AppChannelUtils.getStatisticsNo(context));
        return originParams;
    }
    
    public static Map<String, String> buildAuthParams(SystemUserCache userCache) {
        long current = System.currentTimeMillis() / 1000;
        // Same fields as buildSignedParams, but with no attached items.
        requestTime = current;
        Map<String, String> originParams = new HashMap<>();
        originParams.put("time", String.valueOf(requestTime));
        originParams.put("token", userCache.token);
        originParams.put("auth", userCache.auth);
        originParams.put("userId", String.valueOf(userCache.id));
        
        originParams.put("sign", signParams(originParams));
        return originParams;
    }
    
    /**
     * 按键排序拼接参数值，生成 signa 签名
     */
    public static Map<String, String> signAppParams(Map<String, String> map, String msgId) {
        //请求字符串
        String result = "";
        //最终的签名字符串
        String sign = "";
        // "signa" and "appkey" are removed so the sorted loop does not visit them, and their
        // values start the string. A missing entry contributes the text "null".
        String signa = map.get("signa");
        map.remove("signa");
        String appkey = map.get("appkey");
        result = result + signa + appkey;
        //追加key
        map.remove("appkey");
        
        Set<String> keysSet = map.keySet();
        TreeSet<String> keys = new TreeSet<>();
        for (String s : keysSet) {
            keys.add(s);
        }
        // Values are appended in key order with no separators. "ts" is skipped, and the msgId
        // argument stands in for the map's msgId value. For example, signa=S, appkey=K and {b=2,
        // msgId=old, ts=9} with msgId "m1" gives "SK2m1".
        for (String next : keys) {
            if (next.equals("ts")) {
                continue;
            }
            if (next.equals("msgId")) {
                result = result + msgId;
            } else {
                result = result + map.get(next);
            }
        }
        
        sign = md5HexUtf8(result);
        //返回字符穿用大写字母
        sign = sign.toUpperCase();
        // The uppercase hash replaces signa and appkey is restored; if appkey was absent, it is
        // put back as null.
        map.put("signa", sign);
        map.put("appkey", appkey);
        return map;
    }
    
    public static Map<String, String> signAppParamsWithReplace(Map<String, String> map, String ReplaceName,
                                                               String msgId) {
        //请求字符串
        String result = "";
        //最终的签名字符串
        String sign = "";
        String signa = map.get("signa");
        map.remove("signa");
        String appkey = map.get("appkey");
        result = result + signa + appkey;
        //追加key
        map.remove("appkey");
        
        Set<String> keysSet = map.keySet();
        TreeSet<String> keys = new TreeSet<>();
        for (String s : keysSet) {
            keys.add(s);
        }
        for (String next : keys) {
            if (next.equals("ts")) {
                continue;
            }
            // Same scheme as signAppParams, but ReplaceName chooses which key's value is replaced
            // by msgId. A null ReplaceName matches no key, so nothing is replaced.
            if (next.equals(ReplaceName)) {
                result = result + msgId;
            } else {
                result = result + map.get(next);
            }
        }
        
        sign = md5HexUtf8(result);
        //返回字符穿用大写字母
        sign = sign.toUpperCase();
        map.put("signa", sign);
        map.put("appkey", appkey);
        return map;
    }
    
    /**
     * Generates a 32-hex digit MD5 hash for the UTF-8 encoded bytes of the given String.
     * @param input - the string to hash.
     */
    public static String md5HexUtf8(String input) {
        try {
            MessageDigest md5Gen = MessageDigest.getInstance("MD5");
            md5Gen.reset();
            // Unlike md5Hex, this throws a RuntimeException instead of returning null; the result
            // is lowercase.
            byte[] bytes = md5Gen.digest(input.getBytes(CHARSET));
            // Create a 32-digits hex output for the hash. Require 2 hex-digits per byte.
            StringBuilder sb = new StringBuilder(2 * bytes.length);
            for (byte b : bytes) {
                int byteVal = b & 0xff;
                // Bytes below 16 get a leading zero, so the result always has two digits per byte,
                // 32 in all.
                if (byteVal < HEX_BASE) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(byteVal));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Should never be here
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            // Should not be here either
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }
    
    public static void printSampleSign(String param[]) {
        // param is not read; the method prints md5Hex of a fixed string.
        String inputData = "ccc";
        System.out.println(ForumMD5Util.md5Hex(inputData));
    }
    
    public static String signSortedParams(Map<String, String> params) {
        Set<String> keysSet = params.keySet();
        List<String> keys = new ArrayList<>(keysSet);
        // Builds the same string as signParams, but hashes it through md5HexUpper, which encodes
        // with the platform default charset rather than UTF-8.
        Collections.sort(keys);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < keys.size(); i++) {
            if (!"sign".equals(keys.get(i)) && !"key".equals(keys.get(i))) {
                sb.append(keys.get(i)).append("=").append(params.get(keys.get(i))).append("&");
            }
        }
        sb.append("key").append("=").append(Provider.getValue("ACCESS_SECRET"));
        return md5HexUpper(sb.toString());
    }
    
    public static String byteToHex(byte b) {
        int n = b;
        if (n < 0) {
            // Adding 256 maps a negative byte into 0–255. So -1 becomes 255, giving d1 = 15 and d2
            // = 15, which is "ff".
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }
    
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hexDigits = new StringBuilder();
        for (byte b : bytes) {
            hexDigits.append(ForumMD5Util.byteToHex(b));
        }
        return hexDigits.toString();
    }
    
    public static String md5WithCharset(String origin, String charsetname) {
        String resultString = origin;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charsetname falls back to the platform default charset.
            if (charsetname == null || "".equals(charsetname)) {
                resultString = ForumMD5Util.bytesToHex(md.digest(resultString.getBytes()));
            } else {
                resultString = ForumMD5Util.bytesToHex(md.digest(resultString.getBytes(charsetname)));
            }
        } catch (Exception exception) {
            // getStackTrace only reads the trace, so a failure prints nothing and the unhashed
            // origin string is returned.
            exception.getStackTrace();
        }
        return resultString;
    }
    
    /**
     * 设备上报参数
     */
    public static Map<String, String> buildDeviceParams(Context context) {
        Map<String, String> originParams = new HashMap<>();
        originParams.put("platformId", String.valueOf(1));
        originParams.put("productId", String.valueOf(4));
        originParams.put("terminal", "android");
        originParams.put("statisticsNo", AppChannelUtils.getStatisticsNo(context));
        originParams.put("deviceCode", SystemUtil.INSTANCE.getAndroidId(context));
        originParams.put("deviceType", (
                DeviceTypeChecker.getInstance().checkDeviceType(context, null) ? "0" : "1"));
        originParams.put("macAddress", SystemUtil.INSTANCE.getMacAddress(context));
        originParams.put("imei", SystemUtil.INSTANCE.getImei(context));
        
        originParams.put("oaid", SystemUtil.INSTANCE.getOaid());
        originParams.put("vaid", SystemUtil.INSTANCE.getVaid());
        originParams.put("aaid", SystemUtil.INSTANCE.getAaid());
        originParams.put("userAgent", SystemUtil.INSTANCE.getUserAgent());
        // innerDeviceCod gets the same getImei value that is stored under imei.
        originParams.put("innerDeviceCod", SystemUtil.INSTANCE.getImei(context));
        
        return originParams;
    }
}
