/*
 * Builds the parameter maps that server requests carry. The signed maps hold time, token and
 * userId plus an Md5Utils sign, followed by fixed platform fields and the channel statistics
 * number; other maps hold only platform, device or imei fields and are unsigned. Each public
 * accessor in the companion returns a fresh LinkedHashMap copy, so callers can add keys without
 * affecting later calls. Each signed build first writes the current time in seconds into the
 * shared currentTime. The sign is computed before platformId, productId, terminal and statisticsNo
 * are added, so those four keys are not part of the signed input.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.utils.SystemUserCache
import device.DeviceTypeChecker

class PublicParams {

    companion object ParamsBuilder{
        /**
         * Timestamp in seconds used by the most recent signed build. Every call overwrites it, and
         * there is no synchronization.
         */
        var currentTime:Long = 0

        /** Callers reach these builders as PublicParams.helper.xxx. */
        @JvmStatic
        val helper: ParamsBuilder
            get() = this

        /**
         * The signed public parameters every API request carries (time, token, userId, sign and
         * the platform fields), in a map the caller adds its own keys to. The names are the ones
         * the callers use for it; callers add numbers as well as texts.
         */
        @JvmStatic
        fun getPublicParams(context: Context?): MutableMap<String, Any> = LinkedHashMap<String, Any>(buildLoginParams(context))

        /**
         * Alias of getPublicParams; the result is a new copy on each call.
         */
        @JvmStatic
        fun getParams(context: Context?): MutableMap<String, Any> = getPublicParams(context)

        @JvmStatic
        @JvmOverloads
        fun getCommonParams(context: Context? = BaseApplication.baseApplication): MutableMap<String, Any> = getPublicParams(context)

        /**
         * Alias of getPublicParams.
         */
        @JvmStatic
        fun getCommonParamsMap(context: Context?): MutableMap<String, Any> = getPublicParams(context)

        /** The signed parameters of the current user, for callers that add their own keys. */
        @JvmStatic
        fun buildSignedParams(): MutableMap<String, Any> = getPublicParams(BaseApplication.baseApplication)

        /** The same parameters as a string map, for callers that hand it to string-typed APIs. */
        @JvmStatic
        fun create(context: Context?): MutableMap<String, String> = LinkedHashMap(buildLoginParams(context))

        /**
         * Same contents as getPublicParams, copied from buildLoginParams.
         */
        @JvmStatic
        fun buildParams(context: Context?): MutableMap<String, Any> = LinkedHashMap<String, Any>(buildLoginParams(context))

        /** buildSignedParams under the name its callers use, as a map they can add to. */
        @JvmStatic
        fun buildParams(context: Context?, userCache: SystemUserCache, vararg params: String): MutableMap<String, String> =
            LinkedHashMap(buildSignedParams(context, userCache, *params))

        /**
         * Goes through buildParams(context), so the result is also a copy of buildLoginParams.
         */
        @JvmStatic
        fun commonParams(context: Context?): MutableMap<String, Any> = buildParams(context)

        /**
         * Each extra entry must look like "key=value". An entry with no "=" is skipped, and for
         * "a=b=c" the value of "a" is "b=c".
         */
        fun buildSignedParams(context: Context?, userCache: SystemUserCache, vararg params:String): Map<String, String>{

            // Extras are written first. They are therefore signed together with time, token and
            // userId, but an extra named time, token, userId or sign is overwritten below. For
            // example, "page=2" puts page=2 into the signed input.
            val paramMap = HashMap<String, String>()

            // each extra parameter is given as "key=value"
            params.forEach {
                val array = it.split("=", limit = 2)
                if (array.size > 1)
                paramMap[array[0]] = array[1]
            }

            // Whole seconds: 1700000000123 ms becomes 1700000000.
            currentTime = System.currentTimeMillis()/1000
            paramMap["time"] = currentTime.toString()

            // A null token is sent as an empty string.
            paramMap["token"] = (userCache.token ?: "")
            paramMap["userId"] = userCache.id.toString()

            // The sign covers only the entries present at this point: the extras plus time, token
            // and userId.
            paramMap["sign"] = Md5Utils.getSrcSign(paramMap)

            paramMap["platformId"] = "1"
            paramMap["productId"] = "4"
            paramMap["terminal"] = "android"
            paramMap["statisticsNo"] = AppChannelUtils.getStatisticsNo(context)

            return paramMap
        }

        /**
         * Same signed layout as buildSignedParams, but without extras and taking the user from
         * SystemUserCache.getSystemUserCache(). When that cache is null, token is "" and userId
         * becomes the text "null", because toString is called on a null value.
         */
        fun buildLoginParams(context: Context?): Map<String, String>{
            // LinkedHashMap keeps the insertion order time, token, userId, sign, followed by the
            // platform fields, and the callers' LinkedHashMap copies keep that order.
            val param = LinkedHashMap<String, String>()

            currentTime = System.currentTimeMillis()/1000
            param["time"] =  currentTime.toString()

            val systemUserCache = SystemUserCache.getSystemUserCache()
            param["token"] =  systemUserCache?.token ?: ""
            param["userId"] = SystemUserCache.getSystemUserCache()?.id.toString()

            param["sign"] =  Md5Utils.getSrcSign(param)

            param["platformId"] =  "1"
            param["productId"] =  "4"
            param["terminal"] =  "android"
            param["statisticsNo"] =  AppChannelUtils.getStatisticsNo(context)

            return param
        }

        /**
         * Unsigned device fingerprint map. deviceType is "0" when the DeviceTypeChecker check
         * returns true and "1" otherwise.
         */
        fun buildDeviceParams(context: Context?): Map<String, String>{
            val params = HashMap<String, String>()

            params["platformId"] = "1"
            params["productId"] = "4"
            params["terminal"] = "android"
            params["statisticsNo"] = AppChannelUtils.getStatisticsNo(context)

            params["deviceCode"] = SystemUtil.getAndroidId(context)
            params["deviceType"] = if (DeviceTypeChecker.getInstance().checkDeviceType(context, null)) "0" else "1"
            params["macAddress"] = SystemUtil.getMacAddress(context)
            params["imei"] = SystemUtil.getImei(context)
            params["oaid"] = SystemUtil.getOaid()
            params["vaid"] = SystemUtil.getVaid()
            params["aaid"] = SystemUtil.getAaid()
            // Any Throwable from the DRM lookups is swallowed. If getBootId throws, neither DRM
            // key is added; if only getDrmIdWide throws, bootId is kept.
            try {
                params["bootId"] = DrmInfoUtils.getBootId()
                params["drmIdWide"] = DrmInfoUtils.getDrmIdWide()
            } catch (e: Throwable) {
            }
            params["userAgent"] = SystemUtil.getUserAgent()
            // Holds the same imei value as "imei" when a context is given; a null context or a
            // null result gives "".
            params["innerDeviceCod"] = (if (context != null) SystemUtil.getImei(context) else null) ?: ""
            params["deviceModel"] = SystemUtil.getModel()
            params["systemVersion"] = SystemUtil.getOsVersion()
            // A null context sends an empty versionNo.
            params["versionNo"] = if (context != null) AppChannelUtils.getVersionCode(context).toString() else ""
            return params
        }

        /**
         * The same four platform fields as buildStatisticsParams, typed as Any. The context
         * defaults to the application instance.
         */
        fun buildBaseObjectParams(context: Context? = BaseApplication.getBaseApplication()): Map<String, Any>{
            val params = HashMap<String, Any>()

            params["platformId"] = "1"
            params["productId"] = "4"
            params["terminal"] = "android"
            params["statisticsNo"] = AppChannelUtils.getStatisticsNo(context)
            return params
        }

        fun buildStatisticsParams(context: Context?): Map<String, String>{
            val param = HashMap<String, String>()

            param["platformId"] = "1"
            param["productId"] = "4"
            param["terminal"] = "android"
            param["statisticsNo"] = AppChannelUtils.getStatisticsNo(context)

            return param
        }

        /**
         * Uses snake_case keys (platform_id, statistics_no) and carries the token, but has no time
         * and no sign.
         */
        fun buildImeiParams(context: Context?): HashMap<String, String>{
            val param = HashMap<String, String>()
            param["imei"] = SystemUtil.getImei(context)
            val systemUserCache = SystemUserCache.getSystemUserCache()
            param["token"] =  systemUserCache?.token ?: ""
            param["platform_id"] = "1"
            param["statistics_no"] = AppChannelUtils.getStatisticsNo(context)
            return param
        }
    }


}
