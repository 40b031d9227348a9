package com.torvenix.pellanix.usercenter.ui.activity

import android.os.CountDownTimer
import android.widget.Toast
import androidx.activity.viewModels
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.utils.startResendCountDown
import com.torvenix.pellanix.usercenter.databinding.ActivityVerificationLoginBinding
import com.torvenix.pellanix.usercenter.utils.saveLoginResult
import com.torvenix.pellanix.usercenter.vm.CodeLoginVM

/**
 * Login with a code sent to the phone (CodeLoginVM): the code is asked for (verifyCode/send, then
 * a 60 s wait before the next), and the phone with the code is the login (login/smsCaptcha), whose
 * user is saved as any login's. The view model toasts a failed request.
 */
class VerificationCodeLoginActivity : BmBaseActivity<ActivityVerificationLoginBinding>() {

    private val vm: CodeLoginVM by viewModels()
    private var countDown: CountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.activity_verification_login

    override fun initView() {
        binding?.actionBar?.run {
            setMiddleTitle(getString(R.string.code_login_title), "#000000")
            backBtn?.setOnClickListener { finish() }
        }
        binding?.tvSendCode?.setDebouncedClickListener { sendCode() }
        binding?.btnLogin?.setDebouncedClickListener { login() }
    }

    override fun onDestroy() {
        countDown?.cancel()
        super.onDestroy()
    }

    private fun phone(): String = binding?.inputPhone?.text?.toString()?.trim() ?: ""

    private fun sendCode() {
        val phone = phone()
        if (phone.isEmpty()) {
            toast(getString(R.string.code_login_empty_phone))
            return
        }
        val params = PublicParams.getPublicParams(this)
        params["mobile"] = phone
        vm.sendCode(params).observe(this) { sent ->
            if (sent) {
                toast(getString(R.string.code_login_sent))
                startCountDown()
            }
        }
    }

    private fun startCountDown() {
        val send = binding?.tvSendCode ?: return
        countDown = startResendCountDown(send)
    }

    private fun login() {
        val phone = phone()
        val code = binding?.inputCode?.text?.toString()?.trim() ?: ""
        when {
            phone.isEmpty() -> return toast(getString(R.string.code_login_empty_phone))
            code.isEmpty() -> return toast(getString(R.string.code_login_empty_code))
            binding?.agreementCheckBox?.isChecked != true -> return toast(getString(R.string.code_login_agree_first))
        }
        val params = PublicParams.create(this)
        params["phone"] = phone
        params["smsCaptcha"] = code
        vm.smsCaptchaLogin(params).observe(this) { user ->
            if (user == null) return@observe
            saveLoginResult(user, phone, null)
            toast(getString(R.string.login_success))
            finish()
        }
    }

    private fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
