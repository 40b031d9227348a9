package com.torvenix.pellanix.basecommons.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts [seconds] down in [scope]: [onTick] gets seconds, seconds - 1, ... 1, one second apart, then
 * [onFinish] runs one second after the last tick. Cancelling the scope (or the returned job) stops
 * both, so a closed page is never called back.
 */
fun countDown(seconds: Int, scope: CoroutineScope, onTick: (Int) -> Unit, onFinish: () -> Unit): Job =
    scope.launch {
        for (left in seconds downTo 1) {
            onTick(left)
            delay(1000L)
        }
        onFinish()
    }
