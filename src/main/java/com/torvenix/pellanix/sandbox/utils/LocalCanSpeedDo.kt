/*
 * Builds the list of accelerable apps shown in a collapsible group, keeping all state in this
 * singleton. initAccelerateAbleDataList must run first. It fills localCanSpeedMap with a
 * PackageAppData for each listed package found in infoMap, and records the other packages in
 * shaheMap. getShowSpeedList then copies the map's values into localCanShowSpeedList, drops
 * entries whose package appears in either passed list, marks those passed entries' canAccelerate,
 * and returns a view chosen by item count and showState. setListState tags only the last item of
 * each view with the total count and an open flag.
 */
package com.torvenix.pellanix.sandbox.utils

import android.content.pm.PackageInfo

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.forum.bean.ModCanSpeedBean
import com.solrotro.virtualbox_core.bean.PackageAppData

import app.speed.data.model.SpeedAbleBean

object LocalCanSpeedDo {

    val STATE_INITANAL = 1 //初始状态 显示4个
    val STATE_SHOW_ALL = 2 //显示展开的所有状态
    val STATE_CLOSE = 3 //显示自己
    /**
     * Holds packages from the initAccelerateAbleDataList input that are not in infoMap; only its
     * keys are ever read, by setSpeedAble.
     */
    private var shaheMap: MutableMap<String, String?> = mutableMapOf()

    @JvmField
    var localCanSpeedMap = HashMap<String, PackageAppData>()

    @JvmField
    var localCanShowSpeedList = ArrayList<PackageAppData>()
    /**
     * Reused buffer that getInitialList and getOneList clear and return, so a later call empties
     * what an earlier caller was handed.
     */
    private var showList = ArrayList<PackageAppData>()

    /**
     * Inside this object only getShowSpeedList changes it, promoting the initial state to show-all
     * when there are 2 to 4 items.
     */
    var showState = STATE_INITANAL //状态
    /**
     * Read when the object is first used and again on each initAccelerateAbleDataList call.
     * removeApp deletes from it.
     */
    var infoMap: HashMap<String, PackageInfo>? = AcceleratorUtils.getLocalAppMap()
        private set

    /**
     * Returns localCanShowSpeedList itself, not the copy made in showList, with its last item
     * marked open and carrying the total count.
     */
    private fun getAllList(): java.util.ArrayList<PackageAppData> {
        showList.clear()
        for (dataBean in localCanShowSpeedList) {
            showList.add(dataBean)
        }
        setListState(localCanShowSpeedList, true)
        return localCanShowSpeedList
    }

    /**
     * With more than four items it returns the first four, the fourth marked closed but carrying
     * the full count. For example, 7 items give items 0..3, and item 3 gets accelerateSize 7 and
     * isOpenState false. One to four items are all returned and marked open; an empty source
     * returns the empty buffer.
     */
    private fun getInitialList(): java.util.ArrayList<PackageAppData> {

        showList.clear()
        if (localCanShowSpeedList.size == 0) {
            return showList
        }
        if (localCanShowSpeedList.size == 1) {
            for (dataBean in localCanShowSpeedList) {
                showList.add(dataBean)
            }
            setListState(showList, true)
        } else if (localCanShowSpeedList.size in 2..4) {
            for (dataBean in localCanShowSpeedList) {
                showList.add(dataBean)
            }
            showList = localCanShowSpeedList.subList(0, localCanShowSpeedList.size) as java.util.ArrayList<PackageAppData>
            setListState(showList, true)
        } else if (localCanShowSpeedList.size > 4) {
            for ((index, dataBean) in localCanShowSpeedList.withIndex()) {
                if (index < 4) {
                    showList.add(dataBean)
                }
            }
            setListState(showList, false)
        }
        return showList
    }

