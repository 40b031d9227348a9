/*
 * Runs notPerimeter with map and perimeter with map2 side by side, and returns only after both
 * have finished.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/*  子协程 */
class AppInfoCoroutine constructor(
    private val vm: AppDetailVM,
    private val map: MutableMap<String, String>,
    private val logStringBuilder: StringBuilder,
    private val httpStart: Long,
    private val data: GameInfoEntity,
    private val map2: MutableMap<String, String>,
) {

    /**
     * Both async jobs are children of the caller's scope, and both are given the same
     * logStringBuilder, httpStart and data.
     */
    suspend fun CoroutineScope.load() {

        val load3 = async { notPerimeter(vm, map, logStringBuilder, httpStart, data) }

        val load4 = async { perimeter(vm, map2, logStringBuilder, httpStart, data) }

        // The first await rethrows any failure of its job.
        load3.await()
        load4.await()
    }
}
