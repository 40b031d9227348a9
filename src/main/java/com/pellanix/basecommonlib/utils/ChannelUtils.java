/*
 * Picks per-variant branding for the running build: drawables for the loading page, the loading
 * logo and the app icon, plus the privacy and user agreement page URLs. Each picker first checks
 * whether the channel from CheckVersionUtil equals "ts360" and, if so, returns the default asset.
 * Otherwise it matches the app_name string resource from getAppName against the name constants,
 * falling back to the default when nothing matches or the name is empty. Adding a variant means
 * adding a constant and a branch to every picker that should recognise it.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.torvenix.pellanix.download.BmConstants;
import com.pellanix.basecommonlib.R;

public class ChannelUtils {
        /**
         * Returned by getAppName only when the context is null; no picker compares against it, so
         * that name always reaches the default branch.
         */
        private static final String appName = "八门神器";
        /**
         * Each of these constants is matched by exact text against app_name; text that differs by
         * even one character gets the default assets.
         */
        private static final String appNameSY = "八门神器手游";
        private static final String appNamePRO = "八门神器pro";
        private static final String appNameSQ = "八门神器社区";
        private static final String appNameZS = "八门助手";
        private static final String appNameJSB = "八门神器极速版";
        private static final String appNameXD = "小滴游戏";


    /** The build's channel, the one the variant checks below read. */
    public static String getChannel(Context context) {
        return CheckVersionUtil.getChannel(context);
    }

    /**
     * The string resource decides the variant, so a build gets its own assets only if app_name
     * equals one of the constants exactly.
     */
    public static String getAppName(Context context) {
        if(context != null) {
            return context.getString(R.string.app_name);
        }
        return appName;
    }

    /**
     * Resolves the id from getLogoIcon against the context's theme; a null context gives null
     * rather than the default icon.
     */
    public static Drawable getDrawableLogoIcon(Context context) {
        if(context != null) {
            return ResourcesCompat.getDrawable(context.getResources(), ChannelUtils.getLogoIcon(context), context.getTheme());
        }
        return null;
    }

    /**
     * Example: with a channel other than "ts360" and app_name equal to appNameZS, this returns
     * load_default_page_zs; with channel "ts360" it returns load_default_page whatever the name.
     * The local appName hides the static field of the same name.
     */
    public static int getLoadDefault(Context context) {
        String channel = CheckVersionUtil.getChannel(context);
        // TextUtils.equals tolerates null, so a null channel just fails this test and falls
        // through to the name checks.
        if(!TextUtils.isEmpty(channel) && TextUtils.equals("ts360", channel)) {
            return R.drawable.load_default_page;
        }
        String appName = getAppName(context);
        if(!TextUtils.isEmpty(appName)) {
            if(TextUtils.equals(appNameZS, appName)) {
                return R.drawable.load_default_page_zs;
            } else if(TextUtils.equals(appNameXD, appName)) {
                return R.drawable.load_default_page_xd;
            } else if (TextUtils.equals(appNamePRO, appName)) {
                return R.drawable.load_default_page_pro;
            } else if (TextUtils.equals(appNameSY, appName)) {
                return R.drawable.load_default_page_sy;
            } else if (TextUtils.equals(appNameSQ, appName)) {
                return R.drawable.load_default_page_sq;
            } else if (TextUtils.equals(appNameJSB, appName)) {
                return R.drawable.load_default_page_jsb;
            } else {
                return R.drawable.load_default_page;
            }
        } else {
            return R.drawable.load_default_page;
        }
    }

    /**
     * Unlike getLoadDefault and getLogoIcon, this picker has no appNameXD branch, so that variant
     * gets loading_logo_blue.
     */
    public static int getLoadingLogo(Context context) {
        String channel = CheckVersionUtil.getChannel(context);
        if(!TextUtils.isEmpty(channel) && TextUtils.equals("ts360", channel)) {
            return R.drawable.loading_logo_blue;
        }
        String appName = getAppName(context);
        if(!TextUtils.isEmpty(appName)) {
            if(TextUtils.equals(appNameZS, appName)) {
                return R.drawable.loading_logo_blue_zs;
            } else if (TextUtils.equals(appNamePRO, appName)) {
                return R.drawable.loading_logo_blue_pro;
            } else if (TextUtils.equals(appNameSY, appName)) {
                return R.drawable.loading_logo_blue_sy;
            } else if (TextUtils.equals(appNameSQ, appName)) {
                return R.drawable.loading_logo_blue_sq;
            } else if (TextUtils.equals(appNameJSB, appName)) {
                return R.drawable.loading_logo_blue_jsb;
            } else {
                return R.drawable.loading_logo_blue;
            }
        } else {
            return R.drawable.loading_logo_blue;
        }
    }

    /**
     * Also feeds getDrawableLogoIcon. Uses the same order as getLoadDefault: the ts360 channel
     * check first, then the app name.
     */
    public static int getLogoIcon(Context context) {
        String channel = CheckVersionUtil.getChannel(context);
        if(!TextUtils.isEmpty(channel) && TextUtils.equals("ts360", channel)) {
            return R.drawable.logo_icon;
        }
        String appName = getAppName(context);
        if(!TextUtils.isEmpty(appName)) {
            if(TextUtils.equals(appNameZS, appName)) {
                return R.drawable.logo_icon_zs;
            } else if (TextUtils.equals(appNamePRO, appName)) {
                return R.drawable.logo_icon_pro;
            } else if(TextUtils.equals(appNameXD, appName)) {
                return R.drawable.logo_icon_xd;
            } else if (TextUtils.equals(appNameSY, appName)) {
                return R.drawable.logo_icon_sy;
            } else if (TextUtils.equals(appNameSQ, appName)) {
                return R.drawable.logo_icon_sq;
            } else if (TextUtils.equals(appNameJSB, appName)) {
                return R.drawable.logo_icon_jsb;
            } else {
                return R.drawable.logo_icon;
            }
        } else {
            return R.drawable.logo_icon;
        }
    }

    /**
     * Builds an absolute URL by appending a page path to BmConstants.h5BaseUrl. The appNameXD page
     * sits under help/, while the other named variants use agreement/, and the default is
     * help/policy.html.
     */
    public static String getPrivacyAgreement(Context context) {
        String channel = CheckVersionUtil.getChannel(context);
        if(!TextUtils.isEmpty(channel) && TextUtils.equals("ts360", channel)) {
            return BmConstants.h5BaseUrl + "help/policy.html";
        }
        String appName = getAppName(context);
        if(!TextUtils.isEmpty(appName)) {
            if(TextUtils.equals(appNameZS, appName)) {
                return BmConstants.h5BaseUrl + "agreement/zspolicy.html";
            } else if(TextUtils.equals(appNameXD, appName)) {
                return BmConstants.h5BaseUrl + "help/xdpolicy.html";
            } else if (TextUtils.equals(appNamePRO, appName)) {
                return BmConstants.h5BaseUrl + "agreement/propolicy.html";
            } else if (TextUtils.equals(appNameSY, appName)) {
                return BmConstants.h5BaseUrl + "agreement/sypolicy.html";
            } else if (TextUtils.equals(appNameSQ, appName)) {
                return BmConstants.h5BaseUrl + "agreement/sqpolicy.html";
            } else if (TextUtils.equals(appNameJSB, appName)) {
                return BmConstants.h5BaseUrl + "agreement/jsbpolicy.html";
            } else {
                return BmConstants.h5BaseUrl + "help/policy.html";
            }
        } else {
            return BmConstants.h5BaseUrl + "help/policy.html";
        }
    }

    /**
     * Follows the same pattern as getPrivacyAgreement but with yonghu pages. For example,
     * appNamePRO gives h5BaseUrl plus agreement/proyonghu.html, while ts360 or an unmatched name
     * gives help/yonghu.html.
     */
    public static String getUserAgreement(Context context) {
        String channel = CheckVersionUtil.getChannel(context);
        if(!TextUtils.isEmpty(channel) && TextUtils.equals("ts360", channel)) {
            return BmConstants.h5BaseUrl + "help/yonghu.html";
        }
        String appName = getAppName(context);
        if(!TextUtils.isEmpty(appName)) {
            if(TextUtils.equals(appNameZS, appName)) {
                return BmConstants.h5BaseUrl + "agreement/zsyonghu.html";
            } else if(TextUtils.equals(appNameXD, appName)) {
                return BmConstants.h5BaseUrl + "help/xdyonghu.html";
            } else if (TextUtils.equals(appNamePRO, appName)) {
                return BmConstants.h5BaseUrl + "agreement/proyonghu.html";
            } else if (TextUtils.equals(appNameSY, appName)) {
                return BmConstants.h5BaseUrl + "agreement/syyonghu.html";
            } else if (TextUtils.equals(appNameSQ, appName)) {
                return BmConstants.h5BaseUrl + "agreement/sqyonghu.html";
            } else if (TextUtils.equals(appNameJSB, appName)) {
                return BmConstants.h5BaseUrl + "agreement/jsbyonghu.html";
            } else {
                return BmConstants.h5BaseUrl + "help/yonghu.html";
            }
        } else {
            return BmConstants.h5BaseUrl + "help/yonghu.html";
        }
    }
}
