/*
 * Returns a fresh empty mutable String list on each call, so no list is shared between callers.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import kotlin.jvm.functions.Function0

private object NumberListProvider : Function0<MutableList<String>> {
    override fun invoke(): MutableList<String> = arrayListOf()
}
