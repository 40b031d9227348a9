package com.torvenix.pellanix.forum.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeSet;

/**
 * Request signature of the forum server, built like ForumMD5Util.signParams but with the secret
 * given: the key=value& pairs in sorted key order (without "sign" and "key"), then key=secret,
 * hashed to upper-case MD5. An empty parameter map or secret gives no signature ("").
 */
public class SignUtils {

    public static String getSign(Map<String, String> params, String secret) {
        if (params == null || params.isEmpty() || TextUtils.isEmpty(secret)) {
            return "";
        }
        StringBuilder toSign = new StringBuilder();
        for (String key : new TreeSet<>(params.keySet())) {
            if (!"sign".equals(key) && !"key".equals(key)) {
                toSign.append(key).append("=").append(params.get(key)).append("&");
            }
        }
        toSign.append("key=").append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(toSign.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
