/*
 * Shows a dialog where the user enters a four-character verification code for the phone number
 * cached for the current system user. The dialog makes no request itself: tapping the get-code
 * button calls send2Mobile and shows a loading dialog, and submitting calls checkCode with the
 * phone and code. The caller must then report the send outcome through send2MobileResult. That
 * call closes the loading dialog and, on success, locks the get-code button behind a countdown.
 * onStop cancels that countdown and restores the button, and the setters return the dialog so
 * calls can be chained.
 */
package com.torvenix.pellanix.basecommons.weight

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.dialog.BaseDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.torvenix.pellanix.utils.PhoneUtils
import java.util.concurrent.TimeUnit

/**
 * The two lambdas are how requests leave this dialog: send2Mobile asks for a code to be sent, and
 * checkCode receives the phone number and the entered code.
 */
class TransactionVerifyCodeDialog(mContext: Context?, val send2Mobile: () -> Unit, val checkCode: (phone: String, code: String) -> Unit) : BaseDialog(mContext){
    private var closeImage: AppCompatImageView? = null
    private var getCodeButton: AppCompatButton? = null
    private var checkCodeButton: AppCompatTextView? = null
    private var phoneMessageView: AppCompatTextView? = null
    private var codeInput: AppCompatEditText? = null
    private var titleView: AppCompatTextView? = null
    private var contentView: AppCompatTextView? = null
    /**
     * The interval emits countdownSeconds + 1 values, so the button shows every number from 30
     * down to 0.
     */
    private val countdownSeconds: Int = 30
    private var loadingDialog: Dialog? = null
    private var phoneNumber: String = ""
    /**
     * Kept so onStop can stop the countdown when the dialog stops.
     */
    private var countdownDisposable: Disposable? = null
    init {
        // requestWindowFeature has to come before setContentView, and initView has to come after
        // it, because findViewById only works once the layout is set.
        setCanceledOnTouchOutside(false)
        this.mContext = mContext
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.bm_dialog_phone_number_check)
        initView()
        onClick()
    }

    private fun initView() {
        // Created once here, shown by requestVerifyCode and cancelled by send2MobileResult.
        loadingDialog = BmDialogs.createProgressDialog(context, "请稍等").create()
        closeImage = findViewById(R.id.iv_close)
        getCodeButton = findViewById(R.id.btn_get_verify_code)
        phoneMessageView = findViewById(R.id.tv_tel_phone_msg)
        checkCodeButton = findViewById(R.id.btn_check_verify_code)
        codeInput = findViewById(R.id.et_verify_code)
        codeInput?.requestFocus()
        val window = window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        titleView = findViewById(R.id.tv_verifiy_title)
        contentView = findViewById(R.id.tv_verifiy_content)
        // If there is no cached user or no tel, the field becomes an empty string, and
        // submitVerifyCode handles that case.
        phoneNumber = SystemUserCache.getSystemUserCache()?.tel.orEmpty()
        phoneMessageView?.text = PhoneUtils.formatPhone(phoneNumber)

    }

    @SuppressLint("CheckResult")
    private fun onClick() {
        closeImage?.setDebouncedClickListener { dismiss() }
        getCodeButton?.setDebouncedClickListener {
            requestVerifyCode()
        }
        checkCodeButton?.setDebouncedClickListener {
            submitVerifyCode()
        }
    }

    private fun requestVerifyCode() {
        val user = SystemUserCache.getSystemUserCache()
        // Reads the cache again instead of using phoneNumber, and does not update that field.
        if (TextUtils.isEmpty(user?.tel ?: "")){
            ToastUtils.showToast(context, "请先绑定手机号")
            return
        }
        send2Mobile.invoke()
        // Stays visible until the caller calls send2MobileResult.
        loadingDialog?.show()
    }

    private fun submitVerifyCode() {
        // phoneNumber is read only once, at construction. When it is empty it is re-read here, so
        // a submit after the user binds a phone goes through.
        if (TextUtils.isEmpty(phoneNumber)) {
            val user = SystemUserCache.getSystemUserCache()
            phoneNumber = user?.tel.orEmpty()
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            BmDialogs.showTwoButtonDialog(
                context,
                "温馨提示",
                "小号回收需要绑定手机号码，以便在回收出现问题时核实角色信息。",
                context.resources.getString(R.string.cancel),
                "立即绑定",
                object : BmCommonDialog.ViewClickListener {
                    override fun onViewClick(bmCommonDialog: BmCommonDialog?, viewId: Int) {
                        // Only view id 3 opens the bind-phone screen, and any other id is ignored
                        // here.
                        if (viewId == 3) {
                            ARouterUtils.navigate("com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity", context)
                        }
                    }
                },
            ).show()
        } else {
            val code = codeInput?.text.toString()
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(context, "请输入验证码")
            } else if (code.length != 4) {
                ToastUtils.showToast(context, "请输入正确的验证码")
            } else {
                checkCode.invoke(phoneNumber, code)
            }
        }
    }

    /**
     * Lets the caller empty the field, for example after checkCode rejects a code.
     */
    fun clearCodeInput() {
        codeInput?.setText("")
    }

    override fun onStop() {
        super.onStop()
        // Disposing stops further ticks, and resetting the button lets a code be requested again
        // if the dialog is shown later.
        countdownDisposable?.dispose()
        countdownDisposable = null
        getCodeButton?.text = "获取验证码"
        getCodeButton?.isEnabled = true
    }
    fun send2MobileResult(isSuccess: Boolean, message: String?) {
        loadingDialog?.cancel()
        // On failure, only the loading dialog is closed and the button stays enabled.
        if (isSuccess) {
            getCodeButton?.isEnabled = false
            // Counts down once per second before the code can be requested again
            countdownDisposable = Observable.intervalRange(0,(countdownSeconds + 1).toLong(), 0, 1, TimeUnit.SECONDS)
                .map { countdownSeconds - it }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { countdown ->
                    getCodeButton?.text = String.format("%d秒后重新获取", countdown)
                }
                .doOnComplete {
                    // Runs only on normal completion. If the countdown is disposed early, onStop
                    // resets the button instead.
                    getCodeButton?.text = "获取验证码"
                    getCodeButton?.isEnabled = true
                }
                .subscribe()
        }
    }
    /**
     * Returns this so the setters can be chained, and null is allowed.
     */
    fun setContentText(content: String?): TransactionVerifyCodeDialog{
        contentView?.text = content
        return this
    }

    fun setContentColor(@ColorRes color: Int): TransactionVerifyCodeDialog{
        // Expects a color resource id, which is resolved against the dialog's context.
        contentView?.setTextColor(ContextCompat.getColor(context, color))
        return this
    }
    fun setTitleText(title: String?): TransactionVerifyCodeDialog{
        titleView?.text = title
        return this
    }
}
