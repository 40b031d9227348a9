/*
 * Builds a general-purpose message dialog from one shared layout template. The `type` given at
 * construction decides which controls stay visible, and chained setters then fill in text. The
 * constructor inflates the template, looks up its views, applies the type's visibility rules and
 * wires the click handlers, all before any setter can run. A button click reports a `POSITION_*`
 * value to the `ViewClickListener` first and then to the lambda listener. The dialog then closes,
 * unless `keepOpen` is set for the buttons that honour it. Most text setters skip null input and
 * return the dialog so calls can be chained.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.download.utils.CommonUtils

/**
 * The constructor is private, so instances come only from the companion factories. `type` is read
 * only by `bindViews` during `init`, so assigning it later does not change which views are shown.
 */
class BmCommonDialog private constructor(context: Context, var type: Int, private val cancelableOnTouchOutside: Boolean) :
    Dialog(context) {
    /**
     * Called after `viewClickListener` on each reported click. The two are separate fields, so
     * both can be set and both will fire.
     */
    private var listener: ((dialog: BmCommonDialog, position: Int) -> Unit)? = null
    private val rootView: View
    private var closeButton: AppCompatImageView? = null
    private var titleView: AppCompatTextView? = null
    private var contentView: AppCompatTextView? = null
    private var describeView: AppCompatTextView? = null
    private var cancelButton: AppCompatTextView? = null
    private var confirmButton: AppCompatTextView? = null
    private var thirdButton: AppCompatTextView? = null
    private var inputView: AppCompatEditText? = null
    private var clickArea: RelativeLayout? = null
    private var viewClickListener: ViewClickListener? = null
    /**
     * When true, the confirm, third and describe clicks still notify the listeners but leave the
     * dialog open. Cancel and close dismiss regardless.
     */
    private var keepOpen = false
    /**
     * This, `withViewClickListener` and `withListener(ViewClickListener?)` all write the same
     * field, so the last call wins.
     */
    fun setViewClickListener(viewClickListener: ViewClickListener?) {
        this.viewClickListener = viewClickListener
    }

    fun setListener(listener: ((dialog: BmCommonDialog, position: Int) -> Unit)?) {
        this.listener = listener
    }

    fun withViewClickListener(viewClickListener: ViewClickListener?): BmCommonDialog {
        this.viewClickListener = viewClickListener
        return this
    }

    fun withListener(listener: ((dialog: BmCommonDialog, position: Int) -> Unit)): BmCommonDialog {
        this.listener = listener
        return this
    }

    fun setClickAreaTopMargin(marginTop: Int) {
        // This requires clickArea to exist and sit in a LinearLayout. Otherwise the cast throws.
        // The value is converted with DensityUtils.dpToPx before it is used as the top margin.
        val layout = clickArea?.layoutParams as LinearLayout.LayoutParams
        // Left, right and bottom margins are reset to 0 here, so any margins the layout gave the
        // area are lost. For example, 16 becomes `setMargins(0, dpToPx(16), 0, 0)`.
        layout.setMargins(0, DensityUtils.dpToPx(marginTop), 0, 0)
        clickArea?.layoutParams = layout
    }

    fun setCloseVisible(visible: Boolean): BmCommonDialog {
        closeButton?.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Only null is skipped. An empty string is applied and blanks the button label.
     */
    fun setThirdText(text: String?): BmCommonDialog {
        if (text == null) {
            return this
        }
        thirdButton?.text = text
        return this
    }

    fun setTitleRes(@StringRes res: Int): BmCommonDialog {
        titleView?.setText(res)
        return this
    }

    /**
     * Only null is skipped. An empty string clears the title.
     */
    fun setTitle(title: String?): BmCommonDialog {
        if (title == null) {
            return this
        }
        titleView?.text = title
        return this
    }

    fun getInputView(): AppCompatEditText? {
        return inputView
    }

    fun getViewClickListener(): ViewClickListener? {
        return viewClickListener
    }

    fun getListener(): ((dialog: BmCommonDialog, position: Int) -> Unit)? {
        return listener
    }

    /**
     * `trim { it <= ' ' }` strips leading and trailing characters up to the space code, so tabs
     * and newlines go too: "  abc\n" becomes "abc". Read it from a click callback, which runs
     * before the dialog is dismissed.
     */
    val trimmedInputText: String
        get() = inputView?.text.toString().trim { it <= ' ' }
    private var noMoreCheckBox: CheckBox? = null
    private var jumpClickView: AppCompatTextView? = null
    private fun bindViews() {
        closeButton = findViewById(R.id.iv_dialog_close)
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        describeView = findViewById(R.id.tv_describe)
        inputView = findViewById(R.id.et_input)
        cancelButton = findViewById(R.id.tv_cancel)
        confirmButton = findViewById(R.id.tv_confirm)
        thirdButton = findViewById(R.id.tv_third)
        noMoreCheckBox = findViewById(R.id.cb_nomore)
        clickArea = findViewById(R.id.rl_click)
        jumpClickView = findViewById(R.id.tv_jump_click)
        // Hidden by default here; only type 10 turns it back on below.
        jumpClickView?.visibility = View.GONE
        setCanceledOnTouchOutside(cancelableOnTouchOutside)
        // The dialog type decides which of the template's controls are shown.
        when (type) {
            // Type 3 is a single-button notice: only confirm remains among the action buttons,
            // with the input and checkbox hidden.
            3 -> {
                inputView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
                confirmButton?.visibility = View.VISIBLE
                cancelButton?.visibility = View.GONE
                jumpClickView?.visibility = View.GONE
            }

            4 -> inputView?.visibility = View.GONE

            5 -> {
                inputView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
                cancelButton?.visibility = View.GONE
                confirmButton?.visibility = View.GONE
            }

            // This is the only branch that does not hide the input field, so type 6 is the input
            // dialog. The field keeps whatever visibility the layout gives it.
            6 -> {
                thirdButton?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
            }

            7 -> {
                inputView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.VISIBLE
                cancelButton?.visibility = View.GONE
            }

            8 -> {
                inputView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.VISIBLE
            }

            9 -> {
                inputView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.VISIBLE
                thirdButton?.visibility = View.VISIBLE
            }

            10 -> {
                inputView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.VISIBLE
                jumpClickView?.visibility = View.VISIBLE
            }

            11 -> {
                inputView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
                thirdButton?.visibility = View.VISIBLE
            }

            else -> {
                inputView?.visibility = View.GONE
                noMoreCheckBox?.visibility = View.GONE
            }
        }
    }

    fun isNoMoreChecked(): Boolean {
        // Returns false when the template has no checkbox, so callers need no null check.
        return noMoreCheckBox != null && noMoreCheckBox!!.isChecked
    }

    fun setCancelRes(@StringRes res: Int): BmCommonDialog {
        cancelButton?.setText(res)
        return this
    }

    fun setCancelSpannable(builder: SpannableStringBuilder?): BmCommonDialog {
        if (builder == null) {
            return this
        }
        cancelButton?.text = builder
        return this
    }

    fun setCancelSpanned(spanned: Spanned?): BmCommonDialog {
        if (spanned == null) {
            return this
        }
        cancelButton?.text = spanned
        return this
    }

    fun setCancelText(text: String?): BmCommonDialog {
        if (text == null) {
            return this
        }
        cancelButton?.text = text
        return this
    }

    fun setNoMoreText(text: String?): BmCommonDialog {
        // Unlike the null-only checks elsewhere, `TextUtils.isEmpty` skips both null and "" here.
        if (TextUtils.isEmpty(text)) return this
        noMoreCheckBox?.text = text
        return this
    }

    fun setNoMoreTextChecked(text: String?, checked: Boolean): BmCommonDialog {
        if (TextUtils.isEmpty(text)) {
            return this
        }
        noMoreCheckBox?.text = text
        noMoreCheckBox?.isChecked = checked
        // This also hides the jump link, even for type 10, which showed it.
        jumpClickView?.visibility = View.GONE
        return this
    }

    override fun onBackPressed() {
        // Back presses are ignored; the dialog is closed through its buttons.
    }

    /**
     * Skipped for null or empty text. Otherwise it clears the checkbox label so the jump text
     * reads in its place. It does not make the jump view visible; only type 10 does that.
     */
    fun setJumpText(text: CharSequence?): BmCommonDialog {
        if (TextUtils.isEmpty(text)) return this
        noMoreCheckBox?.text = ""
        jumpClickView?.text = text
        return this
    }

    fun setNoMoreAndJumpText(noMoreText: CharSequence?, jumpText: CharSequence?): BmCommonDialog {
        // Only `jumpText` is checked, so a null `noMoreText` is still assigned and leaves the
        // checkbox label empty.
        if (TextUtils.isEmpty(jumpText)) {
            return this
        }
        noMoreCheckBox?.text = noMoreText
        jumpClickView?.text = jumpText
        return this
    }

    fun setConfirmRes(@StringRes res: Int): BmCommonDialog {
        confirmButton?.setText(res)
        return this
    }

    fun setConfirmSpannable(builder: SpannableStringBuilder?): BmCommonDialog {
        if (builder == null) {
            return this
        }
        confirmButton?.text = builder
        return this
    }

    fun setConfirmText(text: String?): BmCommonDialog {
        if (text == null) {
            return this
        }
        confirmButton?.text = text
        return this
    }

    override fun show() {
        // Schedules a fresh measure and layout of the template, so size changes made by the
        // setters are picked up as the dialog opens.
        rootView.requestLayout()
        super.show()
    }

    fun setKeepOpen(keepOpen: Boolean) {
        this.keepOpen = keepOpen
    }

    fun setContentRes(@StringRes res: Int): BmCommonDialog {
        contentView?.setText(res)
        return this
    }

    @SuppressLint("CheckResult")
    private fun setupClickListeners() {
        // Closing reports nothing to either listener, so callers are not told about this exit.
        closeButton?.setDebouncedClickListener {
            dismiss()
        }
        // Cancel ignores `keepOpen` and always dismisses after both listeners have run.
        cancelButton?.setDebouncedClickListener {
            viewClickListener?.onViewClick(this, POSITION_CANCEL)
            listener?.invoke(this, POSITION_CANCEL)
            dismiss()
        }
        // The listeners run while the dialog is still showing, so they can read `trimmedInputText`
        // or `isNoMoreChecked` and can call `setKeepOpen` before the check below.
        confirmButton?.setDebouncedClickListener {
            viewClickListener?.onViewClick(this, POSITION_CONFIRM)
            listener?.invoke(this, POSITION_CONFIRM)
            if (!keepOpen) dismiss()
        }
        thirdButton?.setDebouncedClickListener {
            viewClickListener?.onViewClick(this, POSITION_THIRD)
            listener?.invoke(this, POSITION_THIRD)
            if (!keepOpen) dismiss()
        }
        // The jump link never dismisses, whatever `keepOpen` says.
        jumpClickView?.setDebouncedClickListener {
            viewClickListener?.onViewClick(this, POSITION_JUMP_TEXT)
            listener?.invoke(this, POSITION_JUMP_TEXT)
        }

        // The describe line acts as a fourth button, but it is visible only after one of the
        // `setDescribe*` setters has run.
        describeView?.setDebouncedClickListener {
            viewClickListener?.onViewClick(this, POSITION_DESCRIBE)
            listener?.invoke(this, POSITION_DESCRIBE)
            if (!keepOpen) dismiss()
        }
    }

    fun setContentSpannable(builder: SpannableStringBuilder?): BmCommonDialog {
        if (builder == null) {
            return this
        }
        contentView?.text = builder
        // `LinkMovementMethod` makes `ClickableSpan`s in the builder respond to taps. The
        // transparent highlight removes the coloured background that a pressed link would
        // otherwise get.
        contentView?.highlightColor = Color.TRANSPARENT
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setContentText(text: CharSequence?): BmCommonDialog {
        if (text == null) {
            return this
        }
        contentView?.text = text
        return this
    }

    fun setContentHtml(text: CharSequence?): BmCommonDialog {
        if (text == null) {
            return this
        }
        // `text.toString()` drops any spans the input carried, so only its markup reaches the
        // conversion. No link movement method is set here, unlike in `setContentSpannable`.
        contentView?.text = CommonUtils.htmlToSpanned(text.toString())
        return this
    }

    fun setDescribeText(text: CharSequence?): BmCommonDialog {
        if (text == null) {
            return this
        }
        describeView?.text = text
        // These describe setters are the only code that shows the describe view; without them it
        // keeps its layout visibility.
        describeView?.visibility = View.VISIBLE
        return this
    }

    fun setDescribeWithColor(text: CharSequence?, color: Int): BmCommonDialog {
        if (text == null) {
            return this
        }
        describeView?.text = text
        describeView?.setTextColor(color)
        describeView?.visibility = View.VISIBLE
        return this
    }

    fun setDescribeHtml(text: CharSequence?, color: Int): BmCommonDialog {
        if (text == null) {
            return this
        }
        describeView?.text = CommonUtils.htmlToSpanned(text.toString())
        describeView?.setTextColor(color)
        describeView?.visibility = View.VISIBLE
        return this
    }

    fun hideCancelButton(): BmCommonDialog {
        cancelButton?.visibility = View.GONE
        return this
    }

    fun setInputHint(hint: String?): BmCommonDialog {
        if (hint == null) {
            return this
        }
        inputView?.hint = hint
        return this
    }

    fun setInputText(text: String?): BmCommonDialog {
        if (text == null) {
            return this
        }
        inputView?.setText(text)
        // Puts the cursor after the last character. For "abc", `setSelection(3)`.
        inputView?.setSelection(text.length)
        return this
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestWindowFeature has to run before setContentView, since a window's features cannot
        // be changed once content has been added.
        // Inflated through the dialog's own themed context, so a support-library screen's decor
        // factory (which swaps the AppCompat widgets for that screen's own window) leaves it alone.
        rootView = View.inflate(this.context, R.layout.dialog_common_template, null)
        setContentView(rootView)
        // The lookups in `bindViews` search the content view, so they must follow `setContentView`
        // or every field would stay null. The click wiring must come after both, since it uses
        // those fields.
        bindViews()
        setupClickListeners()
    }

    interface ViewClickListener {
        /**
         * `position` is one of the `POSITION_*` constants of the clicked view.
         */
        fun onViewClick(dialog: BmCommonDialog?, position: Int)
    }

    /** The click callback under the name the dialog helpers (BMDialogUtils) and their callers use. */
    interface OnDialogClickListener : ViewClickListener

    /**
     * This overload sets `viewClickListener`, not the lambda that the other `withListener` sets.
     */
    fun withListener(listener: ViewClickListener?): BmCommonDialog {
        this.viewClickListener = listener
        return this
    }

    fun setTitleText(title: String?): BmCommonDialog = setTitle(title)

    /**
     * A String goes through HTML conversion, while the `SpannableStringBuilder` overload keeps its
     * spans as given and enables link taps.
     */
    fun setSpannedContentText(text: String?): BmCommonDialog = setContentHtml(text)

    fun setSpannedContentText(text: SpannableStringBuilder?): BmCommonDialog = setContentSpannable(text)

    fun setButtonText(text: String?): BmCommonDialog = setConfirmText(text)

    companion object {
        // These are the values passed as `position` to both listeners. None of the handlers
        // reports `POSITION_CLOSE`.
        const val POSITION_CLOSE = 1
        const val POSITION_CANCEL = 2
        const val POSITION_CONFIRM = 3
        const val POSITION_THIRD = 4
        const val POSITION_JUMP_TEXT = 5
        const val POSITION_DESCRIBE = 6

        @JvmStatic
        fun newInstance(context: Context, type: Int): BmCommonDialog {
            // Always cancelable by an outside touch. Use `newInstanceCancelable` to turn that off.
            // Back presses are ignored in either case.
            return BmCommonDialog(context, type, true)
        }

        @JvmStatic
        fun create(context: Context, type: Int): BmCommonDialog = newInstance(context, type)

        @JvmStatic
        fun create(context: Context, type: Int, cancelableOnTouchOutside: Boolean): BmCommonDialog =
            newInstanceCancelable(context, type, cancelableOnTouchOutside)

        @JvmStatic
        fun newInstanceCancelable(
            context: Context,
            type: Int,
            cancelableOnTouchOutside: Boolean
        ): BmCommonDialog {
            return BmCommonDialog(context, type, cancelableOnTouchOutside)
        }
    }
}
