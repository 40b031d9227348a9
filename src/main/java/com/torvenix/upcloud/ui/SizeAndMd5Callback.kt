/*
 * Stores the Int reported by a callback in the IntRef before opening the ConditionVariable, so the
 * released waiter reads it.
 */
package com.torvenix.upcloud.ui

import android.os.ConditionVariable
import kotlin.jvm.internal.Ref

internal class SizeAndMd5Callback(
    private val res: Ref.IntRef,
    private val cv: ConditionVariable
) : Function1<Int, Unit> {
    override fun invoke(element: Int) {
        res.element = element
        cv.open()
    }
}
