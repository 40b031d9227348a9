/*
 * Acts on a calendar dialog click: the item at index 3 adds a reminder with the given text and
 * closes the activity's calendar dialog.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class CalendarDialogClickListener(
        private val activity: EarnBeansCenterActivity,
        private val text: String
) : BmCommonDialog.ViewClickListener {

    override fun onViewClick(bmCommonDialog: BmCommonDialog?, index: Int) {
        // Other indexes are ignored, and a null viewModel skips the reminder but still dismisses
        // the dialog.
        if (index == 3) {
            activity.viewModel?.addCalendarReminder(text)
            activity.mCalendarDialog?.dismiss()
        }
    }
}
