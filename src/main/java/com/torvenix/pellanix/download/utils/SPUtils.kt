/*
 * Wraps one private SharedPreferences file, named by prefsName, with typed read and write helpers.
 * Each helper picks its getter or putter from the runtime type of the default or value it is
 * given. getPack and setPack keep one string per id under the key "pck" plus the id. They work
 * through appContext, which setAppContext has to fill first. getValue and putValue accept a null
 * context: they then return null or write nothing. Every write ends in EditorCompat.apply, which
 * calls Editor.apply through reflection when that method is found and otherwise commits.
 */
package com.torvenix.pellanix.download.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object SPUtils {

    const val prefsName = "share_data"
    const val detailUrlTemplate = "bm://app.details?pageCode=details&appId=null&userId=%s"
    @SuppressLint("StaticFieldLeak")
    @JvmField
    var appContext:Context?=null


    @JvmStatic
    fun getPack(packName:String,type: String?): String {
        var id=packName
        if (TextUtils.isEmpty(id)){
           id = ""
        }

        // An empty packName gives the bare key "pck". With nothing stored, the template string
        // itself comes back without formatting. The type parameter is never read.
        return getValue(appContext,"pck$id", detailUrlTemplate) as String
    }

    @JvmStatic
    fun setPack(id:String?, detailUrl: String?) {
        var idVal = id
        var url=detailUrl
        if (TextUtils.isEmpty(id)){
            idVal = ""
        }
        if (TextUtils.isEmpty(detailUrl)){
            url = detailUrlTemplate
        }
        // A null or empty url has already been replaced by detailUrlTemplate, so url is never null
        // here and a value is always written. For example, setPack(null, null) stores the template
        // under "pck".
        url?.let { putValue(appContext,"pck$idVal", it) }
    }

    /**
     * Looks up the apply Method once, when the object is first used, and reuses it for every
     * write.
     */
    object EditorCompat {
        @JvmField
        val applyMethod: Method? = findApplyMethod()

        /**
         * Returns null instead of throwing when Editor has no apply method.
         */
        fun findApplyMethod(): Method? =
            try {
                val clz: Class<*> = SharedPreferences.Editor::class.java
                clz.getMethod("apply")
            } catch (ex: NoSuchMethodException) {
                null
            }

        /**
         * Any reflection failure is swallowed, so control falls through to commit, which writes
         * synchronously. A successful invoke returns first, so an edit is never written twice.
         */
        fun apply(editor: SharedPreferences.Editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor)
                    return
                }
            } catch (e: IllegalArgumentException) {
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
            editor.commit()
        }
    }


    /**
     * 清除所有数据
     *
     * @param context
     */
    fun clearAll(context: Context) {
        // Removes every key in this file, including all the "pck" entries.
        val editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
        editor.clear()
        SPUtils.EditorCompat.apply(editor)
    }

    /**
     * 查询某个key是否存在
     *
     * @param context
     * @param key
     * @return
     */
    fun contains(context: Context, key: String?): Boolean {
        val sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return sharedPreferences.contains(key)
    }

    fun getAll(context: Context): MutableMap<String, *> {
        val sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // This is the map handed back by SharedPreferences itself. Callers should treat it as
        // read-only.
        return sharedPreferences.all
    }

    /**
     * 进行加载的方法
     * @param context 上下文
     * @param key 关键词
     * @param defaultObject 需要的类型
     * @return
     */
    fun getValue(context: Context?, key: String?, defaultObject: Any): Any? {
        val sharedPreferences =
            context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // The branch follows the default's runtime type: a default of 0 reads with getInt, and 0L
        // reads with getLong. A default of any other type, such as a Double, returns null without
        // reading.
        return when (defaultObject) {
            is String -> {
                sharedPreferences?.getString(key, defaultObject)
            }
            is Int -> {
                sharedPreferences?.getInt(key, defaultObject)
            }
            is Boolean -> {
                sharedPreferences?.getBoolean(key, defaultObject)
            }
            is Float -> {
                sharedPreferences?.getFloat(key, defaultObject)
            }
            is Long -> {
                sharedPreferences?.getLong(key, defaultObject)
            }
            else -> {
                null
            }
        }
    }


    /**
     * 进行存储的方法
     * @param context 上下文
     * @param key 关键词
     * @param obj 对应的值
     */
    fun putValue(context: Context?, key: String?, obj: Any) {
        val sharedPreferences =
            context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor = sharedPreferences?.edit()
        when (obj) {
            is String -> {
                editor?.putString(key, obj)
            }
            is Int -> {
                editor?.putInt(key, obj)
            }
            is Boolean -> {
                editor?.putBoolean(key, obj)
            }
            is Float -> {
                editor?.putFloat(key, obj)
            }
            is Long -> {
                editor?.putLong(key, obj)
            }
            else -> {
                // Values with no matching putter are stored as their toString() text, so reading
                // them back needs a String default.
                editor?.putString(key, obj.toString())
            }
        }
        // editor is null only when context was null, and then nothing is stored.
        if (editor != null) {
            SPUtils.EditorCompat.apply(editor)
        }
    }

    /**
     * 移除某个key值
     *
     * @param context
     * @param key
     */
    fun remove(context: Context, key: String?) {
        val sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.remove(key)
        SPUtils.EditorCompat.apply(editor)
    }

    fun setAppContext(appContext: Context?) {
        SPUtils.appContext = appContext
    }
}
