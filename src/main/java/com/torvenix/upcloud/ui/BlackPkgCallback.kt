/*
 * Hands a Boolean result to a blocked thread: the value goes into the ref first, then the
 * ConditionVariable opens.
 */
package com.torvenix.upcloud.ui

import android.os.ConditionVariable
import kotlin.jvm.internal.Ref

internal class BlackPkgCallback(
    private val res: Ref.BooleanRef,
    private val cv: ConditionVariable
) : Function1<Boolean, Unit> {
    override fun invoke(element: Boolean) {
        res.element = element
        cv.open()
    }
}
