/*
 * Builds a purchase-style confirm dialog from one inflated template, where a type code decides
 * which buttons, input box and checkbox stay visible. Callers get it from the companion factories,
 * chain the setters to fill in text, and attach a ClickListener. Each visible button reports a
 * fixed code to that listener and then dismisses the dialog. The view fields are declared above
 * the init block, so they start null and are then filled by initViews. The type switch runs once
 * during construction, so reassigning type later does not change which views are visible.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.download.utils.CommonUtils

/**
 * The constructor is private, so the factories are the only way in; canceledOnTouchOutside only
 * covers outside taps, and the back key keeps Dialog's default.
 */
class BuyDialog private constructor(context: Context, type: Int, canceledOnTouchOutside: Boolean) : Dialog(context) {

    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        @JvmStatic
        fun create(context: Context, type: Int): BuyDialog {
            return BuyDialog(context, type, true)
        }

        fun createWithCancelable(
            context: Context,
            type: Int,
            canceledOnTouchOutside: Boolean
        ): BuyDialog {
            return BuyDialog(context, type, canceledOnTouchOutside)
        }
    }
    private val canceledOnTouchOutside : Boolean = canceledOnTouchOutside
    /**
     * Inflated as a property initializer, so it already exists when init passes it to
     * setContentView.
     */
    private val rootView: View = View.inflate(context, R.layout.dialog_buy_template, null)

    interface ClickListener {
        /**
         * 点击按钮
         *
         * @param type 1标识左按钮，2标识取消按钮，3标识确认按钮
         */
        fun onButtonClick(dialog: BuyDialog?, type: Int)
    }
    var listener: ClickListener? = null

    var titleView: AppCompatTextView? = null
    var contentView: AppCompatTextView? = null
    var contentTwoView: AppCompatTextView? = null
    var contentThreeView: AppCompatTextView? = null
    var payPriceLayout : LinearLayoutCompat? = null
     var introView:AppCompatTextView? = null
    var cancelView: AppCompatTextView? = null
    var confirmView: AppCompatTextView? = null
    var leftView: AppCompatTextView? = null
    var inputView: AppCompatEditText? = null
    var clickLayout : RelativeLayout? =null
    var noMoreCheckBox: AppCompatCheckBox? = null
    /**
     * Must stay declared above init, so it holds the constructor value when initViews switches on
     * it.
     */
    var type: Int = type

    /**
     * Runs after every property initializer above it. As a result initViews overwrites the null
     * view fields instead of being reset by them, and bindClicks sees the views it found.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(rootView)
        initViews()
        bindClicks()
    }


    /**
     * The listener is told before dismiss, so it can still read getInputText or isNoMoreChecked;
     * with no listener the button only dismisses.
     */
    private fun onLeftClicked(v: View) {
        listener?.onButtonClick(this, 1)
        dismiss()
    }

    private fun onCancelClicked(v: View) {
        listener?.onButtonClick(this, 2)
        dismiss()
    }

    private fun onConfirmClicked(v: View) {
        listener?.onButtonClick(this, 3)
        dismiss()
    }

    fun setIntroduction(introduction:CharSequence?):BuyDialog{
        // Null or empty text hides the introduction; otherwise the text is converted by
        // CommonUtils.htmlToSpanned and the view is shown.
        if (TextUtils.isEmpty(introduction)){
            introView?.visibility = View.GONE
        }else{
            introView?.text = CommonUtils.htmlToSpanned(introduction.toString())
            introView?.visibility = View.VISIBLE
        }
        return  this
    }

    fun  setMarginTop(margin: Int) {
        // The layout params of clickLayout must be LinearLayout.LayoutParams, as the cast assumes.
        // The dp value goes through DensityUtils.dpToPx and becomes the top margin, with the other
        // sides set to zero. Unlike the setters, this returns nothing and cannot be chained.
        val sss = clickLayout?.layoutParams as  LinearLayout.LayoutParams
        sss.setMargins(0,DensityUtils.dpToPx(margin),0,0)
        // Reassigning layoutParams makes the view apply the new margin.
        clickLayout?.layoutParams = sss
    }

    fun setTitleText(@StringRes resId: Int): BuyDialog {
        titleView?.setText(resId)
        return this
    }

    fun setTitleText(title: String?): BuyDialog {
        // This and the other nullable overloads leave the current text untouched on null; the
        // @StringRes overloads have no such check.
        if (null == title) {
            return this
        }

        titleView?.text = title
        return this
    }

    /**
     * 获取由 "有效" 字符组成的输入文本。
     *
     *
     * 此方法将获得从输入框中去掉首尾空格后的字符。
     *
     * @return 由 "有效" 字符组成的输入字符串。
     */
    fun getInputText(): String {
        val inputStr: String = inputView?.text.toString()
        // Drops leading and trailing characters with codes up to space, tabs and newlines
        // included, so "  code\n" yields "code".
        return inputStr.trim { it <= ' ' }
    }

    fun initViews() {
        // Looks up every template view by id before the type switch below hides any of them.
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        contentTwoView  =findViewById(R.id.tv_content_two)
        contentThreeView = findViewById(R.id.tv_content_three)
        payPriceLayout = findViewById(R.id.linear_pay_price)
        introView=findViewById(R.id.tv_purchase_introduction)
        inputView = findViewById(R.id.et_input)
        cancelView = findViewById(R.id.tv_cancel)
        confirmView = findViewById(R.id.tv_confirm)
        leftView = findViewById(R.id.tv_left)
        noMoreCheckBox = findViewById(R.id.cb_nomore)
        clickLayout = findViewById(R.id.rl_click)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        // 1 and unknown codes hide the input, left button and checkbox. 2 hides only the input and
        // checkbox. 3 also hides left and cancel, keeping confirm. 4 hides the input and left. 5
        // hides all three buttons, the input and the checkbox, so the listener can never fire. 6
        // hides left and the checkbox.
        when (type) {
            TYPE_TWO -> {
                this.inputView?.visibility = View.GONE
                this.noMoreCheckBox?.visibility = View.GONE
            }
            TYPE_THREE -> {
                this.inputView?.visibility = View.GONE
                this.noMoreCheckBox?.visibility = View.GONE
                this.leftView?.visibility = View.GONE
                this.cancelView?.visibility = View.GONE
            }
            4 -> {
                this.inputView?.visibility = View.GONE
                this.leftView?.visibility = View.GONE
            }
            5 -> {
                this.inputView?.visibility = View.GONE
                this.leftView?.visibility = View.GONE
                this.noMoreCheckBox?.visibility = View.GONE
                this.cancelView?.visibility = View.GONE
                this.confirmView?.visibility = View.GONE
            }
            6 -> {
                this.leftView?.visibility = View.GONE
                this.noMoreCheckBox?.visibility = View.GONE
            }
            else -> {
                this.inputView?.visibility = View.GONE
                this.leftView?.visibility = View.GONE
                this.noMoreCheckBox?.visibility = View.GONE
            }
        }

    }

    /**
     * Returns false when the checkbox view was not found.
     */
    val isNoMoreChecked: Boolean get() =  noMoreCheckBox?.isChecked ?: false

    fun setCancelText(@StringRes resId: Int): BuyDialog {
        cancelView?.setText(resId)
        return this
    }

    fun  setCancelText(buyMs: SpannableStringBuilder?): BuyDialog{
        if (null == buyMs) {
            return this
        }
        cancelView?.text = buyMs
        return this
    }

    fun setCancelText(cancel: String?): BuyDialog {
        if (null == cancel) {
            return this
        }

        cancelView?.text = cancel
        return this
    }

    fun setConfirmText(@StringRes resId: Int): BuyDialog {
        confirmView?.setText(resId)
        return this
    }

    fun  setConfirmText(buyMs: SpannableStringBuilder?): BuyDialog{
        if (null == buyMs) {
            return this
        }
        confirmView?.text = buyMs
        return this
    }


    fun setConfirmText(confirm: String?): BuyDialog {
        if (null == confirm) {
            return this
        }

        confirmView?.text = confirm
        return this
    }

    fun setContentText(@StringRes resId: Int): BuyDialog {
        contentView?.setText(resId)
        return this
    }
    /**
     * 设置富文本内容，支持其中的可点击链接
     * */
    fun  setContentText(buyMs: SpannableStringBuilder?): BuyDialog{
        if (null == buyMs) {
            return this
        }

        contentView?.text = buyMs
        // The transparent highlight removes the tap background behind clicked links.
        contentView?.setHighlightColor(Color.TRANSPARENT)
        // Only this overload installs LinkMovementMethod, which lets ClickableSpans in the text
        // receive taps.
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }
    /**
     * The overload is chosen by static type, so a SpannableStringBuilder held in a CharSequence
     * variable lands here and its links stay inert.
     */
    fun setContentText(content: CharSequence?): BuyDialog {
        if (null == content) {
            return this
        }

        contentView?.text = content
        return this
    }

    /**
     * This is the only setter that makes payPriceLayout visible; the price text goes into
     * contentThreeView.
     */
    fun setPriceText(content: CharSequence?): BuyDialog {
        if (null == content) {
            return this
        }
        contentThreeView?.text = content
        payPriceLayout?.visibility =View.VISIBLE
        return this
    }

    fun setContentTwoText(content: CharSequence?): BuyDialog {
        if (null == content) {
            return this
        }

        contentTwoView?.text = content
        return this
    }

    fun setInputText(input: String?): BuyDialog {
        if (null == input) {
            return this
        }

        inputView?.setText(input)
        // Moves the cursor to the end of the new text, so "abc" leaves it after the c.
        inputView?.setSelection(input.length)

        return this
    }

    /**
     * Listeners are attached even to views the type hid; gone views receive no taps, so only
     * visible buttons can report.
     */
    fun bindClicks() {
        leftView?.setOnClickListener { v ->
            onLeftClicked(v)
        }
        cancelView?.setOnClickListener { v ->
            onCancelClicked(v)
        }
        confirmView?.setOnClickListener { v ->
            onConfirmClicked(v)
        }
    }

    /**
     * Replaces any earlier listener; passing null makes the buttons only dismiss.
     */
    fun withListener(listener: ClickListener?): BuyDialog {
        this.listener = listener
        return this
    }
}
