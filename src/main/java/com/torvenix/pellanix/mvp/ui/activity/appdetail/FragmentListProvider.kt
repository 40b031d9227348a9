/*
 * Supplies a new empty mutable list of fragments on each call, so callers never share one.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

private object FragmentListProvider : Function0<MutableList<Fragment>> {
    override fun invoke(): MutableList<Fragment> = arrayListOf()
}
