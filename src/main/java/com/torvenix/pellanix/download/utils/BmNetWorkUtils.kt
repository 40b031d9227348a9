package com.torvenix.pellanix.download.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.torvenix.pellanix.basecommons.utils.appContext

/**
 * The device's network state, read from ConnectivityManager on the application context.
 */
class BmNetWorkUtils {
    companion object {
        @Suppress("DEPRECATION")
        private fun activeInfo(): NetworkInfo? {
            val cm = appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return cm?.activeNetworkInfo
        }

        /** True when there is an active network that is connected. */
        @JvmStatic
        fun isNetworkConnected(): Boolean = activeInfo()?.isConnected == true

        /** True when there is an active network that is connected or connecting. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun isNetworkAvailable(): Boolean = activeInfo()?.isConnectedOrConnecting == true

        @JvmStatic
        @Suppress("DEPRECATION")
        fun isWifiConnected(): Boolean =
            activeInfo()?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true

        /** True when the active connected network is a mobile (data) one. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun isMobileNetwork(): Boolean =
            activeInfo()?.let { it.isConnected && it.type == ConnectivityManager.TYPE_MOBILE } == true
    }
}
