package com.torvenix.pellanix.utils

import com.torvenix.pellanix.basecommons.utils.GsonUtils
import java.lang.reflect.Type

/**
 * JSON to bean: fromJson parses a JSON text into a class; convert re-reads an already parsed value
 * (a list of maps Gson made for an untyped field) as the given type.
 */
object JsonConverter {

    /** The parsed bean, null for null or empty text. Malformed JSON throws, as Gson does. */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? =
        if (json.isNullOrEmpty()) null else GsonUtils.getGson().fromJson(json, clazz)

    @JvmStatic
    fun <T> convert(data: Any?, type: Type): T? {
        if (data == null) return null
        val gson = GsonUtils.getGson()
        return gson.fromJson(gson.toJson(data), type)
    }
}
