/*
 * Assembles a reward dialog from optional parts through a nested builder. Each setter records a
 * value, and create inflates the layout, makes only the configured views visible and hooks up
 * their clicks. Button taps forward to the supplied DialogInterface.OnClickListener with the
 * dialog and a button code but do not dismiss. Only the close icon dismisses, so a listener that
 * should close the dialog must do so itself. Each create call builds a new dialog from the
 * builder's current settings.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.torvenix.pellanix.basecommons.R

/**
 * The three constructors pass straight through to Dialog. Builder.create uses the themed form with
 * R.style.BMDialog.
 */
class BmTaskRewardVideoDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?):super(context, cancelable, cancelListener)
    
    /**
     * Holds the settings until create runs. The flags for icon, title and the two bean numbers
     * record that a setter was called, even with a null value. For example, setTitle(null) still
     * shows the title view, with empty text.
     */
    class Builder(private val mContext: Context) {
        private var hasIcon = false
        private var iconRes = 0
        private var title: String? = null
        private var hasTitle = false
        private var beanNum: String? = null
        private var hasBeanNum = false
        private var doubleTakeText: String? = null
        private var takeText: String? = null
        private var getBeanNum: String? = null
        private var hasGetBeanNum = false
        private var knowText: String? = null
        private var cancelText: String? = null
        private var continueText: String? = null
        private var doubleTakeListener: DialogInterface.OnClickListener? = null
        private var takeListener: DialogInterface.OnClickListener? = null
        private var knowListener: DialogInterface.OnClickListener? = null
        private var cancelListener: DialogInterface.OnClickListener? = null
        private var continueListener: DialogInterface.OnClickListener? = null
        private var hasTakeButtons = false
        private var hasKnowButton = false
        private var hasCancelButtons = false
        fun setIconRes(@DrawableRes iconRes: Int): Builder {
            this.iconRes = iconRes
            hasIcon = true
            return this
        }

        fun setGetBeanNum(getBeanNum: String?): Builder {
            this.getBeanNum = getBeanNum
            hasGetBeanNum = true
            return this
        }
        fun setTitle(title: String?): Builder {
            this.title = title
            hasTitle = true
            return this
        }
        // The button setters store text and listener together. create shows a button only when its
        // listener is non-null, so a null listener keeps that button hidden whatever text is
        // given.
        fun setKnow(know: String?, listener: DialogInterface.OnClickListener?): Builder {
            knowText = know
            hasKnowButton = true
            knowListener = listener
            return this
        }

        fun setTake(taken: String?, listener: DialogInterface.OnClickListener?): Builder {
            takeText = taken
            takeListener = listener
            hasTakeButtons = true
            return this
        }

        fun setBeanNum(beanNum: String?): Builder {
            this.beanNum = beanNum
            hasBeanNum = true
            return this
        }

        fun setContinue(continued: String?, listener: DialogInterface.OnClickListener?): Builder {
            continueText = continued
            hasCancelButtons = true
            continueListener = listener
            return this
        }

        fun setDoubleTake(doubleTaken: String?, listener: DialogInterface.OnClickListener?): Builder {
            doubleTakeText = doubleTaken
            doubleTakeListener = listener
            hasTakeButtons = true
            return this
        }

        fun setCancel(canceled: String?, listener: DialogInterface.OnClickListener?): Builder {
            cancelText = canceled
            hasCancelButtons = true
            cancelListener = listener
            return this
        }

        // Visibility and text are fixed from the builder fields at this moment. The click lambdas,
        // however, read the listener fields only when tapped. A later setKnow or similar call on
        // this builder therefore changes an existing dialog's callback but not its text.
        fun create(): BmTaskRewardVideoDialog {
            val inflater: LayoutInflater = LayoutInflater.from(mContext)
            val dialog = BmTaskRewardVideoDialog(mContext, R.style.BMDialog)
            val view: View = inflater.inflate(R.layout.dialog_task_reward_video, null)
            dialog.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            if (hasIcon) {
                val iconView = view.findViewById<ImageView>(R.id.iv_dialog_reward_bean)
                iconView.visibility= View.VISIBLE
                iconView.setImageResource(iconRes)
            }
            if (hasTitle) {
                val titleView = view.findViewById<TextView>(R.id.tv_dialog_reward_title)
                titleView.visibility =View.VISIBLE
                titleView.text =title
            }
            if (hasBeanNum) {
                val beanNumView = view.findViewById<TextView>(R.id.tv_dialog_reward_bean_num)
                val beanNumViewLinearLayout =view.findViewById<LinearLayout>(R.id.ll_dialog_reward_bean)
                beanNumViewLinearLayout.visibility = View.VISIBLE
                beanNumView.visibility = View.VISIBLE
                beanNumView.text = beanNum
            }
            if (hasGetBeanNum) {
                val beanNumView = view.findViewById<TextView>(R.id.tv_dialog_reward_get_bean_num)
                val beanNumViewLinearLayout =view.findViewById<LinearLayout>(R.id.ll_dialog_reward_get_bean_num)
                beanNumViewLinearLayout.visibility = View.VISIBLE
                beanNumView.visibility = View.VISIBLE
                beanNumView.text = getBeanNum
            }
            // The know, double-take and take buttons share this container. It becomes visible once
            // any of the three has a listener and stays hidden if none do.
            val bottomLayout = view.findViewById<FrameLayout>(R.id.fl_dialog_reward_double_take)
            if (knowListener != null) {
                val know = view.findViewById<TextView>(R.id.tv_dialog_reward_know)
                bottomLayout.visibility = View.VISIBLE
                know.visibility = View.VISIBLE
                know.text = knowText
                know.setOnClickListener {
                    // The know, double-take and take buttons all report
                    // DialogInterface.BUTTON_NEUTRAL, so one listener shared among them cannot
                    // tell them apart by the which argument.
                    knowListener?.onClick(dialog, BUTTON_NEUTRAL)
                }
            }
            if (doubleTakeListener != null) {
                val doubleTake = view.findViewById<TextView>(R.id.tv_dialog_reward_double_take)
                bottomLayout.visibility =View.VISIBLE
                doubleTake.visibility = View.VISIBLE
                doubleTake.text = doubleTakeText
                doubleTake.setOnClickListener {
                    doubleTakeListener?.onClick(dialog, BUTTON_NEUTRAL)
                }
            }
            if (takeListener != null) {
                val take = view.findViewById<TextView>(R.id.tv_dialog_reward_take)
                bottomLayout.visibility = View.VISIBLE
                take.visibility = View.VISIBLE
                take.text = takeText
                take.setOnClickListener {
                    takeListener?.onClick(dialog, BUTTON_NEUTRAL)
                }
            }
            // Cancel reports BUTTON_NEGATIVE and continue reports BUTTON_POSITIVE. Either one
            // makes this shared container visible.
            val cancelLayout = view.findViewById<LinearLayout>(R.id.ll_dialog_reward_cancel_container)
            if (cancelListener != null) {
                val cancel = view.findViewById<TextView>(R.id.tv_dialog_reward_cancel)
                cancel.visibility = View.VISIBLE
                cancel.text = cancelText
                cancelLayout.visibility = View.VISIBLE
                cancel.setOnClickListener {
                    cancelListener?.onClick(dialog, BUTTON_NEGATIVE)
                }
            }
            if (continueListener != null) {
                val continued = view.findViewById<TextView>(R.id.tv_dialog_reward_continue)
                continued.visibility = View.VISIBLE
                continued.text = continueText
                cancelLayout.visibility = View.VISIBLE
                continued.setOnClickListener {
                    continueListener?.onClick(dialog, BUTTON_POSITIVE)
                }
            }

            // The close icon is the only control that dismisses the dialog, and it does so without
            // notifying any listener.
            val closeImageView = view.findViewById<ImageView>(R.id.iv_dialog_reward_close)
            closeImageView.setOnClickListener {dialog.dismiss()}
            dialog.setContentView(view)
            return dialog
        }
    }
}
