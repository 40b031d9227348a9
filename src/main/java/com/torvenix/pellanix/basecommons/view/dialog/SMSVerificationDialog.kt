/*
 * Builds an SMS verification dialog whose layout is inflated once in init, after which view fields
 * are bound and click handlers attached. Callers get it through the companion factories, chain
 * text setters and register a ButtonClickListener that receives one of three action codes. Only
 * cancel closes the dialog itself; confirm and send-code leave it open, so the listener decides
 * when to dismiss and when to call startCountdown. The countdown subscription is kept in a field
 * and is disposed when the countdown restarts or the window detaches, and detaching also restores
 * the code button.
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
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.setOnNoRepeatClickListener
import com.torvenix.pellanix.download.utils.CommonUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Private, so instances come only from create or createCancelable; cancelableOnTouchOutside is
 * applied in bindViews.
 */
class SMSVerificationDialog private constructor(
    context: Context,
    private val cancelableOnTouchOutside: Boolean
) : Dialog(context) {

    private val rootView: View
    private var titleView: AppCompatTextView? = null
    private var contentView: AppCompatTextView? = null
    private var describeView: AppCompatTextView? = null
    private var cancelView: AppCompatTextView? = null
    private var confirmView: AppCompatTextView? = null
    private var codeButton: AppCompatButton? = null
    private var inputView: AppCompatEditText? = null
    private var listener: ButtonClickListener? = null
    
    // 倒计时秒数
    private val countdownSeconds = 30
    /**
     * Holds the running countdown so a restart or detach can cancel it; it is null before the
     * first start and after detach.
     */
    private var countdownDisposable: Disposable? = null

    init {
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rootView = View.inflate(context, R.layout.dialog_sms_verification, null)
        setContentView(rootView)
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        // Views are looked up only after setContentView, since before that findViewById finds
        // nothing and the setters below would do nothing.
        bindViews()
        setClickListeners()
    }

    private fun bindViews() {
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        describeView = findViewById(R.id.tv_describe)
        inputView = findViewById(R.id.et_input)
        codeButton = findViewById(R.id.btn_get_verify_code)
        cancelView = findViewById(R.id.tv_cancel)
        confirmView = findViewById(R.id.tv_confirm)
        // With create this is true; createCancelable lets callers turn outside-touch dismissal
        // off.
        setCanceledOnTouchOutside(cancelableOnTouchOutside)
    }

    @SuppressLint("CheckResult")
    private fun setClickListeners() {
        cancelView?.setOnNoRepeatClickListener {
            listener?.onButtonClick(this@SMSVerificationDialog, ACTION_CANCEL)
            dismiss()
        }
        // Confirm does not dismiss; the listener must validate, for example with
        // getTrimmedInputText, and dismiss the dialog itself.
        confirmView?.setOnNoRepeatClickListener {
            listener?.onButtonClick(this@SMSVerificationDialog, ACTION_CONFIRM)
        }
        // Tapping only reports ACTION_SEND_CODE; the countdown starts only when the listener calls
        // startCountdown.
        codeButton?.setOnNoRepeatClickListener {
            listener?.onButtonClick(this@SMSVerificationDialog, ACTION_SEND_CODE)
        }
    }

    fun setButtonClickListener(listener: ButtonClickListener?) {
        this.listener = listener
    }

    /**
     * Same as setButtonClickListener but returns this for chaining.
     */
    fun setButtonClickListeners(listener: ButtonClickListener?): SMSVerificationDialog {
        this.listener = listener
        return this
    }

    fun setTitleText(@StringRes resId: Int): SMSVerificationDialog {
        titleView?.setText(resId)
        return this
    }

    fun setTitleText(title: String?): SMSVerificationDialog {
        // A null title is ignored and the current text is kept; the other nullable setters below
        // follow the same rule.
        if (title == null) return this
        titleView?.text = title
        return this
    }

    /**
     * 获取按钮点击监听器
     */
    fun getListener(): ButtonClickListener? = listener

    /**
     * 获取输入框内容并去除首尾空白后的结果字符串。
     */
    fun getTrimmedInputText(): String {
        // The predicate trims spaces and all control characters at both ends, e.g. "\t1234 \n"
        // becomes "1234".
        return inputView?.text.toString().trim { it <= ' ' }
    }

    /**
     * 开始 30 秒倒计时。
     *
     * 使用 RxJava 实现。
     */
    fun startCountdown() {
        // The button is disabled first so it cannot be tapped while counting, and any earlier
        // timer is disposed so two subscriptions never write the label.
        codeButton?.isEnabled = false
        countdownDisposable?.dispose()
        // intervalRange(0, 31, 0, 1s) emits 0 to 30, the first at once and then one per second;
        // the map turns these into 30 down to 0, so the label runs from 30 to 0 over 30 seconds.
        // Updates are observed on the main thread because they touch views.
        countdownDisposable = Observable.intervalRange(0, (countdownSeconds + 1).toLong(), 0, 1, TimeUnit.SECONDS)
            .map { countdownSeconds - it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { seconds ->
                codeButton?.text = String.format("%d秒后重新获取", seconds)
            }
            .doOnComplete {
                // Completion puts back the default label and re-enables the button for another
                // request.
                codeButton?.text = "获取验证码"
                codeButton?.isEnabled = true
            }
            .subscribe()
    }

    fun setCancelText(@StringRes resId: Int): SMSVerificationDialog {
        cancelView?.setText(resId)
        return this
    }

    fun setCancelText(text: SpannableStringBuilder?): SMSVerificationDialog {
        if (text == null) return this
        cancelView?.text = text
        return this
    }

    fun setCancelText(text: String?): SMSVerificationDialog {
        if (text == null) return this
        cancelView?.text = text
        return this
    }

    fun setConfirmText(@StringRes resId: Int): SMSVerificationDialog {
        confirmView?.setText(resId)
        return this
    }

    fun setConfirmText(text: SpannableStringBuilder?): SMSVerificationDialog {
        if (text == null) return this
        confirmView?.text = text
        return this
    }

    fun setConfirmText(text: String?): SMSVerificationDialog {
        if (text == null) return this
        confirmView?.text = text
        return this
    }

    fun setContentText(@StringRes resId: Int): SMSVerificationDialog {
        contentView?.setText(resId)
        return this
    }

    fun setContentText(text: SpannableStringBuilder?): SMSVerificationDialog {
        if (text == null) return this
        contentView?.text = text
        // The transparent highlight hides the tap background, and LinkMovementMethod lets
        // clickable spans react; the plain CharSequence overload sets up neither.
        contentView?.setHighlightColor(Color.TRANSPARENT)
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setContentText(text: CharSequence?): SMSVerificationDialog {
        if (text == null) return this
        contentView?.text = text
        return this
    }

    fun setContentHtml(text: CharSequence?): SMSVerificationDialog {
        if (text == null) return this
        // This overload sets no movement method itself, so links in the converted HTML only
        // respond if an earlier call set one.
        contentView?.text = CommonUtils.htmlToSpanned(text.toString())
        return this
    }

    fun setDescribeText(text: CharSequence?): SMSVerificationDialog {
        if (text == null) return this
        describeView?.text = text
        // Visibility is only ever set to VISIBLE here and is never hidden again.
        describeView?.visibility = View.VISIBLE
        return this
    }

    fun setDescribeTextWithColor(text: CharSequence?, color: Int): SMSVerificationDialog {
        if (text == null) return this
        describeView?.text = text
        describeView?.setTextColor(color)
        describeView?.visibility = View.VISIBLE
        return this
    }

    fun setInputHint(hint: String?): SMSVerificationDialog {
        if (hint == null) return this
        inputView?.hint = hint
        return this
    }

    fun setInputText(text: String?): SMSVerificationDialog {
        if (text == null) return this
        inputView?.setText(text)
        // Moves the cursor to the end of the inserted text.
        inputView?.setSelection(text.length)
        return this
    }

    // 屏蔽返回键
    override fun onBackPressed() {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only a countdown that is still running needs resetting; a finished one already restored
        // the button in doOnComplete.
        if (countdownDisposable?.isDisposed == false) {
            countdownDisposable?.dispose()
            codeButton?.text = "获取验证码"
            codeButton?.isEnabled = true
        }
        countdownDisposable = null
    }

    override fun show() {
        rootView.requestLayout()
        super.show()
    }

    interface ButtonClickListener {
        /**
         * action is one of ACTION_CANCEL, ACTION_SEND_CODE or ACTION_CONFIRM.
         */
        fun onButtonClick(dialog: SMSVerificationDialog?, action: Int)
    }

    companion object {
        const val ACTION_CANCEL = 1
        const val ACTION_SEND_CODE = 2
        const val ACTION_CONFIRM = 3

        @JvmStatic
        fun create(context: Context): SMSVerificationDialog {
            // The default factory lets an outside touch close the dialog.
            return SMSVerificationDialog(context, true)
        }

        @JvmStatic
        fun createCancelable(context: Context, cancelableOnTouchOutside: Boolean): SMSVerificationDialog {
            return SMSVerificationDialog(context, cancelableOnTouchOutside)
        }
    }
}
