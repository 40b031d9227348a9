/*
 * Passes an Int across threads: stores it in the shared IntRef, then opens the ConditionVariable
 * to release a waiting thread.
 */
package com.torvenix.upcloud.ui

import android.os.ConditionVariable
import kotlin.jvm.internal.Ref

internal class HttpAppSizeCallback(
    private val res: Ref.IntRef,
    private val cv: ConditionVariable
) : Function1<Int, Unit> {
    override fun invoke(element: Int) {
        res.element = element
        cv.open()
    }
}
