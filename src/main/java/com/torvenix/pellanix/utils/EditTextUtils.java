package com.torvenix.pellanix.utils;

import android.text.TextUtils;

public class EditTextUtils {
    public static boolean validate(String edittext) {
        boolean isNegative = false;
        if (TextUtils.isEmpty(edittext)) {
            return true;
        }

        if (edittext.startsWith("-")) {
            isNegative = true;
        }

        if (edittext.startsWith(".")) {
            edittext = 0 + edittext;
        }

        if (edittext.endsWith(".")) {
            edittext = edittext + 0;
        }

        String num = "";
        if (edittext.contains(".")) {
            num = edittext.split("\\.")[0];
        } else {
            num = edittext.toString();
        }

        if ((isNegative && TextUtils.isDigitsOnly(num.subSequence(1, num.length()))) && num.length() < 12
                || (!isNegative && TextUtils.isDigitsOnly(num) && num.length() < 11)) {

        } else {
            return false;
        }

        if (isNegative && num.length() == 1) {
            return edittext.contains(".");
        }

        long numLong = Long.parseLong(num);
        if ((!isNegative && numLong <= Integer.MAX_VALUE) || (isNegative && numLong >= Integer.MIN_VALUE)) {
        } else {
            return false;
        }

        return true;
    }
}
