/*
 * Builds a themed dialog that shows an achievement value and a critical hit rate, with one button
 * for the caller to react to. The nested Builder collects both texts and an optional listener, and
 * create() inflates the layout, fills it from the stored fields and returns a new dialog each
 * time. A null text leaves its TextView empty.
 */
package com.torvenix.pellanix.usercenter.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.torvenix.pellanix.usercenter.R

class ReceiveAchievementsDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {
    /**
     * Each setter returns the same builder so calls can be chained before create().
     */
    class Builder(private val context: Context) {
        private var achievementValue: String? = null
        private var criticalHitRate: String? = null
        private var confirmListener: DialogInterface.OnClickListener? = null
        fun setAchievementValue(achievementValue: String?): Builder {
            this.achievementValue = achievementValue
            return this
        }

        fun setCriticalHitRate(criticalHitRate: String?): Builder {
            this.criticalHitRate = criticalHitRate
            return this
        }

        fun setConfirmListener(confirmListener: DialogInterface.OnClickListener?): Builder {
            this.confirmListener = confirmListener
            return this
        }

        fun create(): ReceiveAchievementsDialog {
            // instantiate the dialog with the custom Theme
            val inflater = LayoutInflater.from(context)
            // R.style.BMDialog supplies the dialog theme; the constructor's themeResId is
            // otherwise passed through unchanged.
            val dialog = ReceiveAchievementsDialog(context, R.style.BMDialog)
            val layout =
                inflater.inflate(R.layout.dialog_receive_achievements, null)
            dialog.addContentView(
                layout, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            (layout.findViewById<View>(R.id.tv_achievement_value) as TextView).text =
                achievementValue
            (layout.findViewById<View>(R.id.tv_critical_hit_rate) as TextView).text =
                criticalHitRate
            val tvWell = layout.findViewById<Button>(R.id.btn_well)
            // With no listener the button gets no click handler, and nothing here dismisses the
            // dialog, so a given listener must call dismiss itself if needed.
            if (confirmListener != null) {
                // The click passes the dialog and BUTTON_NEUTRAL, and it reads confirmListener
                // when clicked rather than when the dialog was built.
                tvWell.setOnClickListener { v: View? ->
                    confirmListener?.onClick(
                        dialog,
                        DialogInterface.BUTTON_NEUTRAL
                    )
                }
            }
            dialog.setContentView(layout)
            return dialog
        }
    }
}
