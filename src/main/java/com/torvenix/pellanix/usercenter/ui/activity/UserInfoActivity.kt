package com.torvenix.pellanix.usercenter.ui.activity

import android.content.Context
import android.text.TextUtils
import com.pellanix.basecommonlib.utils.BMToast
import com.torvenix.pellanix.download.utils.CacheUtils
import com.torvenix.pellanix.usercenter.R

/**
 * Drops every "#"-separated entry of the cached "task_userInfo" string that contains userName,
 * then writes the rest back under the same key.
 */
fun removeTaskUserInfo(context: Context, userName: String?) {
    val cache = CacheUtils.getInstance(context)
    val data = cache.getString("task_userInfo")
    if (data == null || TextUtils.isEmpty(data)) {
        BMToast.show(context, context.getString(R.string.modify_success))
    } else {
        val split = data.split("#").toTypedArray()
        if (split.isNotEmpty()) {
            val sb = StringBuilder()
            for (i in split.indices) {
                // This is a substring match, so "bob" also drops "bobby". A null userName matches
                // "", which drops every non-empty entry.
                if (!TextUtils.isEmpty(split[i]) && split[i]!!.contains(userName ?: "")) {
                    continue
                }
                if (i == split.size - 1) {
                    // 最后一个不加#
                    sb.append(split[i])
                } else {
                    sb.append(split[i] + "#")
                }
            }
            CacheUtils.getInstance(context).put("task_userInfo", sb.toString())
        }
    }
}
