/*
 * Builds a reward dialog from one inflated layout. The Builder only records texts, listeners and
 * flags, and create() reveals the matching sections and wires their buttons. The icon, title,
 * reward and received sections appear when their setter was called. The three action buttons and
 * the two cancel-row buttons appear only when their listener is non-null, and anything never
 * requested stays as the layout declares it. Taps on these buttons only call the listener, which
 * receives the dialog and a button code; the close icon is the only control that dismisses. Clicks
 * read the Builder's fields at the moment they happen, so changing the Builder later affects
 * dialogs it already created.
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

import com.torvenix.pellanix.basecommons.R

/**
 * 任务奖励弹框
 */
class TaskRewardDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {

    /**
     * The Builder holds state only and touches no views until create(). Each call to create()
     * inflates a fresh view and builds a new dialog.
     */
    class Builder(private val context: Context) {
        private var title: String? = null
        private var takeText: String? = null
        private var extraText: String? = null
        private var receivedText: String? = null
        private var rewardText: String? = null
        private var doubleTakeText: String? = null
        private var knowText: String? = null
        private var cancelText: String? = null
        private var takeListener: DialogInterface.OnClickListener? = null
        private var doubleTakeListener: DialogInterface.OnClickListener? = null
        private var knowListener: DialogInterface.OnClickListener? = null
        private var extraListener: DialogInterface.OnClickListener? = null
        private var cancelListener: DialogInterface.OnClickListener? = null
        private var iconResId = 0

        /**
         * Each flag is set to true by its setter even when the text passed is null, so a null text
         * still reveals the view with empty text.
         */
        private var showIcon = false
        private var showTitle = false
        private var showRewardBean = false
        private var showReceivedText = false
        private var hasKnowButton = false
        private var hasActionButtons = false
        private var hasCancelButton = false

        /**
         * 设置弹窗标题
         */
        fun setTitle(title: String?): Builder {
            this.title = title
            this.showTitle = true
            return this
        }

        /**
         * 设置弹窗图标
         */
        fun setIconResId(iconResId: Int): Builder {
            this.iconResId = iconResId
            showIcon = true
            return this
        }

        /**
         * 设置奖励文字
         */
        fun setRewardText(text: String?): Builder {
            this.rewardText = text
            this.showRewardBean = true
            return this
        }

        /**
         * 设置实际获得文本
         */
        fun setReceivedText(text: String?): Builder {
            this.receivedText = text
            this.showReceivedText = true
            return this
        }

        /**
         * 设置领取奖励按钮
         */
        fun setTakeButton(text: String?, listener: DialogInterface.OnClickListener?): Builder {
            // In create() this button is shown only if the listener is non-null, so a text with a
            // null listener leaves the button hidden. The double-take and know buttons follow the
            // same rule.
            this.takeText = text
            this.takeListener = listener
            this.hasActionButtons = true
            return this
        }

        /**
         * 设置额外按钮
         */
        fun setExtraButton(text: String?, listener: DialogInterface.OnClickListener?): Builder {
            this.extraText = text
            // This sets the same flag as setCancelButton because both buttons live in the cancel
            // row. create() then shows each button only when its own listener is non-null.
            this.hasCancelButton = true
            this.extraListener = listener
            return this
        }

        /**
         * 设置双倍领取按钮
         */
        fun setDoubleTakeButton(text: String?, listener: DialogInterface.OnClickListener?): Builder {
            this.doubleTakeText = text
            this.doubleTakeListener = listener
            this.hasActionButtons = true
            return this
        }

        /**
         * 设置确认按钮
         */
        fun setKnowButton(text: String?, listener: DialogInterface.OnClickListener?): Builder {
            this.knowText = text
            this.hasKnowButton = true
            this.knowListener = listener
            return this
        }

        /**
         * 设置取消按钮
         */
        fun setCancelButton(text: String?, listener: DialogInterface.OnClickListener?): Builder {
            this.cancelText = text
            this.hasCancelButton = true
            this.cancelListener = listener
            return this
        }

