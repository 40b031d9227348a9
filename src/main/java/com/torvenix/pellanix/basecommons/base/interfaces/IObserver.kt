/*
 * Single hook for an object to start observing a given LifecycleOwner.
 */
package com.torvenix.pellanix.basecommons.base.interfaces

import androidx.lifecycle.LifecycleOwner

interface IObserver {
    fun observeLifecycle(lifecycleOwner: LifecycleOwner)
}
