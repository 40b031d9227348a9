/*
 * Builds a full-window modal through the companion factories. Its init inflates the layout, looks
 * up the views, sets the close icon's visibility from the numeric type and the reward row from
 * stored preferences, then wires the click handlers. Callers chain the fluent setters to fill the
 * title, content, time line and button text and to register callbacks, then call show. The close
 * icon and the real-name button each run the caller's callback before possibly dismissing. Back
 * presses are ignored, and outside touches cancel only when the factory flag allows it.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.PreferenceStore
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.download.utils.CommonUtils
import kotlin.jvm.JvmStatic

/**
 * 防沉迷弹窗
 */
class AntiAddictionDialog private constructor(
    context: Context,
    /**
     * 防沉迷弹窗: 类型
     */
    var type: Int,
    private val cancelableOnTouchOutside: Boolean
) : Dialog(context) {

    /**
     * Inflated in init with no parent and set as the dialog content, so it exists before any
     * setter runs.
     */
    val rootView: View
    private var titleView: TextView? = null
    var contentView: TextView? = null
    private var cancelView: ImageView? = null
    private var timeView: TextView? = null
    private var realNameButton: Button? = null

    private var rewardLayout: RelativeLayout? = null
    private var rewardNumView: TextView? = null

    /**
     * 防沉迷弹窗: 点击取消后调用
     */
    var closeListener: ((AntiAddictionDialog) -> Unit)? = null

    /**
     * 防沉迷弹窗: 点击游戏实名后调用
     */
    var gameRealNameListener: ((AntiAddictionDialog) -> Unit)? = null


    override fun onBackPressed() {
        //屏蔽返回键
    }

    /**
     * Asks for a fresh layout pass before showing, so text changed through the setters is measured
     * again.
     */
    override fun show() {
        rootView.requestLayout()
        super.show()
    }

    /**
     * 防沉迷弹窗: 设置防沉迷时间
     */
    fun setAntiAddictionTime(time: String?): AntiAddictionDialog {
        // Both null and "" hide the time row, so passing null clears earlier text from view.
        if (TextUtils.isEmpty(time)) {
            timeView?.visibility = View.GONE
        } else {
            timeView?.text = time
            timeView?.visibility = View.VISIBLE
        }
        return this
    }

    /**
     * 防沉迷弹窗: 设置取消监听
     */
    fun setOnCloseListener(onCloseListener: ((AntiAddictionDialog) -> Unit)?): AntiAddictionDialog {
        this.closeListener = onCloseListener
        return this
    }

    /**
     * 防沉迷弹窗: 设置游戏实名文字
     */
    fun setRealNameButtonText(text: String?): AntiAddictionDialog {
        text?.let { realNameButton?.text = it }
        return this
    }

    fun setContentText(@StringRes contentId: Int): AntiAddictionDialog {
        contentView?.setText(contentId)
        return this
    }

    /**
     * 防沉迷弹窗: 设置提示正文
     */
    fun setContentSpannable(spannableStringBuilder: SpannableStringBuilder?) =
            spannableStringBuilder?.let {
                contentView?.text = it
                contentView?.highlightColor =
                        Color.TRANSPARENT //点击后TextView背景色改为透明色
                contentView?.movementMethod = LinkMovementMethod.getInstance()
                this
            } ?: this

    fun setContent(contentText: CharSequence?): AntiAddictionDialog {
        contentText?.let {
            contentView?.text = it
        }
        return this
    }

    fun setContentHtml(contentHtml: CharSequence?): AntiAddictionDialog {
        contentHtml?.let {
            contentView?.text = CommonUtils.htmlToSpanned(it.toString())
        }
        return this
    }

    @SuppressLint("CheckResult")
    fun bindListeners() {
        cancelView?.setDebouncedClickListener {
            closeListener?.invoke(this)
            // The callback runs first, and for type 4 the dialog stays open, so the callback must
            // dismiss it if needed.
            if (type != 4) {
                this.dismiss()
            }
        }

        realNameButton?.setDebouncedClickListener {
            gameRealNameListener?.invoke(this)
            if (!this.isDismissLocked || type != 5) {
                this.dismiss()
            }
        }

        // Tapping the title opens the configured help URL in the web activity, passing it under
        // the "url" key.
        titleView?.setDebouncedClickListener {
            val bundle = Bundle()
            bundle.putString("url", AppConfig.smrzHelpUrl)
            ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity", this.context)
        }


    }

    fun bindViews() {
        titleView = findViewById(R.id.tv_title)
        contentView = findViewById(R.id.tv_content)
        cancelView = findViewById(R.id.iv_cancel)
        timeView = findViewById(R.id.tv_anti_addiction_time)
        realNameButton = findViewById(R.id.btn_game_real_name)

        rewardLayout = findViewById(R.id.rl_anti_addiction_reward)
        rewardNumView = findViewById(R.id.tv_anti_addiction_reward_num)

        //区分是否能点击外部取消
        setCanceledOnTouchOutside(cancelableOnTouchOutside)
        //类型 3、5 隐藏关闭按钮
        when (type) {
            1, 2, 4 -> cancelView?.visibility = View.VISIBLE
            3, 5 -> cancelView?.visibility = View.GONE
        }

        val task_state = PreferenceStore.getString("stand_alone_game_anti_addiction_switch_task_state")
        val bmd_count = PreferenceStore.getString("stand_alone_game_anti_addiction_switch_bmd_count")
        Log.i("Jordan.Ray", "AntiAddictionDialog task_state=$task_state, bmd=$bmd_count")
        // TextUtils.equals treats null safely, so a missing or different stored state hides the
        // reward row. Only "0" shows it, with the stored count as its text.
        if (TextUtils.equals(task_state, "0")){
            rewardLayout?.visibility = View.VISIBLE
            rewardNumView?.text = bmd_count
        }else {
            rewardLayout?.visibility = View.GONE
        }
    }

    /**
     * Android requires requestWindowFeature before content is set. setContentView must come before
     * bindViews so findViewById finds the views, and bindListeners needs the views that bindViews
     * assigned.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rootView = View.inflate(context, R.layout.dialog_anti_addiction, null)
        setContentView(rootView)
        window?.setWindowAnimations(R.style.IOSAnimStyle)

        this.bindViews()
        this.bindListeners()
    }


    private var isDismissLocked: Boolean = false


    /**
     * Passing null removes the callback, so the button then only dismisses.
     */
    fun setOnGameRealNameListener(onButtonClickListener: ((AntiAddictionDialog) -> Unit)?): AntiAddictionDialog {
        this.gameRealNameListener = onButtonClickListener
        return this
    }

    fun setTitleText(title: String?): AntiAddictionDialog {
        title?.let {
            titleView?.text = it
        }
        return this
    }

    fun setTitleResId(titleResId: Int): AntiAddictionDialog {
        titleView?.setText(titleResId)
        return this
    }

    /**
     * 防沉迷弹窗: 按钮点击回调 (弹窗, 附带数据)
     */
    fun interface ConfirmClickListener {
        fun onClick(dialog: AntiAddictionDialog, data: Any?)
    }

    /**
     * 防沉迷弹窗: 关闭按钮点击回调 (弹窗, 附带数据)
     */
    fun interface SecondaryClickListener {
        fun onClick(dialog: AntiAddictionDialog, data: Any?)
    }

    /**
     * This overload takes String and returns the dialog for chaining. It writes to the layout's
     * title view, not the window title, which FEATURE_NO_TITLE removes.
     */
    fun setTitle(title: String?): AntiAddictionDialog = setTitleText(title)

    /**
     * 防沉迷弹窗: 设置防沉迷文案 (显示在时间一行)
     */
    fun setCopywriting(copywriting: String?): AntiAddictionDialog = setAntiAddictionTime(copywriting)

    fun setConfirmText(text: String?): AntiAddictionDialog = setRealNameButtonText(text)

    /**
     * Wraps the interface in a lambda that always passes null as data. A null listener clears the
     * callback.
     */
    fun setConfirmListener(listener: ConfirmClickListener?): AntiAddictionDialog =
        setOnGameRealNameListener(listener?.let { { dialog -> it.onClick(dialog, null) } })

    fun setSecondaryListener(listener: SecondaryClickListener?): AntiAddictionDialog =
        setOnCloseListener(listener?.let { { dialog -> it.onClick(dialog, null) } })

    companion object {

        // Outside touches cancel this dialog, but the back key still does nothing because
        // onBackPressed is empty.
        @JvmStatic
        fun create(context: Context, type: Int): AntiAddictionDialog {
            return AntiAddictionDialog(context, type, true)
        }

        @JvmStatic
        fun createWithCancelable(
            context: Context,
            type: Int,
            cancelableOnTouchOutside: Boolean
        ): AntiAddictionDialog {
            return AntiAddictionDialog(context, type, cancelableOnTouchOutside)
        }
    }
}
