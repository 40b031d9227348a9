/*
 * A full-width dialog with a transparent window background that shows a title, a body, an optional
 * reward count and two buttons. Instances come only from the companion factories, because the
 * constructor is private. Construction inflates the layout, looks up the views and attaches the
 * click handlers. After that, the chained setters fill in the text and each returns the same
 * dialog. Either button reports its constant to listener and then dismisses the dialog.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import com.torvenix.pellanix.basecommons.R

/**
 * @description: 实名认证奖励dialog
 */
class RealAuthenticationRewardDialog private constructor(context: Context, private val cancelOnTouchOutside: Boolean) : Dialog(context) {
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var leftButton: TextView? = null
    private var rightButton: TextView? = null
    private var twoButtonLayout: LinearLayout? = null
    private var rewardBeanLayout: LinearLayout? = null
    private var realRewardNumView: TextView? = null
    private var splitView: View? = null
    private val rootView: View
    private var confirmText: String? = null
    var listener: ButtonListener? = null

    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestWindowFeature must run before setContentView, which is called a few lines below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Reassigning the attributes is what applies the MATCH_PARENT width to the window.
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            window?.attributes = this
        }
        rootView = View.inflate(context, R.layout.dialog_real_authentication_reward, null)
        setContentView(rootView)
        // bindViews relies on setContentView having already run, and bindClickListeners needs the
        // button fields that bindViews fills.
        bindViews()
        bindClickListeners()
    }

    private fun bindViews() {
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        leftButton = findViewById(R.id.tv_left)
        rightButton = findViewById(R.id.tv_right)
        twoButtonLayout = findViewById(R.id.ll_two_btn)
        rewardBeanLayout = findViewById(R.id.ll_reward_bean)
        realRewardNumView = findViewById(R.id.tv_real_reward_num)
        splitView = findViewById(R.id.view_split)
        // Applied here so that the flag given to create takes effect. createDefault passes false,
        // so touching outside does not cancel the dialog.
        setCanceledOnTouchOutside(cancelOnTouchOutside)
    }


    fun setRewardNum(rewardNum: String?): RealAuthenticationRewardDialog {
        // Null, empty or exactly "0" hides the reward row. Any other string, such as "00" or "5",
        // shows the row with that text.
        if (TextUtils.isEmpty(rewardNum) || TextUtils.equals("0", rewardNum)) {
            rewardBeanLayout?.visibility = View.GONE
        } else {
            rewardBeanLayout?.visibility = View.VISIBLE
            realRewardNumView?.text = rewardNum
        }
        return this
    }

    fun setTitleText(title: String?): RealAuthenticationRewardDialog {
        if (title == null) return this
        titleView?.text = title
        return this
    }

    /**
     * A null argument leaves the current text in place, and every text setter below behaves the
     * same way.
     */
    fun setContentText(content: CharSequence?): RealAuthenticationRewardDialog {
        if (content == null) return this
        contentView?.text = content
        return this
    }

    /**
     * Kotlin picks this overload only when the argument's static type is SpannableStringBuilder.
     * It also installs LinkMovementMethod so that click spans respond, with a transparent
     * highlight on press. A SpannableStringBuilder typed as CharSequence goes to the other
     * overload and gets no link handling.
     */
    fun setContentText(content: SpannableStringBuilder?): RealAuthenticationRewardDialog {
        if (content == null) return this
        contentView?.text = content
        contentView?.highlightColor = Color.TRANSPARENT
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun setLeftText(builder: SpannableStringBuilder?): RealAuthenticationRewardDialog {
        if (builder == null) return this
        leftButton?.text = builder
        return this
    }


    fun setLeftText(builder: String?): RealAuthenticationRewardDialog {
        if (builder == null) return this
        leftButton?.text = builder
        return this
    }


    fun setRightText(builder: SpannableStringBuilder?): RealAuthenticationRewardDialog {
        if (builder == null) return this
        rightButton?.text = builder
        return this
    }

    fun setRightText(builder: String?): RealAuthenticationRewardDialog {
        if (builder == null) return this
        rightButton?.text = builder
        return this
    }

    private fun bindClickListeners() {
        // listener is read at click time, so withListener may be called after construction. The
        // listener is notified before dismiss runs.
        leftButton?.setOnClickListener { _: View? ->
            listener?.onButtonClick(this@RealAuthenticationRewardDialog, LEFT_BUTTON)
            dismiss()
        }
        rightButton?.setOnClickListener { _: View? ->
            listener?.onButtonClick(this@RealAuthenticationRewardDialog, RIGHT_BUTTON)
            dismiss()
        }
    }

    fun withListener(listener: ButtonListener?): RealAuthenticationRewardDialog {
        this.listener = listener
        return this
    }

    interface ButtonListener {
        fun onButtonClick(dialog: RealAuthenticationRewardDialog?, button: Int)
    }

    companion object {
        const val LEFT_BUTTON = 1
        /**
         * These are the values passed as button to ButtonListener.onButtonClick.
         */
        const val RIGHT_BUTTON = 3

        fun createDefault(context: Context): RealAuthenticationRewardDialog {
            return create(context, false)
        }

        fun create(context: Context, cancelOnTouchOutside: Boolean): RealAuthenticationRewardDialog {
            return RealAuthenticationRewardDialog(context, cancelOnTouchOutside)
        }
    }
}
