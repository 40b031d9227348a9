/*
 * Maps the current build's app_name string resource to a channel, then picks that channel's
 * privacy and user-agreement page URLs and its drawable resources. Every lookup starts from
 * getAppName, so a null Context always resolves to DEFAULT_APP_NAME and from there to the default
 * URL or drawable. Each URL method joins WEB_BASE_URL, a channel-specific path and the statistics
 * number from AppChannelUtils. Names are compared with the constants by exact string equality, so
 * a name that differs by a single character falls through to the default branch.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils

import androidx.core.content.res.ResourcesCompat

import com.torvenix.pellanix.basecommons.R
import com.torvenix.resource.Provider

/**
 * 渠道工具类
 *
 * 说明：
 * - 根据 `R.string.app_name` 区分渠道，返回对应的协议地址与图片资源。
 */
object ChannelUtils {

    /**
     * Returned by getAppName when no Context is given; no method has a branch for it, so it maps
     * to the default URLs and drawables.
     */
    private const val DEFAULT_APP_NAME = "八门神器"
    /**
     * The constants from here on are the exact app_name values that select a channel; adding a
     * channel means adding a branch to every method that compares against them.
     */
    private const val ASSISTANT_APP_NAME = "八门助手"
    private const val MINI_GAME_APP_NAME = "小滴游戏"
    private const val PRO_APP_NAME = "八门神器pro"
    private const val MOBILE_GAME_APP_NAME = "八门神器手游"
    private const val COMMUNITY_APP_NAME = "八门神器社区"
    private const val FAST_APP_NAME = "八门神器极速版"

    /** The H5 domain the agreement and policy pages sit on. */
    private val WEB_BASE_URL: String
        get() = Provider.getValue("SYVIMEX_H5_DOMAIN")

    /**
     * Returns the app_name resource of the given Context, falling back to DEFAULT_APP_NAME only
     * when the Context is null.
     */
    @JvmStatic
    fun getAppName(context: Context?): String {
        return context?.getString(R.string.app_name) ?: DEFAULT_APP_NAME
    }

    @JvmStatic
    fun getAppIcon(context: Context?): Drawable? {
        // A null Context gives a null Drawable; otherwise the channel logo from getLogoIconRes is
        // loaded with the Context's theme, so themed attributes in the drawable resolve.
        return context?.let {
            ResourcesCompat.getDrawable(
                it.getResources(),
                ChannelUtils.getLogoIconRes(context),
                it.getTheme()
            )
        }
    }

    @JvmStatic
    fun getPrivacyPolicyUrl(context: Context?): String {
        // Example: with app_name equal to PRO_APP_NAME, the result is WEB_BASE_URL +
        // "agreement/propolicy.html?statisticsNo=" followed by the statistics number.
        val app_name = ChannelUtils.getAppName(context)
        return if (!TextUtils.isEmpty(app_name)) {
            if (TextUtils.equals(ASSISTANT_APP_NAME, app_name)) {
                // WEB_BASE_URL is a getter, so each branch reads the domain value current at call
                // time rather than a cached one.
                WEB_BASE_URL + "agreement/zspolicy.html?statisticsNo=" + AppChannelUtils.getStatisticsNo(
                    context
                )
            } else if (TextUtils.equals(MINI_GAME_APP_NAME, app_name)) {
                // MINI_GAME_APP_NAME pages sit under help/ rather than agreement/.
                WEB_BASE_URL + "help/xdpolicy.html?statisticsNo=" + AppChannelUtils.getStatisticsNo(
                    context
                )
            } else if (TextUtils.equals(PRO_APP_NAME, app_name)) {
                WEB_BASE_URL + "agreement/propolicy.html?statisticsNo=" + AppChannelUtils.getStatisticsNo(
                    context
                )
            } else if (TextUtils.equals(MOBILE_GAME_APP_NAME, app_name)) {
                WEB_BASE_URL + "agreement/sypolicy.html?statisticsNo=" + AppChannelUtils.getStatisticsNo(
                    context
                )
            } else if (TextUtils.equals(COMMUNITY_APP_NAME, app_name)) {
                WEB_BASE_URL + "agreement/sqpolicy.html?statisticsNo=" + AppChannelUtils.getStatisticsNo(
                    context
                )
            } else if (TextUtils.equals(FAST_APP_NAME, app_name)) {
                WEB_BASE_URL + "agreement/jsbpolicy.html?statisticsNo=" + AppChannelUtils.getStatisticsNo(
                    context
                )
            } else {
                WEB_BASE_URL + "help/policy.html?statisticsNo=" + AppChannelUtils.getStatisticsNo(context)
            }
        } else WEB_BASE_URL + "help/policy.html?statisticsNo=" + AppChannelUtils.getStatisticsNo(context)
    }

