/*
 * Shows a price-reminder dialog with a title, an introduction, HTML content, an input box, a
 * message line and an SMS reminder toggle, all set through chained setters that return the same
 * dialog. The init block inflates the layout, looks up the views and attaches the handlers, so the
 * setters work as soon as create returns. Cancel and confirm each report an action code to the
 * OnActionListener and then dismiss. A toggle click opens a second dialog, and its result leads to
 * phone-binding navigation, ACTION_DISABLE or ACTION_ENABLE.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.ToggleButton
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.utils.PhoneUtils

@Suppress("WeakerAccess")
class BmPriceReminderDialog private constructor(
    context: Context, private val cancelableOnTouchOutside: Boolean
) : Dialog(context) {

    /**
     * Callback for the codes in the companion object: 2 for cancel, 3 for confirm, 4 for enable
     * and 5 for disable.
     */
    interface OnActionListener {
        fun onAction(dialog: BmPriceReminderDialog?, action: Int)
    }

    /**
     * 弹框标题
     */
    private var titleView: AppCompatTextView? = null

    /**
     * 弹框文本介绍
     */
    private var introView: AppCompatTextView? = null

    /**
     * 通知内容介绍
     */
    private var contentView: AppCompatTextView? = null

    /**
     * 输入框
     */
    private var inputView: AppCompatEditText? = null

    /**
     * 消息提示
     */
    private var messageView: AppCompatTextView? = null

    /**
     * 降价提醒按钮
     */
    var toggleButton: ToggleButton? = null
        /**
         * Only bindViews assigns it, so outside code can read the toggle's state but cannot
         * replace the view.
         */
        private set

    private var cancelView: AppCompatTextView? = null
    private var confirmView: AppCompatTextView? = null
    /**
     * Every action goes through this one listener, and a later withListener call replaces the
     * earlier one.
     */
    var listener: OnActionListener? = null

    /**
     * 获取输入框中的文本信息
     */
    fun getInputText(): String {
        // Returns an empty string, never null, when the view or its text is missing.
        return if (inputView?.text != null) inputView?.text.toString() else ""
    }

    /**
     * 初始化 View
     */
    private fun bindViews() {
        // Every view field may be null if its id is not in dialog_price_reminder, which is why
        // each setter uses ?. calls.
        titleView = findViewById(R.id.tv_title)
        introView = findViewById(R.id.tv_introduction)
        contentView = findViewById(R.id.tv_content)
        inputView = findViewById(R.id.et_input)
        messageView = findViewById(R.id.tv_message_alert)
        toggleButton = findViewById(R.id.tb_price_reduction_check)
        cancelView = findViewById(R.id.tv_cancel)
        confirmView = findViewById(R.id.tv_confirm)
        // The constructor flag decides whether a touch outside the window cancels the dialog.
        setCanceledOnTouchOutside(cancelableOnTouchOutside)
    }

    /**
     * 设置通知内容的介绍
     */
    fun setContent(content: CharSequence?): BmPriceReminderDialog {
        // Null leaves the layout's current content in place and still returns this, so a chain of
        // setters is not broken.
        if (content == null) {
            return this
        }
        // The text is converted by CommonUtils.htmlToSpanned, so the content can carry markup. A
        // plain string is set as it is.
        contentView?.text = CommonUtils.htmlToSpanned(content.toString())
        return this
    }

    /** The left (cancel) button's label; null keeps the layout's text. */
    fun setLeftButtonText(text: String?): BmPriceReminderDialog {
        if (text != null) cancelView?.text = text
        return this
    }

    /**
     * 设置输入框中的文本
     */
    fun setInputText(inputText: String?): BmPriceReminderDialog {
        if (inputText == null) {
            return this
        }
        inputView?.setText(inputText)
        // Puts the cursor after the last character. For "abc" the selection is 3, so typing
        // continues at the end.
        inputView?.setSelection(inputView?.text.toString().length)
        return this
    }

    /**
     * 设置弹框的文本介绍
     */
    fun setIntroduction(introduction: String?): BmPriceReminderDialog {
        if (introduction == null) {
            return this
        }
        introView?.text = introduction
        return this
    }

    /**
     * 绑定 View 的事件
     */
    private fun bindClickListeners() {
        cancelView?.setOnClickListener {

            // The listener runs before dismiss, so it can still read getInputText while the dialog
            // is showing.
            listener?.onAction(this@BmPriceReminderDialog, ACTION_CANCEL)
            dismiss()
        }

        confirmView?.setOnClickListener {

            listener?.onAction(this@BmPriceReminderDialog, ACTION_CONFIRM)
            dismiss()

        }

        // The argument 1000 is passed to the debounced listener so that quick repeated taps are
        // grouped. Nothing in this handler calls check or uncheck; it only opens follow-up
        // dialogs.
        toggleButton?.setDebouncedClickListener(1000) {
            val user = SystemUserCache
                .getSystemUserCache()
            // Copied into a local so the null checks below can smart-cast, because toggleButton is
            // a var.
            val bm = toggleButton
            // TextUtils.isEmpty is true for a null user, a null tel or an empty tel. An unchecked
            // toggle without a bound phone leads to the binding prompt instead of enabling.
            if (TextUtils.isEmpty(user?.tel) && bm != null && !bm.checked) {
                BmDialogs.showSequenceDialog(context,
                    context.getString(R.string.open_sms_reminder),
                    context.getString(R.string.not_bind_phone_tips),
                    context.getString(R.string.reminder_method),
                    context.getString(R.string.cancel),
                    context.getString(R.string.str_go_binding),
                    object : BmCommonDialog.ViewClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, action: Int) {
                            // Only a confirm result compared with this class's ACTION_CONFIRM (3)
                            // navigates to the phone-binding screen by its class name.
                            if (action == ACTION_CONFIRM) {
                                ARouterUtils.navigate(
                                    "com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity",
                                    context
                                )
                            }
                        }
                    }).show()
            } else if (bm != null && bm.checked) {
                // A checked toggle asks the user to confirm turning the reminder off.
                BmDialogs.showTwoButtonDialog(
                    context, context.getString(R.string.close_sms_reminder),
                    context.getString(R.string.after_closing_tips),
                    context.getString(R.string.cancel_close),
                    context.getString(R.string.confirm_close),
                    object : BmCommonDialog.ViewClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, action: Int) {
                            if (action == ACTION_CONFIRM) {
                                if (null != listener) {
                                    listener?.onAction(
                                        this@BmPriceReminderDialog,
                                        ACTION_DISABLE
                                    )
                                }
                            }
                        }
                    }).show()
            } else {
                // Reached when a phone is bound and the toggle is unchecked, or when toggleButton
                // is null. The cache is read again here so that the masked number can be shown in
                // the confirmation text.
                BmDialogs.showSequenceDialog(context,
                    context.getString(R.string.open_sms_reminder),
                    context.getString(R.string.after_opening_tips),
                    context.getString(
                        R.string.current_bind_phone,
                        PhoneUtils.maskPhone(SystemUserCache.getSystemUserCache()?.tel)
                    ),
                    context.getString(R.string.cancel_opening),
                    context.getString(R.string.confirm_on),
                    object : BmCommonDialog.ViewClickListener {
                        override fun onViewClick(dialog: BmCommonDialog?, action: Int) {
                            if (action == ACTION_CONFIRM) {
                                if (null != listener) {
                                    listener?.onAction(
                                        this@BmPriceReminderDialog,
                                        ACTION_ENABLE
                                    )
                                }
                            }

                        }
                    }).show()
            }
        }
    }

    /**
     * 设置消息提示文本
     */
    fun setMessage(msg: String?): BmPriceReminderDialog {
        if (msg == null) {
            return this
        }
        messageView?.text = msg
        return this
    }

    /**
     * 响应监听
     */
    fun withListener(listener: OnActionListener?): BmPriceReminderDialog {
        this.listener = listener
        return this
    }

    /**
     * Sets the toggle's state directly without opening the follow-up dialogs that a click opens.
     */
    fun setToggleChecked(checked: Boolean): BmPriceReminderDialog {
        if (checked) {
            toggleButton?.check()
        } else {
            toggleButton?.uncheck()
        }
        return this
    }

    fun setTitle(title: String?): BmPriceReminderDialog {
        if (title == null) {
            return this
        }
        titleView?.text = title
        return this
    }

    companion object {

        /**
         * 取消
         */
        const val ACTION_CANCEL = 2

        /**
         * 确定
         */
        const val ACTION_CONFIRM = 3

        /**
         * 开启提示
         */
        const val ACTION_ENABLE = 4

        /**
         * 关闭提示
         */
        const val ACTION_DISABLE = 5


        /**
         * Gives a dialog that is dismissed by an outside touch.
         */
        fun create(context: Context): BmPriceReminderDialog {
            return BmPriceReminderDialog(context, true)
        }

        fun createWithToggleState(context: Context, state: Boolean): BmPriceReminderDialog {
            // state is passed as the cancel-on-outside-touch flag.
            return BmPriceReminderDialog(context, state)
        }
    }

    /**
     * This block comes after the field declarations. Kotlin runs initializers in textual order, so
     * the fields are first set to null and then filled here. If the block moved above them, the
     * null initializers would erase the found views.
     */
    init {

        // The no-title feature is requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 设置内容布局
        setContentView(View.inflate(context, R.layout.dialog_price_reminder, null))
        bindViews()
        bindClickListeners()
    }
}
