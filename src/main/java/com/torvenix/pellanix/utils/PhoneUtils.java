package com.torvenix.pellanix.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pellanix.basecommonlib.download.StringUtils;
import com.torvenix.pellanix.basecommons.utils.TecentUtil;

import java.util.regex.Pattern;

/**
 * Phone numbers shown masked (138****5678), the account rules checked before a request, and the
 * jumps into QQ (a chat with a number, a group by its key, a customer-service link).
 */
public class PhoneUtils {
    /** 6 to 16 letters, digits or underscores. */
    private static final Pattern USERNAME = Pattern.compile("^[A-Za-z0-9_]{6,16}$");
    /** 6 to 16 visible characters, no spaces. */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");

    public static String maskPhone(String tel) {
        return StringUtils.hideTel(tel);
    }

    public static String formatTel(String tel) {
        return StringUtils.hideTel(tel);
    }

    public static String formatPhone(String tel) {
        return StringUtils.hideTel(tel);
    }

    public static boolean isValidUsername(String username) {
        return username != null && USERNAME.matcher(username).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static void contactQQ(Context context, String qq) {
        openQqChat(context, qq);
    }

    public static void openQqChat(Context context, String qq) {
        if (!TextUtils.isEmpty(qq)) {
            TecentUtil.openQqChat(context, qq);
        }
    }

    public static void joinQqGroup(Context context, String key) {
        if (!TextUtils.isEmpty(key)) {
            TecentUtil.INSTANCE.openQqQrCode(context, key);
        }
    }

    /** Opens a QQ customer-service link in whatever app handles it. */
    public static void openQqUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
