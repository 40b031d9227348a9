/*
 * Static input checks: null guards that return their argument, and a test that a string holds only
 * ASCII letters and digits.
 */
package com.torvenix.forum.utils;

import android.text.TextUtils;

/**
 *    desc   : 校验输入信息
 */
public class CheckUtils {

    //对象为null时抛出NullPointerException，否则返回该对象
    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }
    //对象为null时抛出带附加信息的NullPointerException，否则返回该对象
    public static <T> T requireNonNull(T obj, Object message) {
        if (obj == null)
            throw new NullPointerException(String.valueOf(message));
        return obj;
    }

    //校验字符串是否是由大小写字母及数字构成
    public static boolean isAlphanumeric(String str) {
        // Null or empty input returns false. Because && binds tighter than ||, each byte must fall
        // in 48–57, 65–90 or 97–122: "a1" (97, 49) passes, "a_" fails on 95, and under UTF-8 any
        // non-ASCII character fails since its bytes are negative.
        if (!TextUtils.isEmpty(str)) {
            byte[] decode = str.getBytes();
            for (byte b : decode) {
                if (b < 48 || b > 57
                        && b < 65 || b > 90
                        && b < 97 || b > 122) {
                    return false;
                }
            }
        }else{
            return false;

        }
        return true;
    }

}
