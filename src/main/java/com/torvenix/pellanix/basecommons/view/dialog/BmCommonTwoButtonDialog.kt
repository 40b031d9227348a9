/*
 * A modal dialog with a title, content text, an optional description, cancel and confirm buttons,
 * a close icon and a "no more" checkbox. It is built through a fluent chain: the init block
 * inflates the template, finds the child views and wires their click handlers. Callers then chain
 * with* setters, most of which change nothing when given null. Cancel and confirm report to the
 * ButtonClickListener first, then to the lambda listener, and then dismiss. Confirm skips the
 * dismiss when keepOpen is set.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.download.utils.CommonUtils
import kotlin.jvm.JvmStatic

/**
 * The stored type is only read back through getType. The click handlers report TYPE_CANCEL or
 * TYPE_CONFIRM whatever its value.
 */
class BmCommonTwoButtonDialog private constructor(context: Context, private var type: Int,
                              private val cancelableOnTouchOutside: Boolean) :
    Dialog(context) {
    /**
     * These view fields stay null when the layout lacks the id. Every setter uses safe calls, so a
     * missing view turns that setter into a no-op.
     */
    var titleView: AppCompatTextView? = null
    var contentView: AppCompatTextView? = null
    var describeView: AppCompatTextView? = null
    var cancelView: AppCompatTextView? = null
    var confirmView: AppCompatTextView? = null
    var closeView: AppCompatImageView? = null
    var clickLayout: RelativeLayout? = null
    var noMoreCheckBox: CheckBox? = null
    var ignoreRemindLayout: LinearLayoutCompat? = null
    // When set, clicking confirm does not dismiss the dialog
    private var keepOpen = false
    /**
     * Assigned once in init and laid out again on each show.
     */
    private val rootView: View
    private var callback: ButtonClickListener? = null
    /**
     * Invoked after callback on every cancel or confirm click. Either one, or both, may be set.
     */
    private var listener: ((BmCommonTwoButtonDialog, Int) -> Unit)? = null

    fun setListener(listener: ((BmCommonTwoButtonDialog, Int) -> Unit)?) {
        this.listener = listener
    }

    fun withCallback(callback: ButtonClickListener?): BmCommonTwoButtonDialog {
        this.callback = callback
        return this
    }

    fun withListener(listener: (BmCommonTwoButtonDialog, Int) -> Unit): BmCommonTwoButtonDialog {
        this.listener = listener
        return this
    }

    fun withTitle(titleId: Int): BmCommonTwoButtonDialog {
        titleView?.setText(titleId)
        return this
    }

    fun withTitleText(title: String?): BmCommonTwoButtonDialog {
        if (title == null) {
            return this
        }
        titleView?.text = title
        return this
    }

    /**
     * Changing the type afterwards does not alter which constant the click handlers send.
     */
    fun setType(type: Int) {
        this.type = type
    }

    fun getCallback(): ButtonClickListener? {
        return callback
    }

    fun getListener(): ((BmCommonTwoButtonDialog, Int) -> Unit)? {
        return listener
    }

    fun bindViews() {
        titleView = this.findViewById(R.id.tv_title)
        contentView = this.findViewById(R.id.tv_content)
        describeView = this.findViewById(R.id.tv_describe)
        cancelView = this.findViewById(R.id.tv_cancel)
        confirmView = this.findViewById(R.id.tv_confirm)
        noMoreCheckBox = this.findViewById(R.id.cb_nomore)
        ignoreRemindLayout = this.findViewById(R.id.linear_ignore_remind)
        clickLayout = this.findViewById(R.id.rl_click)
        closeView = this.findViewById(R.id.iv_dialog_close)

        // create passes true here, while createCancelable lets the caller decide whether a touch
        // outside the dialog cancels it.
        this.setCanceledOnTouchOutside(cancelableOnTouchOutside)
        // The description starts hidden. It becomes visible only through a withDescribeText
        // overload.
        describeView?.visibility = View.GONE
    }

    /**
     * Reads false when the layout has no checkbox.
     */
    val isNoMoreChecked: Boolean
        get() = if (noMoreCheckBox != null) noMoreCheckBox!!.isChecked else false

    fun getType(): Int {
        return type
    }

    fun withCancelText(cancelId: Int): BmCommonTwoButtonDialog {
        cancelView?.setText(cancelId)
        return this
    }

    fun withCancelText(cancel: SpannableStringBuilder?): BmCommonTwoButtonDialog {
        if (cancel == null) {
            return this
        }
        cancelView?.text = cancel
        return this
    }

    fun withCancelText(cancel: Spanned?): BmCommonTwoButtonDialog {
        if (cancel == null) {
            return this
        }
        cancelView?.text = cancel
        return this
    }

    fun withCancelText(cancel: String?): BmCommonTwoButtonDialog {
        if (cancel == null) {
            return this
        }
        cancelView?.text = cancel
        return this
    }

    /**
     * The parameter works inverted: true sets the ignore-remind row to GONE, and false makes it
     * VISIBLE.
     */
    fun setIgnoreRemindHidden(visible: Boolean): BmCommonTwoButtonDialog {
        ignoreRemindLayout?.visibility = if (visible) View.GONE else View.VISIBLE
        return this
    }

    fun withNoMoreText(noMoreText: String?): BmCommonTwoButtonDialog {
        // Unlike most setters, this one also ignores an empty string, so both null and "" keep the
        // layout's default label.
        if (TextUtils.isEmpty(noMoreText)) return this
        noMoreCheckBox?.text = noMoreText
        return this
    }

    fun withConfirmText(confirmId: Int): BmCommonTwoButtonDialog {
        confirmView?.setText(confirmId)
        return this
    }

    fun withConfirmText(confirm: SpannableStringBuilder?): BmCommonTwoButtonDialog {
        if (confirm == null) {
            return this
        }
        confirmView?.text = confirm
        return this
    }

    fun withConfirmText(confirm: String?): BmCommonTwoButtonDialog {
        if (confirm == null) {
            return this
        }
        confirmView?.text = confirm
        return this
    }

    /**
     * Left empty so the back key never closes or cancels this dialog.
     */
    override fun onBackPressed() {}
    /**
     * Affects only the confirm button. Cancel and the close icon always dismiss.
     */
    fun setKeepOpen(isKeepOpen: Boolean) {
        keepOpen = isKeepOpen
    }

    fun withContentText(contentId: Int): BmCommonTwoButtonDialog {
        contentView?.setText(contentId)
        return this
    }

    fun withContentSpannable(content: SpannableStringBuilder?): BmCommonTwoButtonDialog {
        if (content == null) {
            return this
        }
        contentView?.text = content
        // Highlight colour 0 removes the tint that a tapped link span would otherwise show.
        // LinkMovementMethod is what lets ClickableSpans in the text receive taps.
        contentView?.highlightColor = 0
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    override fun show() {
        // Schedules a new layout pass for the inflated root, so text set after construction is
        // measured before the window appears.
        rootView.requestLayout()
        super.show()
    }

    fun withContentText(content: CharSequence?): BmCommonTwoButtonDialog {
        if (content == null) {
            return this
        }
        contentView?.text = content
        return this
    }

    fun withContentHtml(content: CharSequence?): BmCommonTwoButtonDialog {
        if (content == null) {
            return this
        }
        // toString drops any spans already on the argument, so only the markup inside the string
        // carries formatting.
        contentView?.text = CommonUtils.htmlToSpanned(content.toString())
        return this
    }

    fun withDescribeText(describe: CharSequence?): BmCommonTwoButtonDialog {
        // Null or empty input leaves the description hidden.
        if (TextUtils.isEmpty(describe)) return this
        describeView?.text = describe
        describeView?.visibility = View.VISIBLE
        return this
    }

    fun withDescribeText(describe: CharSequence?, color: Int): BmCommonTwoButtonDialog {
        // This overload checks only for null, so an empty string still makes the description
        // visible, with no text.
        if (describe == null) {
            return this
        }
        describeView?.text = describe
        describeView?.setTextColor(color)
        describeView?.visibility = View.VISIBLE
        return this
    }

    fun hideCancel(): BmCommonTwoButtonDialog {
        cancelView?.visibility = View.GONE
        return this
    }

    @SuppressLint("CheckResult")
    fun bindListeners() {
        // Uses the project's debounced click helper. The order is callback, then lambda, then
        // dismiss.
        cancelView?.setDebouncedClickListener {
            if (callback != null) callback?.onButtonClick(this, TYPE_CANCEL)
            listener?.invoke(this, TYPE_CANCEL)
            dismiss()
        }
        confirmView?.setDebouncedClickListener {
            if (callback != null) callback?.onButtonClick(this, TYPE_CONFIRM)
            listener?.invoke(this, TYPE_CONFIRM)
            // With keepOpen set, the dialog stays on screen after both handlers have run, and the
            // caller must dismiss it.
            if (!keepOpen) dismiss()
        }
        // The close icon dismisses without notifying the callback or the listener, so TYPE_CLOSE
        // is never sent from here.
        closeView?.setDebouncedClickListener {
            dismiss()
        }
    }

    fun setCallback(callback: ButtonClickListener?) {
        this.callback = callback
    }

    interface ButtonClickListener {
        fun onButtonClick(dialog: BmCommonTwoButtonDialog?, type: Int)
    }

    companion object {
        /**
         * Of these values, the handlers in this class only ever send TYPE_CANCEL and TYPE_CONFIRM.
         */
        const val TYPE_BASIC = 1
        const val TYPE_CANCEL = 2
        const val TYPE_CONFIRM = 3  //点击确认关闭弹窗
        const val TYPE_CLOSE = 4
        @JvmStatic
        fun create(context: Context, type: Int): BmCommonTwoButtonDialog {
            return BmCommonTwoButtonDialog(context, type, true)
        }

        @JvmStatic
        fun createCancelable(context: Context, type: Int,
                             cancelableOnTouchOutside: Boolean): BmCommonTwoButtonDialog {
            return BmCommonTwoButtonDialog(context, type, cancelableOnTouchOutside)
        }
    }

    init {
        // Must run before setContentView, because Android rejects window feature requests after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (this.window != null) {
            // Colour 0 is fully transparent, so only the inflated layout's own background is
            // drawn.
            this.window?.setBackgroundDrawable(ColorDrawable(0))
        }
        rootView = View.inflate(context, R.layout.dialog_common_template_two, null)
        setContentView(rootView)
        val window = this.window
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        // bindViews must come after setContentView so findViewById can locate the children.
        // bindListeners must come after bindViews because it attaches handlers to the fields that
        // bindViews fills.
        bindViews()
        bindListeners()
    }
}
