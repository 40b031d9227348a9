/*
 * Wraps SharedPreferences for a main store, a raw store and an error store, and adds helpers for
 * stores named by the caller and for whole-file text reads and writes. Most methods reach their
 * store through getPreferences, which depends on appContext. When appContext is null, those writes
 * return false and those reads return null, false or the supplied default instead of throwing.
 * Writes to the main and error stores go through commitEditor, which commits synchronously and
 * turns any exception into false. The list helpers store a count under one key and each element
 * under a prefix plus its index.
 */
package com.torvenix.pellanix.basecommons.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.torvenix.pellanix.basecommons.base.BaseApplication

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * 通用数据缓存工具类
 */
@SuppressLint("StaticFieldLeak")
object DataPreferencesUtil {
    //公用偏好空间
    private const val MAIN_PREFS_NAME = "SYVIMEXCommon"
    /**
     * Separate store, written only by putRawString.
     */
    private const val RAW_PREFS_NAME = "DATA_RAW"
    /**
     * Store used by putErrorString and removeErrorValue.
     */
    private const val ERROR_PREFS_NAME = "ERROR"
    //公用数据缓存
    const val AD_URL_KEY = "ad_url"
    /**
     * Public key names for callers to pass to the get and put methods.
     */
    const val ID_KEY = "id_key"
    //全局 Context
    var appContext: Context? = BaseApplication.globalContext


    /**
     * 偏好空间初始化
     */
    fun getPreferences(prefsName: String?): SharedPreferences? {
        // appContext is taken from BaseApplication.globalContext when the object first
        // initializes; because it is a var, a null value can be replaced later.
        if (appContext != null) {
            return appContext!!.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        }
        return null
    }

    /**
     * String数据
     */
    fun putString(key: String?, `val`: String?): Boolean {
        val prefs = getPreferences(MAIN_PREFS_NAME)
        var editor: SharedPreferences.Editor? = null
        if (prefs != null) {
            editor = prefs.edit()
        }
        // With no store, the editor stays null, nothing is written and commitEditor returns false.
        editor?.putString(key, `val`)
        return commitEditor(editor)
    }

    fun putRawString(key: String?, `val`: String?): Boolean {
        val prefs = getPreferences(RAW_PREFS_NAME)
        var editor: SharedPreferences.Editor? = null
        if (prefs != null) {
            editor = prefs.edit()
        }
        editor?.putString(key, `val`)
        // Unlike putString, this commit is not wrapped in commitEditor, so an exception from
        // commit reaches the caller.
        return editor?.commit() ?: false
    }

    fun getStringOrDefault(key: String?, defaultStr: String?): String? {
        val prefs = getPreferences(MAIN_PREFS_NAME)
        // Returns defaultStr both when the key is missing and when no store is available.
        return if (prefs != null) prefs.getString(key, defaultStr) else defaultStr
    }

