package com.torvenix.pellanix.download.bean

import android.util.SparseArray

/**
 * Null-or-empty checks over the values the callers pass: strings, collections, maps, arrays,
 * sparse arrays; any other object is empty only when it is null.
 */
class ObjectUtils {
    companion object {
        @JvmStatic
        fun isEmpty(obj: Any?): Boolean = when (obj) {
            null -> true
            is CharSequence -> obj.isEmpty()
            is Collection<*> -> obj.isEmpty()
            is Map<*, *> -> obj.isEmpty()
            is Array<*> -> obj.isEmpty()
            is IntArray -> obj.isEmpty()
            is LongArray -> obj.isEmpty()
            is ByteArray -> obj.isEmpty()
            is SparseArray<*> -> obj.size() == 0
            else -> false
        }

        @JvmStatic
        fun isNotEmpty(obj: Any?): Boolean = !isEmpty(obj)

        @JvmStatic
        fun isNotNull(obj: Any?): Boolean = obj != null
    }
}
