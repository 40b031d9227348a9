package com.torvenix.pellanix.constants;

import android.content.Context;

import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.zhangkongapp.joke.pellanix.R;

import java.util.Calendar;

/**
 * What the points (jifen) screens keep between runs: the logged-in points user (in memory and in
 * the "pref_jifen" preference file, the keys "jifen_uid" and "jifen_islogin" that those screens
 * also read directly), the addresses last used for an exchange, the lottery countdown, the day of
 * the last rewarded share, and the modifier's speed before a pause.
 */
public class BmCache {

    private static final String PREF_JIFEN = "pref_jifen";

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_JIFEN, Context.MODE_PRIVATE);
    }

    public static class User {
        private static final String KEY_UID = "jifen_uid";
        private static final String KEY_IS_LOGIN = "jifen_islogin";
        private static final String KEY_USERNAME = "jifen_username";
        private static final String KEY_PASSWORD = "jifen_password";
        private static final String KEY_EXCHANGE_QQ = "jifen_exchange_qq";
        private static final String KEY_EXCHANGE_PHONE = "jifen_exchange_phone";
        private static final String KEY_EXCHANGE_OTHER_NAME = "jifen_exchange_other_name";
        private static final String KEY_EXCHANGE_OTHER_PHONE = "jifen_exchange_other_phone";
        private static final String KEY_EXCHANGE_OTHER_ADDRESS = "jifen_exchange_other_address";
        private static final String KEY_LOTTERY_LAST_TIME = "jifen_lottery_last_time";
        private static final String KEY_LOTTERY_LEFT_TIME = "jifen_lottery_left_time";

        /** The avatars a user picks from; SyvimexUser.imgid is the index into it. */
        public static final int[] AVATARS_RESOURCES = {
                R.drawable.header_1, R.drawable.header_2, R.drawable.header_3, R.drawable.header_4,
                R.drawable.header_5, R.drawable.header_6, R.drawable.header_7, R.drawable.header_8,
                R.drawable.header_9, R.drawable.header_10, R.drawable.header_11, R.drawable.header_12};

        /** The points user of this run; an empty user until a login answers. */
        public static SyvimexUser cacheUser = new SyvimexUser();

        /** Whether the user logged in with name and password (auto-login on the next start). */
        public static boolean getLoginStatus(Context context) {
            return SharePreferenceUtils.getBooleanSharePreference(context, PREF_JIFEN, KEY_IS_LOGIN);
        }

        public static String getUid(Context context) {
            return SharePreferenceUtils.getStringSharePreference(context, PREF_JIFEN, KEY_UID);
        }

        public static String getUsername(Context context) {
            return SharePreferenceUtils.getStringSharePreference(context, PREF_JIFEN, KEY_USERNAME);
        }

        /** The password as saved (encoded with the uid by the login screen). */
        public static String getPassword(Context context) {
            return SharePreferenceUtils.getStringSharePreference(context, PREF_JIFEN, KEY_PASSWORD);
        }

        public static void saveSession(Context context, String uid, String username, String password, boolean isLogin) {
            prefs(context).edit()
                    .putString(KEY_UID, uid)
                    .putString(KEY_USERNAME, username)
                    .putString(KEY_PASSWORD, password)
                    .putBoolean(KEY_IS_LOGIN, isLogin)
                    .apply();
        }

        public static void saveUid(Context context, String uid) {
            prefs(context).edit().putString(KEY_UID, uid).apply();
        }

        public static void saveNewPassword(Context context, String password) {
            prefs(context).edit().putString(KEY_PASSWORD, password).apply();
        }

        /** Logs out: forgets name, password and the login flag; the device's uid stays. */
        public static void clear(Context context) {
            prefs(context).edit()
                    .remove(KEY_USERNAME)
                    .remove(KEY_PASSWORD)
                    .putBoolean(KEY_IS_LOGIN, false)
                    .apply();
        }

        public static String getExchangeQQ(Context context) {
            return SharePreferenceUtils.getStringSharePreference(context, PREF_JIFEN, KEY_EXCHANGE_QQ);
        }

        public static void setExchangeQQ(Context context, String qq) {
            prefs(context).edit().putString(KEY_EXCHANGE_QQ, qq).apply();
        }

        public static String getExchangePhone(Context context) {
            return SharePreferenceUtils.getStringSharePreference(context, PREF_JIFEN, KEY_EXCHANGE_PHONE);
        }

        public static void setExchangePhone(Context context, String phone) {
            prefs(context).edit().putString(KEY_EXCHANGE_PHONE, phone).apply();
        }

        public static String getExchangeOtherName(Context context) {
            return SharePreferenceUtils.getStringSharePreference(context, PREF_JIFEN, KEY_EXCHANGE_OTHER_NAME);
        }

        public static void setExchangeOtherName(Context context, String name) {
            prefs(context).edit().putString(KEY_EXCHANGE_OTHER_NAME, name).apply();
        }

        public static String getExchangeOtherPhone(Context context) {
            return SharePreferenceUtils.getStringSharePreference(context, PREF_JIFEN, KEY_EXCHANGE_OTHER_PHONE);
        }

        public static void setExchangeOtherPhone(Context context, String phone) {
            prefs(context).edit().putString(KEY_EXCHANGE_OTHER_PHONE, phone).apply();
        }

        public static String getExchangeOtherAddress(Context context) {
            return SharePreferenceUtils.getStringSharePreference(context, PREF_JIFEN, KEY_EXCHANGE_OTHER_ADDRESS);
        }

        public static void setExchangeOtherAddress(Context context, String address) {
            prefs(context).edit().putString(KEY_EXCHANGE_OTHER_ADDRESS, address).apply();
        }

        /** Forgets the QQ, phone and address last used for an exchange. */
        public static void clearExchange(Context context) {
            prefs(context).edit()
                    .remove(KEY_EXCHANGE_QQ)
                    .remove(KEY_EXCHANGE_PHONE)
                    .remove(KEY_EXCHANGE_OTHER_NAME)
                    .remove(KEY_EXCHANGE_OTHER_PHONE)
                    .remove(KEY_EXCHANGE_OTHER_ADDRESS)
                    .apply();
        }

        /** When the lottery countdown was last left (ms since the epoch; 0 when it ran out). */
        public static long getLotteryLastTime(Context context) {
            return prefs(context).getLong(KEY_LOTTERY_LAST_TIME, 0L);
        }

        public static void setLotteryLastTime(Context context, long time) {
            prefs(context).edit().putLong(KEY_LOTTERY_LAST_TIME, time).apply();
        }

        /** The countdown's remaining ms at that time. */
        public static long getLotteryLeftTime(Context context) {
            return prefs(context).getLong(KEY_LOTTERY_LEFT_TIME, 0L);
        }

        public static void setLotteryLeftTime(Context context, long time) {
            prefs(context).edit().putLong(KEY_LOTTERY_LEFT_TIME, time).apply();
        }
    }

    /** A share earns its reward once a day. */
    public static class Share {
        private static final String KEY_LAST_SHARE_TIME = "jifen_last_share_time";

        /** True unless a rewarded share was already recorded today. */
        public static boolean isShareEnable(Context context) {
            long last = prefs(context).getLong(KEY_LAST_SHARE_TIME, 0L);
            if (last <= 0) {
                return true;
            }
            Calendar then = Calendar.getInstance();
            then.setTimeInMillis(last);
            Calendar now = Calendar.getInstance();
            return then.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                    || then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
        }

        public static void setLastShareTime(Context context) {
            prefs(context).edit().putLong(KEY_LAST_SHARE_TIME, System.currentTimeMillis()).apply();
        }
    }

    /** The modifier's speed panel: speed in tenths (10 = normal), kept across a pause. */
    public static class Hacker {
        public static int curSpeed = 10;
    }
}
