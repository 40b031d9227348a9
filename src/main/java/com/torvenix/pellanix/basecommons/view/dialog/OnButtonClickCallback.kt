package com.torvenix.pellanix.basecommons.view.dialog

/**
 * A two-button dialog's clicks as its left (cancel) and right (confirm) button, for callers of
 * [BmDialogs.showTwoButtonDialog] that handle the two buttons apart.
 */
interface OnButtonClickCallback : BmCommonDialog.ViewClickListener {
    fun onLeftButtonClicked()
    fun onRightButtonClicked()

    override fun onViewClick(dialog: BmCommonDialog?, position: Int) {
        when (position) {
            BmCommonDialog.POSITION_CANCEL -> onLeftButtonClicked()
            BmCommonDialog.POSITION_CONFIRM -> onRightButtonClicked()
        }
    }
}
