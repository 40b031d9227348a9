package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import com.torvenix.pellanix.basecommons.R
import com.torvenix.resource.Provider

/**
 * The app's "about" links and marks: its name (also the title of its notifications), the user
 * agreement and privacy policy pages on the H5 domain (each with the channel's statistics number),
 * the splash logos and the filing text under them.
 */
object AboutLinks {

    private fun page(context: Context?, path: String): String =
        Provider.getValue("SYVIMEX_H5_DOMAIN") + path + "?statisticsNo=" + AppChannelUtils.getStatisticsNo(context)

    @JvmStatic
    fun getAppName(context: Context?): String = context?.getString(R.string.app_name) ?: ""

    /** The title the download notifications carry: the app's name. */
    @JvmStatic
    fun get(context: Context?): String = getAppName(context)

    @JvmStatic
    fun getChannelId(context: Context?): String = getAppName(context)

    /** The user agreement page. */
    @JvmStatic
    fun userAgreementUrl(context: Context?): String = page(context, "help/yonghu.html")

    @JvmStatic
    fun getAboutUserUrl(context: Context?): String = userAgreementUrl(context)

    @JvmStatic
    fun aboutUrl(context: Context?): String = userAgreementUrl(context)

    @JvmStatic
    fun getAboutUrl(context: Context?): String = userAgreementUrl(context)

    /** The privacy policy page. */
    @JvmStatic
    fun getPolicyUrl(context: Context?): String = page(context, "help/policy.html")

    @JvmStatic
    fun getAboutHintUrl(context: Context?): String = getPolicyUrl(context)

    @JvmStatic
    fun getLogoRes(context: Context?): Int = R.drawable.loading_logo_blue

    @JvmStatic
    fun getBottomLogoRes(context: Context?): Int = R.drawable.logo_icon

    @JvmStatic
    fun getFilingText(context: Context?): String = context?.getString(R.string.filing_text) ?: ""
}