        /**
         * Create
         */
        fun create(): TaskRewardDialog {
            val inflater = LayoutInflater.from(context)
            // The BMDialog style supplies the window theme, and the layout is inflated with no
            // parent.
            val dialog = TaskRewardDialog(context, R.style.BMDialog)
            val dialogView = inflater.inflate(R.layout.dialog_task_reward_video, null)
            dialog.addContentView(
                dialogView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )

            // 设置icon
            if (showIcon) {
                val dialogRewardBeanIcon =
                    dialogView.findViewById<ImageView>(R.id.iv_dialog_reward_bean)
                dialogRewardBeanIcon.visibility = View.VISIBLE
                dialogRewardBeanIcon.setImageResource(iconResId)
            }

            // 设置title
            if (showTitle) {
                val dialogTitleView = dialogView.findViewById<TextView>(R.id.tv_dialog_reward_title)
                dialogTitleView.visibility = View.VISIBLE
                dialogTitleView.text = title
            }

            // 设置应奖励文字
            if (showRewardBean) {
                val dialogRewardBean =
                    dialogView.findViewById<TextView>(R.id.tv_dialog_reward_bean_num)
                dialogView.findViewById<LinearLayout>(R.id.ll_dialog_reward_bean).visibility =
                    View.VISIBLE
                dialogRewardBean.visibility = View.VISIBLE
                // The reward text and the received text are shown exactly as given, with no
                // formatting.
                dialogRewardBean.text = rewardText
            }
            // 设置实际获得文字
            if (showReceivedText) {
                val dialogReceivedBean =
                    dialogView.findViewById<TextView>(R.id.tv_dialog_reward_get_bean_num)
                dialogView.findViewById<LinearLayout>(R.id.ll_dialog_reward_get_bean_num).visibility =
                    View.VISIBLE
                dialogReceivedBean.visibility = View.VISIBLE
                dialogReceivedBean.text = receivedText
            }

            // This one container holds the know, double-take and take buttons, and it becomes
            // visible if any of their listeners is set. For example, calling only
            // setKnowButton("OK", l) shows the container with just the know button inside.
            val flActionButtons =
                dialogView.findViewById<FrameLayout>(R.id.fl_dialog_reward_double_take)
            // 获取文字为确认的领取按钮
            if (knowListener != null) {
                val dialogKnowTakeBtn =
                    dialogView.findViewById<TextView>(R.id.tv_dialog_reward_know)
                flActionButtons.visibility = View.VISIBLE
                dialogKnowTakeBtn.visibility = View.VISIBLE
                dialogKnowTakeBtn.text = knowText
                // The know, double-take and take buttons all report BUTTON_NEUTRAL, so a single
                // listener shared among them cannot tell from whichButton which one was tapped.
                dialogKnowTakeBtn.setOnClickListener { v: View -> onKnowClick(dialog, v) }
            }
            // 获取文字为双倍的领取按钮
            if (doubleTakeListener != null) {
                val dialogDoubleTakeBtn =
                    dialogView.findViewById<TextView>(R.id.tv_dialog_reward_double_take)
                flActionButtons.visibility = View.VISIBLE
                dialogDoubleTakeBtn.visibility = View.VISIBLE
                dialogDoubleTakeBtn.text = doubleTakeText
                dialogDoubleTakeBtn.setOnClickListener { v: View -> onDoubleTakeClick(dialog, v) }
            }
            // 领取按钮
            if (takeListener != null) {
                val dialogTakeBtn = dialogView.findViewById<TextView>(R.id.tv_dialog_reward_take)
                flActionButtons.visibility = View.VISIBLE
                dialogTakeBtn.visibility = View.VISIBLE
                dialogTakeBtn.text = takeText
                dialogTakeBtn.setOnClickListener { v: View -> onTakeClick(dialog, v) }
            }
            // 取消与额外按钮：同在取消栏，设了哪个显示哪个
            if (hasCancelButton) {
                val cancelContainer = dialogView.findViewById<LinearLayout>(R.id.ll_dialog_reward_cancel_container)
                // For example, setCancelButton("Later", null) sets hasCancelButton, but this check
                // fails, so the cancel button stays as the layout declares it.
                if (cancelListener != null) {
                    val dialogCancelBtn = dialogView.findViewById<TextView>(R.id.tv_dialog_reward_cancel)
                    cancelContainer.visibility = View.VISIBLE
                    dialogCancelBtn.visibility = View.VISIBLE
                    dialogCancelBtn.text = cancelText
                    // Cancel reports BUTTON_NEGATIVE and the extra button reports BUTTON_POSITIVE.
                    // Neither one dismisses, so the listener must call dismiss on the dialog it
                    // receives if the dialog should close.
                    dialogCancelBtn.setOnClickListener { cancelListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE) }
                }
                if (extraListener != null) {
                    val dialogExtraBtn = dialogView.findViewById<TextView>(R.id.tv_dialog_reward_continue)
                    cancelContainer.visibility = View.VISIBLE
                    dialogExtraBtn.visibility = View.VISIBLE
                    dialogExtraBtn.text = extraText
                    dialogExtraBtn.setOnClickListener { extraListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE) }
                }
            }
            // 关闭按钮
            val dialogCloseBtn = dialogView.findViewById<ImageView>(R.id.iv_dialog_reward_close)
            // The close icon is wired whatever the Builder was given.
            dialogCloseBtn.setOnClickListener { v: View -> onCloseClick(dialog, v) }
            dialog.setContentView(dialogView)
            return dialog
        }

        /**
         * 点击确认按钮
         */
        private fun onKnowClick(dialog: TaskRewardDialog, view: View) {
            // knowListener is read at click time, not at create time. Calling setKnowButton again
            // after create() therefore changes what this dialog's button does, while its label
            // keeps the text copied during create().
            knowListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
        }

        /**
         * 点击双倍领取按钮
         */
        private fun onDoubleTakeClick(dialog: TaskRewardDialog, view: View) {
            doubleTakeListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
        }

        /**
         * 点击领取按钮
         */
        private fun onTakeClick(dialog: TaskRewardDialog, view: View) {
            takeListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
        }

        /**
         * 点击关闭按钮
         */
        private fun onCloseClick(dialog: TaskRewardDialog, view: View) {
            dialog.dismiss()
        }
    }


}