    @JvmStatic
    fun getUserAgreementUrl(context: Context?): String {
        // Same channel order and fallback as getPrivacyPolicyUrl, with the yonghu pages in place
        // of the policy pages.
        val app_name = ChannelUtils.getAppName(context)
        return if (!TextUtils.isEmpty(app_name)) {
            if (TextUtils.equals(ASSISTANT_APP_NAME, app_name)) {
                WEB_BASE_URL + "agreement/zsyonghu.html?statisticsNo=" + AppChannelUtils.getStatisticsNo(
                    context
                )
            } else if (TextUtils.equals(MINI_GAME_APP_NAME, app_name)) {
                WEB_BASE_URL + "help/xdyonghu.html?statisticsNo=" + AppChannelUtils.getStatisticsNo(context)
            } else if (TextUtils.equals(PRO_APP_NAME, app_name)) {
                WEB_BASE_URL + "agreement/proyonghu.html?statisticsNo=" + AppChannelUtils.getStatisticsNo(
                    context
                )
            } else if (TextUtils.equals(MOBILE_GAME_APP_NAME, app_name)) {
                WEB_BASE_URL + "agreement/syyonghu.html?statisticsNo=" + AppChannelUtils.getStatisticsNo(context)
            } else if (TextUtils.equals(COMMUNITY_APP_NAME, app_name)) {
                WEB_BASE_URL + "agreement/sqyonghu.html?statisticsNo=" + AppChannelUtils.getStatisticsNo(
                    context
                )
            } else if (TextUtils.equals(FAST_APP_NAME, app_name)) {
                WEB_BASE_URL + "agreement/jsbyonghu.html?statisticsNo=" + AppChannelUtils.getStatisticsNo(
                    context
                )
            } else {
                // Unmatched and empty names both resolve to help/yonghu.html.
                WEB_BASE_URL + "help/yonghu.html?statisticsNo=" + AppChannelUtils.getStatisticsNo(context)
            }
        } else WEB_BASE_URL + "help/yonghu.html?statisticsNo=" + AppChannelUtils.getStatisticsNo(context)
    }

    /**
     * Returns a drawable resource id for the channel's default page, falling back to
     * load_default_page for unmatched or empty names.
     */
    fun getLoadDefaultPageRes(context: Context?): Int {
        val app_name = ChannelUtils.getAppName(context)
        return if (!TextUtils.isEmpty(app_name)) {
            if (TextUtils.equals(ASSISTANT_APP_NAME, app_name)) {
                R.drawable.load_default_page_zs
            } else if (TextUtils.equals(MINI_GAME_APP_NAME, app_name)) {
                R.drawable.load_default_page_xd
            } else if (TextUtils.equals(PRO_APP_NAME, app_name)) {
                R.drawable.load_default_page_pro
            } else if (TextUtils.equals(MOBILE_GAME_APP_NAME, app_name)) {
                R.drawable.load_default_page_sy
            } else if (TextUtils.equals(COMMUNITY_APP_NAME, app_name)) {
                R.drawable.load_default_page_sq
            } else if (TextUtils.equals(FAST_APP_NAME, app_name)) {
                R.drawable.load_default_page_jsb
            } else {
                R.drawable.load_default_page
            }
        } else R.drawable.load_default_page
    }

    /**
     * No branch here compares against MINI_GAME_APP_NAME, so that channel gets the plain
     * loading_logo_blue, just like an unmatched name.
     */
    fun getLoadingLogoRes(context: Context?): Int {
        val app_name = ChannelUtils.getAppName(context)
        return if (!TextUtils.isEmpty(app_name)) {
            if (TextUtils.equals(ASSISTANT_APP_NAME, app_name)) {
                R.drawable.loading_logo_blue_zs
            } else if (TextUtils.equals(PRO_APP_NAME, app_name)) {
                R.drawable.loading_logo_blue_pro
            } else if (TextUtils.equals(MOBILE_GAME_APP_NAME, app_name)) {
                R.drawable.loading_logo_blue_sy
            } else if (TextUtils.equals(COMMUNITY_APP_NAME, app_name)) {
                R.drawable.loading_logo_blue_sq
            } else if (TextUtils.equals(FAST_APP_NAME, app_name)) {
                R.drawable.loading_logo_blue_jsb
            } else {
                R.drawable.loading_logo_blue
            }
        } else R.drawable.loading_logo_blue
    }

    /**
     * Also used by getAppIcon; it covers all six channel constants and falls back to logo_icon.
     */
    fun getLogoIconRes(context: Context?): Int {
        val app_name = ChannelUtils.getAppName(context)
        return if (!TextUtils.isEmpty(app_name)) {
            if (TextUtils.equals(ASSISTANT_APP_NAME, app_name)) {
                R.drawable.logo_icon_zs
            } else if (TextUtils.equals(PRO_APP_NAME, app_name)) {
                R.drawable.logo_icon_pro
            } else if (TextUtils.equals(MINI_GAME_APP_NAME, app_name)) {
                R.drawable.logo_icon_xd
            } else if (TextUtils.equals(MOBILE_GAME_APP_NAME, app_name)) {
                R.drawable.logo_icon_sy
            } else if (TextUtils.equals(COMMUNITY_APP_NAME, app_name)) {
                R.drawable.logo_icon_sq
            } else if (TextUtils.equals(FAST_APP_NAME, app_name)) {
                R.drawable.logo_icon_jsb
            } else {
                R.drawable.logo_icon
            }
        } else R.drawable.logo_icon
    }

}
