package com.torvenix.pellanix.basecommons.viewmodel

import android.view.View

/**
 * Receives the clicks of a data-binding layout (its viewModel variable): the page or view model
 * that the layout is bound to.
 */
fun interface ClickHandler {
    fun onClick(view: View)
}