    @JvmStatic
    fun getStringOrEmpty(key: String?): String {
        // SharedPreferences throws ClassCastException when the key holds a non-String value; that
        // exception and any other become an empty string.
        return try {
            getStringOrDefault(key, "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun readBoolean(key: String?, defaultVal: Boolean): Boolean {
        val prefs = getPreferences(MAIN_PREFS_NAME)
        // When no store is available, the result is false even if defaultVal is true.
        return prefs?.getBoolean(key, defaultVal) ?: false
    }

    fun getFlag(paramString: String?): Boolean {
        // A null key is looked up as an empty-string key, and a missing key reads as false.
        return readBoolean(paramString ?: "", false)
    }


    /**
     *  putBoolean
     */
    fun putBoolean(paramString: String?, paramBoolean: Boolean): Boolean {
        val prefs = getPreferences(MAIN_PREFS_NAME)
        var localEditor: SharedPreferences.Editor? = null
        if (prefs != null) {
            localEditor = prefs.edit()
        }
        localEditor?.putBoolean(paramString, paramBoolean)
        return commitEditor(localEditor)
    }

    @JvmStatic
    fun removeValue(key: String?) {
        val prefs = getPreferences(MAIN_PREFS_NAME)
        var editor: SharedPreferences.Editor? = null
        if (prefs != null) {
            editor = prefs.edit()
        }
        editor?.remove(key)
        commitEditor(editor)
    }

    fun removeErrorValue(key: String?) {
        val prefs = getPreferences(ERROR_PREFS_NAME)
        var editor: SharedPreferences.Editor? = null
        if (prefs != null) {
            editor = prefs.edit()
        }
        editor?.remove(key)
        commitEditor(editor)
    }

    //Float 型数据存取
    //region
    /**
     *  putFloat
     */
    fun putFloat(paramString: String?, paramFloat: Float): Boolean {
        val prefs = getPreferences(MAIN_PREFS_NAME)
        var editor: SharedPreferences.Editor? = null
        if (prefs != null) {
            editor = prefs.edit()
        }
        editor?.putFloat(paramString, paramFloat)
        return commitEditor(editor)
    }

    private fun readFloat(key: String?, defaultVal: Float): Float? {
        val prefs = getPreferences(MAIN_PREFS_NAME)
        return prefs?.getFloat(key, defaultVal)
    }

    fun getFloat(paramString: String): Float? {
        // A missing key gives -1.0f; null comes back only when no store is available.
        return readFloat(paramString, -1.0f)
    }
    //endregion

    /**
     *  putInt
     */
    fun putInt(paramString: String?, paramInt: Int): Boolean {
        val prefs = getPreferences(MAIN_PREFS_NAME)
        var editor: SharedPreferences.Editor? = null
        if (prefs != null) {
            editor = prefs.edit()
        }
        editor?.putInt(paramString, paramInt)
        return commitEditor(editor)
    }

    private fun readInt(key: String?, defaultVal: Int): Int? {
        val prefs = getPreferences(MAIN_PREFS_NAME)
        return prefs?.getInt(key, defaultVal)
    }

    @JvmStatic
    fun getIntegerOrNull(paramString: String): Int? {
        // A missing key yields -1; null is returned only when no store is available.
        return readInt(paramString, -1)
    }


    /**
     *  putLong
     */
    fun putLong(paramString: String?, paramLong: Long): Boolean {
        val prefs = getPreferences(MAIN_PREFS_NAME)
        var editor: SharedPreferences.Editor? = null
        if (prefs != null) {
            editor = prefs.edit()
        }
        editor?.putLong(paramString, paramLong)
        return commitEditor(editor)
    }

    /**
     *  读取 Long
     */
    @JvmStatic
    fun readLong(key: String?, defaultVal: Long): Long? {
        val prefs = getPreferences(MAIN_PREFS_NAME)
        return prefs?.getLong(key, defaultVal)
    }

    @JvmStatic
    fun getLongOrNull(paramString: String): Long? {
        // Same convention as getIntegerOrNull: -1 for a missing key, and null when there is no
        // store.
        return readLong(paramString, -1)
    }


    /**
     *  putError
     */
    fun putErrorString(key: String?, `val`: String?): Boolean {
        val prefs = getPreferences(ERROR_PREFS_NAME)
        var editor: SharedPreferences.Editor? = null
        if (prefs != null) {
            editor = prefs.edit()
        }
        editor?.putString(key, `val`)
        return commitEditor(editor)
    }

    /**
     * @Param editor
     * @return editor != null && editor.commit() ? true : false
     */
    private fun commitEditor(editor: SharedPreferences.Editor?): Boolean {
        // commit() blocks until the write finishes and reports success; any exception is
        // swallowed, so the caller only sees false.
        var state = false
        try {
            if (editor != null) {
                state = editor.commit()
            }
        } catch (e: Exception) {
        }
        return state
    }

    /**
     * 清理缓存
     */
    @Deprecated(message = "")
    fun clearMain() {
        // Removes every key from the main store in one commit.
        val preferences = getPreferences(MAIN_PREFS_NAME)
        preferences?.let {
            val editor = preferences.edit()
            commitEditor(editor?.clear())
        }
    }

    fun putStringInPrefs(
        context: Context,
        prefsName: String?,
        key: String?,
        value: String?
    ) {
        // Uses the passed Context rather than appContext, so it works before appContext is set;
        // the commit result is discarded.
        val pref = context.getSharedPreferences(
            prefsName, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putString(key, value)
        editor.commit()
    }

    @JvmStatic
    fun putBooleanInPrefs(
        context: Context,
        prefsName: String?,
        key: String?,
        value: Boolean
    ) {
        val pref = context.getSharedPreferences(
            prefsName, Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    @JvmStatic
    fun getBooleanFromPrefs(context: Context, prefsName: String?, key: String?): Boolean {
        val pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return pref.getBoolean(key, false)
    }

    /**
     * The context argument is not used: the main store is read through appContext, with defaultVal
     * as the key and isFirst as the fallback, and the result is false when no store exists.
     */
    fun getBooleanOrDefault(context: Context?, defaultVal: String?, isFirst: Boolean): Boolean {
        val pref = getPreferences(MAIN_PREFS_NAME)
        return pref?.getBoolean(defaultVal, isFirst) ?: false
    }

    @JvmStatic
    fun getStringList(
        prefsName: String?,
        size: String?,
        arrayValue: String
    ): List<String?> {
        val list: MutableList<String?> = ArrayList()
        val prefs = getPreferences(prefsName)
        // Example: if size is "cnt" holding 2 and arrayValue is "item", the keys read are "item0"
        // and "item1"; a missing element is added as null.
        val strSize = prefs?.getInt(size, 0) ?: 0
        for (i in 0 until strSize) {
            list.add(prefs?.getString(arrayValue + i, null))
        }
        return list
    }

    fun putStringList(
        prefsName: String?,
        size: String?,
        arrayValue: String,
        list: List<String>
    ): Boolean {
        val prefs = getPreferences(prefsName)
        val edit = prefs?.edit()
        // The new count replaces the old one, but elements beyond the new size left by an earlier,
        // longer list stay in the store unread.
        edit?.putInt(size, list.size)
        for (i in list.indices) {
            edit?.putString(arrayValue + i, list[i])
        }
        // The edit is applied and then also committed through commitEditor, whose result is
        // returned; with no store, this returns false.
        edit?.apply()
        return commitEditor(edit)
    }

    @JvmStatic
    fun getPrefsFor(context: Context?, prefsName: String?): SharedPreferences? {
        // Returns null for a null context instead of falling back to appContext.
        return context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    fun writeFileText(data: String, fileUrl: String?) {
        try {
            // The text is encoded as UTF-8, the file is created or truncated, and errors are only
            // logged.
            val bytes = data.toByteArray(Charsets.UTF_8)
            val outPutStream = FileOutputStream(fileUrl)
            outPutStream.use {
                outPutStream.write(bytes, 0, bytes.size)
                outPutStream.flush()
                outPutStream.close()
            }
        } catch (e: Exception) {
            Log.i("com.torvenix.bm", "写错误")
        }
    }

    fun readFileText(FileUrl: String?): String {
        var res = ""
        try {
            val fis = FileInputStream(File(FileUrl))
            fis.use {
                // available() on a FileInputStream gives the remaining byte count, and a single
                // read fills the buffer; the bytes are decoded with the platform default charset.
                val length = fis.available()
                val buffer = ByteArray(length)
                fis.read(buffer)
                res = String(buffer)
                fis.close()
            }
        } catch (e: Exception) {
            Log.i("com.torvenix.bm", "读错误")
            e.printStackTrace()
        }
        // Returns the empty string when the file cannot be opened or read.
        return res
    }
}
