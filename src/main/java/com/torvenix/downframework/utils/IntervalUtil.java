package com.torvenix.downframework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * How long ago a time was, as a list shows it.
 */
public class IntervalUtil {

    /** time as "yyyy-MM-dd HH:mm:ss": 刚刚, N分钟前, N小时前, else its day (the text itself when it can't be read). */
    public static String getInterval(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            return time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return time.substring(0, 10);
    }
}
