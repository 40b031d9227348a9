/*
 * Builds a modal message dialog with a title, two content lines, and cancel and confirm buttons,
 * all inflated from one layout with no system title bar and a transparent window background.
 * Callers get an instance through createDialog, adjust its text with chainable setters that each
 * return the same dialog, then call show. Button clicks reach two callbacks: the constructor's
 * onConfirm, which runs only on confirm, and the settable listener, which receives the dialog and
 * an action code. The back key is ignored, so within the dialog itself only the buttons and, when
 * enabled, a touch outside close it.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.download.utils.CommonUtils

class BmMessageCleanDialog private constructor(
    context: Context,
    /*标题*/
    private var titleText: String?,
    /*内容*/
    private var contentText: String?,
    /*内容二*/
    private var subContentText: String?,
    /*是否可点击外层空白区域关闭弹窗*/
    private val cancelOnTouchOutside: Boolean,
    /*点击动作：确认跳转*/
    private var onConfirm: (() -> Unit)?
) : Dialog(context) {

    companion object {

        /**
         * Action codes passed to listener; of these, the code here sends only TYPE_2 from cancel
         * and TYPE_3 from confirm.
         */
        const val TYPE_1 = 1

        const val TYPE_2 = 2

        const val TYPE_3 = 3

        const val TYPE_4 = 4

        const val TYPE_5 = 5

        const val TYPE_6 = 6

        /**
         * The only way to build the dialog from outside, since the constructor is private; it
         * always enables closing on an outside touch, and the three strings fill the title, the
         * content and the second content line.
         */
        @JvmStatic
        fun createDialog(
            context: Context,
            title: String,
            content: String,
            content1: String,
            function: (() -> Unit)?
        ): BmMessageCleanDialog {
            return BmMessageCleanDialog(context, title, content, content1, true, function)
        }
    }

    /**
     * Inflated with no parent during property initialization, which runs before the init block, so
     * it already exists when setContentView uses it.
     */
    private val rootView = View.inflate(context, R.layout.dialog_message_clean, null)
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var subContentView: TextView? = null
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    var inputView: EditText? = null
        private set
    private var clickLayout: RelativeLayout? = null

    var type: Int = 1
    private var keepOpen = false

    /**
     * requestWindowFeature has to come before setContentView, since Android rejects feature
     * requests once content is set. setListeners must follow initViews because it attaches
     * handlers through the view fields that initViews fills; in the other order those fields would
     * still be null and no clicks would register.
     */
    init {
        //不使用系统默认的标题栏。Window类的方法
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //设置弹窗背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(rootView)
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        initViews()
        setListeners()
    }

    /**
     * Binds the view fields to the layout and copies the constructor values into them; a null
     * value leaves that view showing no text.
     */
    fun initViews() {
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        subContentView = findViewById(R.id.tv_content1)
        cancelView = findViewById(R.id.tv_cancel)
        confirmView = findViewById(R.id.tv_confirm)
        clickLayout = findViewById(R.id.rl_click)
        titleView?.text = titleText
        contentView?.text = contentText
        subContentView?.text = subContentText
        setCanceledOnTouchOutside(cancelOnTouchOutside)
    }

    /**
     * 设置取消按钮文本（通过文本id设置）
     * @param resId 文本id
     * @return 当前BmDialog对象
     */
    fun setCancelText(resId: Int): BmMessageCleanDialog {
        // Resource-id setters have no null case, while the String and SpannableStringBuilder
        // overloads return early on null and leave the current text untouched.
        cancelView?.setText(resId)
        return this
    }

    /**
     * 设置取消按钮文本（通过SpannableStringBuilder设置）
     * @param content SpannableStringBuilder文本
     * @return 当前BmDialog对象
     */
    fun setCancelText(content: SpannableStringBuilder?): BmMessageCleanDialog {
        if (content == null) return this
        cancelView?.text = content
        return this
    }

    /**
     * 设置取消按钮文本（通过String设置）
     * @param content 文本
     * @return 当前BmDialog对象
     */
    fun setCancelText(content: String?): BmMessageCleanDialog {
        if (content == null) return this
        cancelView?.text = content
        return this
    }

    /**
     * 设置确认按钮文本（通过文本id设置）
     * @param resId 文本id
     * @return 当前BmDialog对象
     */
    fun setConfirmText(resId: Int): BmMessageCleanDialog {
        confirmView?.setText(resId)
        return this
    }

    /**
     * 设置确认按钮文本（通过SpannableStringBuilder设置）
     * @param content SpannableStringBuilder文本
     * @return 当前BmDialog对象
     */
    fun setConfirmText(content: SpannableStringBuilder?): BmMessageCleanDialog {
        if (content == null) return this
        confirmView?.text = content
        return this
    }

    /**
     * 设置确认按钮文本（通过String设置）
     * @param content 文本
     * @return 当前BmDialog对象
     */
    fun setConfirmText(content: String?): BmMessageCleanDialog {
        if (content == null) return this
        confirmView?.text = content
        return this
    }

    /**
     * 设置内容文本（通过SpannableStringBuilder设置）
     * @param content SpannableStringBuilder文本
     * @return 当前BmDialog对象
     */
    fun setContentText(content: SpannableStringBuilder?): BmMessageCleanDialog {
        if (content == null) return this
        contentView?.text = content
        // LinkMovementMethod lets ClickableSpan parts of the text respond to taps, and the
        // transparent highlight hides the colour drawn behind a pressed link.
        contentView?.highlightColor = Color.TRANSPARENT
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    /**
     * 设置内容文本（通过CharSequence设置）
     * @param content 文本
     * @return 当前BmDialog对象
     */
    fun setContentText(content: CharSequence?): BmMessageCleanDialog {
        // A SpannableStringBuilder argument resolves to the more specific overload above, so only
        // that one turns on link handling; text reaching this overload keeps its spans but gets no
        // movement method.
        if (content == null) return this
        contentView?.text = content
        return this
    }

    /**
     * 设置内容文本（通过字符串设置）
     * @param content 文本
     * @return 当前BmDialog对象
     */
    fun setContentText(content: String): BmMessageCleanDialog {
        // Takes a non-null String, so unlike the nullable overloads it needs no null check.
        contentView?.text = content
        return this
    }

    /**
     * Left empty so the back key neither cancels nor dismisses the dialog.
     */
    override fun onBackPressed() {
        // 不做任何事情 禁用返回键
    }

    //副标题文案
    fun setSubContentText(content: String?): BmMessageCleanDialog {
        if (content == null) return this
        subContentView?.text = content
        return this
    }

    /**
     * 设置内容文本（将HTML文本转换后设置）
     * @param content 文本
     * @return 当前BmDialog对象
     */
    fun setContentHtml(content: CharSequence?): BmMessageCleanDialog {
        if (content == null) return this
        // toString drops any spans already in content, so only markup written as HTML text
        // survives the conversion.
        contentView?.text = content.toString().let { CommonUtils.htmlToSpanned(it) }
        return this
    }

    /**
     * 去掉取消按钮
     * @return 当前BmDialog对象
     */
    fun hideCancel(): BmMessageCleanDialog {
        cancelView?.visibility = View.GONE
        return this
    }

    /**
     * 设置输入框文本
     * @param content 文本
     * @return 当前BmDialog对象
     */
    fun setInputText(content: String?): BmMessageCleanDialog {
        if (content == null) return this
        inputView?.setText(content)
        // Places the cursor after the last character of the new text.
        inputView?.setSelection(content.length)
        return this
    }

    override fun show() {
        // Schedules a fresh layout pass so that text changed by the setters after construction is
        // measured before the window appears.
        rootView.requestLayout()
        super.show()
    }

    @SuppressLint("CheckResult")
    fun setListeners() {
        // Cancel reports TYPE_2 and then dismisses; it uses the helper's default debounce
        // interval, while confirm passes 2000.
        cancelView?.setDebouncedClickListener {
            listener?.invoke(this, TYPE_2)
            dismiss()
        }
        confirmView?.setDebouncedClickListener(2000) {
            // onConfirm runs before the listener sees TYPE_3, and dismissal comes last, so both
            // callbacks run while the dialog is still showing.
            onConfirm?.invoke()
            listener?.invoke(this, TYPE_3)
            if (!keepOpen) {
                dismiss()
            }
        }
    }

    /**
     * 设置点击事件监听
     * @param listener 点击事件监听函数
     * @return 当前BmDialog对象
     */
    fun withListener(listener: (BmMessageCleanDialog, Int) -> Unit): BmMessageCleanDialog {
        // Replaces any earlier listener; the click handlers read this property at tap time, so it
        // can be set at any point before a click.
        this.listener = listener
        return this
    }

    /**
     * 设置标题文本（通过文本id设置）
     * @param resId 文本id
     * @return 当前BmDialog对象
     */
    fun setTitleText(resId: Int): BmMessageCleanDialog {
        titleView?.setText(resId)
        return this
    }

    /**
     * 设置标题文本（通过String设置）
     * @param content 文本
     * @return 当前BmDialog对象
     */
    fun setTitleText(content: String?): BmMessageCleanDialog {
        if (content == null) return this
        titleView?.text = content
        return this
    }

    // 点击事件监听
    var listener: ((BmMessageCleanDialog, Int) -> Unit)? = null

    /**
     * Uses the same dialog and action-code pair as the listener lambda.
     */
    interface OnActionListener {
        fun onAction(dialog: BmMessageCleanDialog?, action: Int)
    }


}