    /**
     * 移除加速异常的列表
     */
    private fun removeList(srcList: ArrayList<PackageAppData>?, modList: List<PackageAppData>?) {
        try {
            // Does nothing when either list is null or empty; any exception is only printed.
            if ((srcList?.size ?: 0) != 0 && (modList?.size ?: 0) != 0) {
                val length: Int = srcList?.size ?: 0
                // Walks from the end so that removals do not shift indices still to be visited;
                // with size 3 it visits 2, 1, 0.
                for (i in 0 until length) {
                    val data = srcList?.get(length - i - 1)
                    modList?.forEach { err ->
                        if (data?.packageName == err.packageName) {
                            srcList?.remove(data)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the visible list from the map on each call, so its order follows HashMap iteration
     * rather than insertion.
     */
    private fun removeModList(mod32List: List<PackageAppData>?, mod64List: List<PackageAppData>?) {
        localCanShowSpeedList.clear()
        for ((key, value) in localCanSpeedMap) {
            localCanShowSpeedList.add(value)
        }
        removeList(localCanShowSpeedList, mod32List)
        removeList(localCanShowSpeedList, mod64List)
    }

    /**
     * Only the final element receives the count and the open flag; every other element gets
     * accelerateSize 0 and keeps its previous isOpenState.
     */
    private fun setListState(showList: ArrayList<PackageAppData>, openState: Boolean) {
        showList.forEachIndexed { index, packageAppData ->
            if (index == showList.size - 1) {
                packageAppData.accelerateSize = localCanShowSpeedList.size
                packageAppData.isOpenState = openState
            } else {
                packageAppData.accelerateSize = 0
            }
        }
    }


    /**
     * An item counts as accelerable when its package is in either localCanSpeedMap or shaheMap.
     */
    private fun setSpeedAble(list: List<PackageAppData>?) {
        list?.forEach {
            it.canAccelerate = if (localCanSpeedMap.containsKey(it.packageName)) {
                        true
                    } else shaheMap.containsKey(it.packageName)
        }
    }

    /**
     * Returns just the first item. When more exist, it carries the total count with isOpenState
     * false; a lone item gets a count of 0.
     */
    fun getOneList(): java.util.ArrayList<PackageAppData> {
        showList.clear()
        if (localCanShowSpeedList.size > 1) {
            showList.add(localCanShowSpeedList[0])//index=0为显示的
            setListState(showList, false)
        } else if (localCanShowSpeedList.size == 1) {
            showList.add(localCanShowSpeedList[0])//index=0为显示的
            showList[0].accelerateSize = 0
        } else {
            showList.clear()
        }
        return showList
    }


    /**
     * With 3 items and the initial state, the middle branch switches to show-all and returns all
     * three. With 0 or 1 item, getInitialList is returned whatever the state. An unrecognised
     * state with two or more items yields a new empty list.
     */
    fun getShowSpeedList(mod32List: List<PackageAppData>?,// 异常的数据
                         mod64List: List<PackageAppData>? // 异常的数据

    ): ArrayList<PackageAppData> {
        removeModList(mod32List, mod64List)
        setSpeedAble(mod32List)// 加速对比
        setSpeedAble(mod64List)
        if (localCanShowSpeedList.size > 4) {
            when (showState) {
                STATE_INITANAL -> {
                    return getInitialList()
                }
                STATE_SHOW_ALL -> {
                    return getAllList()
                }
                STATE_CLOSE -> {
                    return getOneList()
                }
                else -> {
                }
            }
        } else if (localCanShowSpeedList.size in 2..4) {
            when (showState) {
                STATE_INITANAL, STATE_SHOW_ALL -> {
                    showState = STATE_SHOW_ALL
                    return getAllList()
                }
                STATE_CLOSE -> {
                    return getOneList()
                }
                else -> {
                }
            }
        } else {
            return getInitialList()
        }
        return ArrayList()
    }


    /**
     * Moves matching entries out of the argument into the result, which therefore ends up in
     * reverse of their original order because the scan runs from the end.
     */
    fun getSpeedAbleList(list: ArrayList<SpeedAbleBean>): ArrayList<SpeedAbleBean> {
        var speedAbleList = ArrayList<SpeedAbleBean>()
        val length = list.size
        for (i in 0 until length) {
            val data = list[length - i - 1]
            if (localCanSpeedMap.containsKey(data.packageName)) {
                list.remove(data)
                speedAbleList.add(data)
            }
        }
        return speedAbleList
    }

    /**
     * 加速相关
     */
    fun initAccelerateAbleDataList(modCanSpeedList: List<ModCanSpeedBean?>) {
        // Both maps are cleared before rebuilding, so entries from earlier calls do not survive.
        localCanSpeedMap.clear()
        shaheMap.clear()
        infoMap = AcceleratorUtils.getLocalAppMap()
        for (bean in modCanSpeedList) {
            // Null beans and null package names are skipped.
            val packageName = bean?.packageName ?: continue
                // An exception for one package is swallowed silently and the loop continues with
                // the next; label, icon and path fall back to empty strings when unavailable.
                try {
                    //获取包信息
                    if (infoMap != null && infoMap!!.containsKey(packageName)) {
                        val info = infoMap?.get(packageName)
                        val packageManager = BaseApplication.baseApplication.packageManager
                        val label = info?.applicationInfo?.loadLabel(packageManager)
                        val icon = info?.applicationInfo?.loadIcon(packageManager)
                        val apkPath =
                            info?.applicationInfo?.publicSourceDir ?: info?.applicationInfo?.sourceDir
                        val data = PackageAppData(info?.packageName ?: "")
                        data.name = label?.toString() ?: ""
                        data.icon = icon
                        data.apkPath = apkPath ?: ""
                        data.canAccelerate = true
                        data.type = 3
                        localCanSpeedMap[data.packageName] = data

                    } else {
                        // Packages absent from infoMap are kept by name only, with no app data
                        // built.
                        shaheMap[packageName] = bean?.packageName
                    }
                } catch (e: Exception) {
                }
        }
    }

    /**
     * @return true ：是否被删除
     */
    fun removeApp(pkg: String): Boolean {
        // The result reflects only localCanSpeedMap membership; the visible list is not updated
        // until the next getShowSpeedList call.
        val isContain = localCanSpeedMap.containsKey(pkg)
        if (isContain)
            localCanSpeedMap.remove(pkg)
        if (infoMap != null)
            if (infoMap!!.containsKey(pkg)) {
                infoMap!!.remove(pkg)
            }
        return isContain
    }

}
