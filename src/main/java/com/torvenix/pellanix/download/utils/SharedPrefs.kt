/*
 * Wraps a private SharedPreferences file, with every write going through one shared editor and
 * committed synchronously; getValue reads the key spelled as the int's decimal digits and returns
 * "-1" when it is absent.
 */
package com.torvenix.pellanix.download.utils

import android.content.Context
import android.content.SharedPreferences

class SharedPrefs (mContext: Context, name: String?) {
    val prefs: SharedPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    val editor: SharedPreferences.Editor = prefs.edit()

    fun putValue(key: String?, value: String?) {
        editor.putString(key, value)
        editor.commit()
    }

    fun getValue(i: Int): String? {
        return prefs.getString("$i", "-1")
    }

    fun clearAll() {
        editor.clear()
        editor.commit()
    }

    fun removeValue(key: String?) {
        editor.remove(key)
        editor.commit()
    }
}
