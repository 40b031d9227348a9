/*
 * Formats doubles, or long cents divided by 100, into strings with zero, one or two decimals using
 * DecimalFormat patterns. It also parses a "0.00"-style string back into cents. The cent helpers
 * return the bare pattern text when given null.
 */
package com.torvenix.accounttransaction.utils;

import java.text.DecimalFormat;

/**
 * 格式化价格工具
 */
public class DataFormatUtils {
    public static final String twoDecimalPattern = "0.00";
    public static final String oneDecimalPattern = "0.0";
    public static final String dotRegex = "\\.";

    /**
     * 将double转换成两位小数的字符串
     */
    public static String formatTwoDecimals(double value) {
        // Uses DecimalFormat's default HALF_EVEN rounding.
        return formatWithPattern(value, twoDecimalPattern);
    }

    /**
     * 将double转换成直接去除小数的字符串
     */
    public static String formatWholeNumber(double value) {
        // Flooring first stops the "0" pattern from rounding up, so 9.99 gives "9" and -1.5 gives
        // "-2".
        value = Math.floor(value);
        return formatWithPattern(value, "0");
    }

    /**
     * 将double转换成一位小数的字符串
     */
    public static String formatOneDecimal(double value) {
        return formatWithPattern(value, oneDecimalPattern);
    }

    /**
     * 将long型分转成一位小数的元格式 example 999	 10.0
     *
     * @param cents 分金额
     */
    public static String formatCentsOneDecimal(Long cents) {
        // Null gives the literal "0.0", which reads as zero.
        if (cents == null) return oneDecimalPattern;
        // For example, 999 cents is 9.99, which rounds to "10.0" at one decimal.
        return formatOneDecimal(cents / 100d);
    }

    /**
     * 将long型分转成两位小数的元格式 example 999	 9.99
     *
     * @param cents 分金额
     */
    public static String formatCentsTwoDecimals(Long cents) {
        if (cents == null) return twoDecimalPattern;
        return formatTwoDecimals(cents / 100d);
    }

    /**
     * 将long型分转成整数的元格式 example 999	 9
     *
     * @param cents 分金额
     */
    public static String formatCentsWhole(Long cents) {
        if (cents == null) return "0";
        return formatWholeNumber(cents / 100d);
    }

    /**
     * 格式化double
     *
     * @param value   原始数据
     * @param pattern 格式化规则
     */
    public static String formatWithPattern(double value, String pattern) {
        // A new formatter per call means no DecimalFormat instance is shared between callers.
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(value);
    }

    /**
     * 将 0.00 格式的数据转成分
     */
    public static long parseCents(String formatTwoDecimals) {
        // Null, empty or whitespace-only input gives 0.
        if (isBlank(formatTwoDecimals)) return 0;
        String[] split = formatTwoDecimals.split(dotRegex);
        // The whole part is multiplied by 100, so "12" returns 1200. A non-numeric part makes
        // parseLong throw NumberFormatException.
        long cent = Long.parseLong(split[0]) * 100;
        if (split.length == 1) return cent;
        String centStr = split[1];
        // A single fraction digit is padded, so "1.5" gives 150. Extra digits are cut, not
        // rounded, so "1.239" gives 123. "1." gives 100 because split drops the trailing empty
        // piece.
        String decimalPart = centStr.length() == 1 ? centStr + "0" : centStr.substring(0, 2);
        cent += Long.parseLong(decimalPart);
        return cent;
    }

    /**
     * CharSequence 是否为空或只含空白字符
     */
    public static boolean isBlank(final CharSequence cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
