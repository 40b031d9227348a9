/*
 * Runs as a no-argument callback after a calendar dialog is confirmed, updating the card section
 * from the activity's reissueCardInfo, refreshing every view-model data set, showing a toast and
 * closing the dialog.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.ReissueCardInfo

internal class CalendarDialogConfirmAction internal constructor(private val activity: EarnBeansCenterActivity, private val cl: ConstraintLayout, private val btn: AppCompatButton, private val txt: AppCompatTextView) : Function1<Unit, Unit> {
  override fun invoke(it: Unit) {
    // Hide the card section once level 18 is reached, otherwise show it as in progress
    val info: ReissueCardInfo? = activity.reissueCardInfo
    // A null info takes the else branch, so the button is disabled and the text hidden; level 17
    // also goes there, while 18 hides the whole section.
    if (info != null
      && info.level>=18) {
      cl.visibility=View.GONE
    }else{
      btn.text="进行中"
      btn.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r15)
      btn.isClickable=false
      txt.visibility=View.GONE
    }
    // These five reloads run whichever branch was taken; they are skipped when viewModel is null.
    activity.viewModel?.loadTasks()
    activity.viewModel?.loadBeans()
    activity.viewModel?.loadCalendar()
    activity.viewModel?.loadRewards()
    activity.viewModel?.loadBalance()
    ToastUtils.showToast("领取成功~")
    // The dialog is dismissed last, after the toast is shown.
    activity.dialog?.dismiss()
  }
}
