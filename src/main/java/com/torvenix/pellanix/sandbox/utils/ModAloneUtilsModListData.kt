/*
 * Builds the sandbox home list from remote mod apps in one suspend pass. Each ModAppInfo becomes a
 * PackageAppData with a cached or decoded icon, and its package is recorded in
 * modAloneUtils.appInstallApk. Unless noCallbackSandboxHome is set, the list is merged with stored
 * sandbox entries and delivered to sandboxHomeView on the main dispatcher.
 */
package com.torvenix.pellanix.sandbox.utils

import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.pellanix.greendaolib.bean.SandboxAppEntity
import com.torvenix.pellanix.basecommons.utils.PackageIconUtils
import com.torvenix.pellanix.sandbox.newcommon.SandboxAppDbUtils
import com.fennonor.ipc.ModAppInfo
import com.solrotro.virtualbox_core.bean.PackageAppData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

/**
 * Turns the remote mod apps into package entries, merges them with the stored sandbox
 * entries and hands the result to the sandbox home view on the main thread.
 */
suspend fun CoroutineScope.loadModList(
    modAloneUtils:ModAloneUtils,
    data: List<ModAppInfo>,
    noCallbackSandboxHome: Boolean
) {
    val alonePackageList = mutableListOf<PackageAppData>()
    for (i in data.indices) {
        val aInfo: ModAppInfo = data[i]
        val item = PackageAppData(aInfo.packageName)

        // A cached drawable wins. Otherwise the getModIcon string is decoded, but only when the
        // view will be called back, so with noCallbackSandboxHome set the item can have no icon.
        val drawable = PackageIconUtils.getCachedIcon(aInfo.packageName)
        if (null == drawable) {
            val icon: String = modAloneUtils.getModIcon(aInfo.packageName)
            if (!TextUtils.isEmpty(icon)) {
                // The decoded drawable is assigned even when null; only a non-null one is saved to
                // the icon cache.
                if (!noCallbackSandboxHome) modAloneUtils.StringToDrawable(icon).also { item.icon = it }?.let {
                    PackageIconUtils.saveIcon(it, aInfo.packageName)
                }
            }
        } else {
            item.icon = drawable
        }
        item.isRemotApk = true
        item.name = aInfo.name
        alonePackageList.add(item)
        // Recorded for every entry, whether or not the view is called back.
        modAloneUtils.appInstallApk.add(aInfo.packageName)
    }
    // Empty input still notifies the view with an empty list before cancelling; with no callback
    // it just returns.
    if (alonePackageList.size == 0) {
        if (!noCallbackSandboxHome){
            Log.w("dev", "远程包：获取到数据为空")
            withContext(Dispatchers.Main) {
                modAloneUtils.sandboxHomeView?.loadVirtualBoxFinsh(arrayListOf(), true)
            }

            // Cancels the coroutine's job after the view has its list, so later suspending work in
            // that coroutine is cancelled.
            coroutineContext.cancel()
        }
        return
    }
    Log.w("dev", "远程包：" + alonePackageList.size)
    val data: List<PackageAppData> = ArrayList(alonePackageList)

    if (!noCallbackSandboxHome) {
        Log.w("dev_install", "data " + data.size)
        val sandboxList = SandboxAppDbUtils.sandboxList

        if (sandboxList.isEmpty()) {
            Log.w("dev_install", "data 空数据"+(Looper.getMainLooper() == Looper.myLooper()))
            withContext(Dispatchers.Main) {
                modAloneUtils.sandboxHomeView?.loadVirtualBoxFinsh(data, true)
            }
            coroutineContext.cancel()
        } else {
            val result = ArrayList<PackageAppData>(data.size)
            // Input order is kept. An item matching a stored entry by package name and remote flag
            // becomes that entry's PackageAppData with the fresh icon. For example, stored [b] and
            // remote [a, b] give [a, entity(b)].
            data.forEach { item ->
                sandboxList.find { item.packageName == it.packageName && item.isRemotApk == it.isRemotApk }?.also { sam ->
                    val entity = SandboxAppDbUtils.getEntity(sam).apply {
                        icon = item.icon
                    }
                    result.add(entity)
                } ?: run {
                    result.add(item)
                }
            }
            Log.w("dev_install", "32位获取1:"+(Looper.getMainLooper() == Looper.myLooper()))
            withContext(Dispatchers.Main) {
                modAloneUtils.sandboxHomeView?.loadVirtualBoxFinsh(result, true)
            }
            coroutineContext.cancel()
        }
    }
}
