/*
 * Styles dialogs with BMDialog and, during construction, inflates the layout id the subclass
 * returns through data binding, keeping the result in binding.
 */
package com.torvenix.pellanix.basecommons.weight

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.torvenix.pellanix.basecommons.R

abstract class BindingDialog<T>(context: Context) : Dialog(context, R.style.BMDialog) {
    var resources: Resources = this.context.resources

    var binding: T? = null

    init {
        // A null layout id skips inflation, so binding stays null.
        getLayoutId()?.let {
            // With a null parent, the inflated root is not attached to any view.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), it, null, true)
        }

    }

    // 子类只需要实现该抽象方法，返回自己的布局id即可
    protected abstract fun getLayoutId(): Int?
}
