package com.torvenix.pellanix.basecommons.base.fragment

import android.view.View
import android.os.Bundle
import androidx.databinding.ViewDataBinding

/**
 * 懒加载 Fragment：页面第一次可见（onResume）时才调用 lazyInit，每个视图只调用一次。
 */
abstract class LazyVmFragment<T : ViewDataBinding> : BaseVmFragment<T>() {

    private var isLoaded = false

    open fun lazyInit() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new view (e.g. after the fragment came back from the back stack) is set up again.
        isLoaded = false
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded && !isHidden) {
            isLoaded = true
            lazyInit()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !isLoaded && isResumed) {
            isLoaded = true
            lazyInit()
        }
    }
}
