package com.torvenix.pellanix.basecommons.utils

/**
 * The ad slots the server configures (splash, interstitial, reward video ...), each kept as JSON in
 * ConfigManager under its slot key, and the ad SDK app ids kept there as plain strings. A slot
 * that is not configured, or whose JSON doesn't parse, reads as null: no ad is shown there.
 */
object AdvConfigHelper {

    @JvmStatic
    fun <T> getObject(key: String, clazz: Class<T>): T? {
        val json = ConfigManager.getString(key)
        if (json.isEmpty()) return null
        return try {
            GsonUtils.getGson().fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun <T> getAdvInfo(key: String, clazz: Class<T>): T? = getObject(key, clazz)

    @JvmStatic
    fun <T> getConfig(key: String, clazz: Class<T>): T? = getObject(key, clazz)

    /** A plain configured value, "" when none is stored. */
    @JvmStatic
    fun getString(key: String): String = ConfigManager.getString(key)

    @JvmStatic
    fun getConfigValue(key: String): String = ConfigManager.getString(key)
}
