/*
 * Wraps one named SharedPreferences file for storing, reading, removing and clearing strings,
 * committing each change immediately.
 */
package com.torvenix.pellanix.download.utils

import android.content.Context
import android.content.SharedPreferences

class ListDataSaveUtils(mContext: Context, preferenceName: String?) {
    private val preferences: SharedPreferences = mContext.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
    /**
     * A single editor is created once and reused by every write.
     */
    private val editor: SharedPreferences.Editor = preferences.edit()

    fun putString(key: String?, value: String?) {
        editor.putString(key, value)
        editor.commit()

    }


    fun getString(index: Int): String? {

        // Reads use the index's decimal text as the key and return "-1" when it is absent.
        return preferences.getString(index.toString(), "-1")
    }


    fun clear() {
        editor.clear()
        editor.commit()
    }

    fun remove(key: String?) {
        editor.remove(key)
        editor.commit()
    }

}
