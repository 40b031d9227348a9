/*
 * Builds a fixed-layout confirmation dialog in which the type passed to a factory method decides,
 * in bindViews, which of the inflated views stay visible. Construction inflates the layout, binds
 * the views and wires the three buttons. Callers then chain the set*Text methods and withListener,
 * each of which returns the same dialog, and finally show it. Each button click reports a position
 * code to the listener, if one is set, and then dismisses the dialog. isNoMoreChecked and
 * getInputText read back the user's input.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.ConvertUtils

/**
 * 自定义布局的Dialog
 */
class BmBuyDialog private constructor(context: Context, type: Int, canceledOnTouchOutside: Boolean) :
    Dialog(context) {

    /**
     * The constructor is private, so these factories are the only way to build the dialog. The
     * two-argument form is also static for Java callers and lets outside touches cancel the
     * dialog.
     */
    companion object {
        const val TYPE_ONE: Int = 1
        const val TYPE_TWO: Int = 2
        const val TYPE_THREE: Int = 3

        fun create(context: Context, type: Int, canceledOnTouchOutside: Boolean): BmBuyDialog {
            return BmBuyDialog(context, type, canceledOnTouchOutside)
        }

        @JvmStatic
        fun create(context: Context, type: Int): BmBuyDialog {
            return BmBuyDialog(context, type, true)
        }
    }

    /**
     * Starts as TYPE_ONE, but init overwrites it with the factory argument. Only the value
     * bindViews sees during construction shapes the layout, so changing it later hides or shows
     * nothing.
     */
    var type = TYPE_ONE

    private val canceledOnTouchOutside: Boolean

    private val rootView: View

    /**
     * These view fields must stay declared above the init block. Kotlin runs initializers in
     * declaration order, so if they came after it, their = null would wipe out the views that
     * bindViews assigned.
     */
    var titleView: TextView? = null
    var contentView: TextView? = null//描述信息  支持双行
    var contentTwoView: TextView? = null//描述信息  支持双行
    var cancelView: TextView? = null//取消button
    var confirmView: TextView? = null// 确定button
    var clickLayout: RelativeLayout? = null
    var leftView: TextView? = null
    var noMoreCheckBox: CheckBox? = null
    var inputView: EditText? = null

    init {
        this.type = type
        this.canceledOnTouchOutside = canceledOnTouchOutside
        //去掉头部
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // requestWindowFeature must come before setContentView for the title removal to take
        // effect.
        rootView = View.inflate(context, R.layout.dialog_buy_template, null)
        setContentView(rootView)
        // Views are bound before listeners are attached because bindClickListeners uses the fields
        // that bindViews fills.
        bindViews()
        bindClickListeners()
    }

    private fun bindViews() {
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        contentTwoView = findViewById(R.id.tv_content_two)
        inputView = findViewById(R.id.et_input)
        cancelView = findViewById(R.id.tv_cancel)
        confirmView = findViewById(R.id.tv_confirm)
        leftView = findViewById(R.id.tv_left)
        noMoreCheckBox = findViewById(R.id.cb_nomore)
        clickLayout = findViewById(R.id.rl_click)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        // TYPE_TWO hides the input and the checkbox. TYPE_THREE also hides the left and cancel
        // buttons, leaving only confirm. 4 keeps the checkbox. 5 hides every button and the
        // checkbox. 6 keeps the input field. TYPE_ONE and any unknown value fall to else. Only
        // TYPE_TWO, TYPE_THREE and else add the 14dp top margin.
        when (type) {
            TYPE_TWO -> {
                inputView?.visibility = View.GONE
                noMoreCheckBox?.run {
                    visibility = View.GONE
                }
                setTopMargin(14)
            }
            TYPE_THREE -> {
                inputView?.visibility = View.GONE
                noMoreCheckBox?.run {
                    visibility = View.GONE
                }
                leftView?.run {
                    visibility = View.GONE
                }
                cancelView?.run {
                    visibility = View.GONE
                }
                setTopMargin(14)
            }
            4 -> {
                inputView?.visibility = View.GONE
                leftView?.run {
                    visibility = View.GONE
                }
            }
            5 -> {
                inputView?.visibility = View.GONE
                leftView?.run {
                    visibility = View.GONE
                }
                noMoreCheckBox?.run {
                    visibility = View.GONE
                }
                cancelView?.run {
                    visibility = View.GONE
                }
                confirmView?.run {
                    visibility = View.GONE
                }
            }
            6 -> {
                leftView?.run {
                    visibility = View.GONE
                }
                noMoreCheckBox?.run {
                    visibility = View.GONE
                }
            }
            else -> {
                inputView?.visibility = View.GONE
                leftView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
                setTopMargin(14)
            }
        }
    }


    /**
     * Each button notifies the listener first and dismisses afterwards, so the callback still sees
     * the dialog showing. The dismiss happens even when no listener is set. The left button
     * reports position 1, cancel 2 and confirm 3.
     */
    private fun bindClickListeners() {
        leftView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.run {
                    onDialogClick(this@BmBuyDialog, 1)
                }
                dismiss()
            }
        })
        cancelView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.run {
                    onDialogClick(this@BmBuyDialog, 2)
                }
                dismiss()
            }
        })

        confirmView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.run {
                    onDialogClick(this@BmBuyDialog, 3)
                }
                dismiss()
            }
        })

    }

    /**
     * The String? and builder setters return unchanged on null and keep the layout's default text.
     * The resource-id overloads have no such check.
     */
    fun setTitleText(title: String?): BmBuyDialog {
        if (title == null) {
            return this
        }
        titleView?.run {
            setText(title)

        }
        return this
    }

    fun setTitleText(titleRes: Int): BmBuyDialog {
        titleView?.run {
            setText(titleRes)

        }
        return this
    }


    fun setCancelText(cancelText: String?): BmBuyDialog {
        if (cancelText == null) {
            return this
        }
        cancelView?.run {
            setText(cancelText)

        }
        return this
    }

    fun setCancelText(builder: SpannableStringBuilder?): BmBuyDialog {
        if (builder == null) {
            return this
        }
        cancelView?.run {
            setText(builder)

        }
        return this
    }

    fun setCancelText(cancelTextRes: Int): BmBuyDialog {
        cancelView?.run {
            setText(cancelTextRes)

        }
        return this
    }


    fun setConfirmText(confirmText: String?): BmBuyDialog {
        if (confirmText == null) {
            return this
        }
        confirmView?.run {
            setText(confirmText)

        }
        return this
    }

    fun setConfirmText(builder: SpannableStringBuilder?): BmBuyDialog {
        if (builder == null) {
            return this
        }
        confirmView?.run {
            setText(builder)

        }
        return this
    }

    /**
     * Requires clickLayout's layout params to be LinearLayout.LayoutParams. The dp value is
     * converted to pixels by ConvertUtils.dpToPxByApp, and reassigning the params triggers a new
     * layout pass.
     */
    private fun setTopMargin(marinTop: Int) {
        val lp = clickLayout?.layoutParams as LinearLayout.LayoutParams
        lp.setMargins(0, ConvertUtils.dpToPxByApp(marinTop.toFloat()), 0, 0)
        clickLayout?.layoutParams = lp
    }

    fun setConfirmText(cancelTextRes: Int): BmBuyDialog {
        confirmView?.run {
            setText(cancelTextRes)

        }
        return this
    }

    /**
     * Reads the check state regardless of visibility. A checkbox missing from the layout counts as
     * unchecked.
     */
    fun isNoMoreChecked(): Boolean {
        return if (noMoreCheckBox != null) noMoreCheckBox!!.isChecked else false
    }

    /**
     * Used for any CharSequence except an argument statically typed as SpannableStringBuilder.
     * That type picks the more specific overload below, which enables clickable links.
     */
    fun setContentText(contentText: CharSequence?): BmBuyDialog {
        if (contentText == null) {
            return this
        }
        contentView?.run {
            setText(contentText)

        }
        return this
    }

    fun setContentTwoText(contentTwoText: CharSequence?): BmBuyDialog {
        if (contentTwoText == null) {
            return this
        }
        contentTwoView?.run {
            setText(contentTwoText)

        }
        return this
    }

    fun setContentText(contentTextRes: Int): BmBuyDialog {
        contentView?.run {
            setText(contentTextRes)

        }
        return this
    }

    fun setContentText(contentsText: SpannableStringBuilder?): BmBuyDialog {
        if (contentsText == null) {
            return this
        }
        contentView?.run {
            setText(contentsText)

        }
        // LinkMovementMethod makes ClickableSpans in the text respond to taps. The transparent
        // highlight keeps a tapped link from being drawn on a colored background.
        contentView?.highlightColor = Color.TRANSPARENT
        contentView?.movementMethod = LinkMovementMethod.getInstance();
        return this
    }


    /**
     * Placing the selection at str.length puts the cursor after the text; for example, "abc" gives
     * cursor position 3.
     */
    fun setInputText(str: String?): BmBuyDialog {
        if (str == null) {
            return this
        }
        inputView?.run {
            setText(str)
            setSelection(str.length)
        }
        return this
    }

    /**
     * Trims characters with codes up to and including the space from both ends, so "  12\n" comes
     * back as "12".
     */
    fun getInputText(): String {
        return inputView?.text.toString().trim { it <= ' ' }
    }


    /**
     * Lets callers learn which button closed the dialog. bindClickListeners always passes this
     * dialog as the first argument.
     */
    interface OnDialogClickListener {
        // position 1 左2 取消3 确认
        fun onDialogClick(dialog: BmBuyDialog?, position: Int)
    }


    /**
     * Read when a button is tapped, not captured, so it can be set or replaced at any time before
     * the tap. Set it after construction, because this null initializer runs after the init block.
     */
    var listener: OnDialogClickListener? = null

    fun withListener(listener: OnDialogClickListener?): BmBuyDialog {
        this.listener = listener
        return this
    }

}
