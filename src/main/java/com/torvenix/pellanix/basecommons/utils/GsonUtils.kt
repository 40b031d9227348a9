/*
 * Wraps one shared Gson instance in helpers that turn JSON into typed objects, lists or
 * string-keyed maps, and turn objects back into JSON. The reified parsing helpers build a
 * TypeToken from the inlined type, so generic arguments survive erasure. They print and swallow
 * any exception and return null instead.
 */
package com.torvenix.pellanix.basecommons.utils

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlin.jvm.JvmStatic

/**
 * json解析工具类
 */
class GsonUtils {

    companion object {

        /**
         * Every helper reads this public var, so assigning a new Gson changes how all of them
         * parse and serialize.
         */
        @JvmField
        var gson:Gson = Gson()

        @JvmStatic
        fun getGson(): Gson = gson

        inline fun <reified T> fromJsonObject(content: JsonObject): T? {
            return try {
                gson.fromJson<T>(content, object : TypeToken<T>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Gson returns null for a null input rather than throwing, so a null result can mean
         * either no input or a parse failure.
         */
        inline fun <reified T> fromJson2(resultContent: String?): T? {
            return try {
                gson.fromJson<T>(resultContent, object : TypeToken<T>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        inline fun <reified T> toBeanList(data: String?): List<T>? {
            return try {
                gson.fromJson<List<T>>(data, object : TypeToken<List<T>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        inline fun <reified T> toBeanMap(data: String?): Map<String, T>? {
            return try {
                gson.fromJson<Map<String, T>>(data, object : TypeToken<Map<String, T>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun toJson(src: Any?): String = gson.toJson(src)

        fun toJson2(src: Any?): String {
            return gson.toJson(src)
        }
    }
}
