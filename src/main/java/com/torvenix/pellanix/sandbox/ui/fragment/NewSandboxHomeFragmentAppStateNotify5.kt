/*
 * Saves whatever AppInfo the shared reference holds at call time to AppCache when invoked.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import kotlin.jvm.internal.Ref

class NewSandboxHomeFragmentAppStateNotify5(
    private val info: Ref.ObjectRef<AppInfo?>
) {
    suspend operator fun invoke() {
        AppCache.saveAppInfo(info.element)
    }
}
