/*
 * Adapts any (BmCommonDialog?, Int) function, such as the dismiss and jump actions here, to
 * BmCommonDialog.ViewClickListener by passing each click through unchanged.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class DialogClickListener(private val function: (BmCommonDialog?, Int) -> Unit) : BmCommonDialog.ViewClickListener {

    override fun onViewClick(dialog: BmCommonDialog?, sum: Int) {
        function(dialog, sum)
    }
}
