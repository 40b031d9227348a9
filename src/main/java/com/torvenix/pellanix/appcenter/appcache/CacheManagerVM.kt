/*
 * Reads and writes cached lists through CacheUtils in viewModelScope coroutines;
 * distributeCachedData fetches four keys with getCacheData and assigns the results to
 * ActivityHolder fields, while saveCacheData stores a list under a key.
 */
package com.torvenix.pellanix.appcenter.appcache

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.download.utils.CacheUtils
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * 功能描述：缓存复用ViewModel
 */
class CacheManagerVM(): ViewModel() {

    // 将缓存的数据分发
    fun distributeCachedData(context: Context) {
        // Each key names the ActivityHolder field it fills, and saveCacheData must use the same
        // key for the value to be found.
        ActivityHolder.modChooseGame = getCacheData(context, "modChooseGame")
        ActivityHolder.collectCoupons = getCacheData(context, "collectCoupons")
        ActivityHolder.countingCoupons =  getCacheData(context, "countingCoupons")
        ActivityHolder.oneYuan=getCacheData(context, "oneYuan")
    }

    // 异步获取缓存数据，返回协程在此刻已读到的结果（未读到时为 null）
    fun <T> getCacheData(context: Context, key: String): List<T>? {
        // Stays null unless the launched coroutine assigns it before the return below.
        var list: List<T>? = null
        viewModelScope.launch {
             CacheUtils.getInstance(context).get(key)
                .let { retrievedData ->
                    list = retrievedData as? MutableList<T>
                }
        }
        return list
    }

    // 异步缓存数据
    fun <T> saveCacheData(context: Context, key: String, data: List<T>?) {
        viewModelScope.launch {
            CacheUtils.getInstance(context).let {
               // The list is cast to Serializable before put.
               it.put(key, data as Serializable)
            }
        }
    }

}
