/*
 * Writes the delivered Boolean into the shared ref before opening the ConditionVariable, so the
 * released waiting thread reads it.
 */
package com.torvenix.upcloud.ui

import android.os.ConditionVariable
import kotlin.jvm.internal.Ref

internal class BlackNameCallback(
    private val res: Ref.BooleanRef,
    private val cv: ConditionVariable
) : Function1<Boolean, Unit> {
    override fun invoke(element: Boolean) {
        res.element = element
        cv.open()
    }
}
