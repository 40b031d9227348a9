package com.torvenix.pellanix.usercenter.ui.activity

import android.os.CountDownTimer
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.PasswordUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityFindpasswordByTelBinding
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import com.torvenix.pellanix.usercenter.repo.resetPassword
import com.torvenix.pellanix.usercenter.vm.userinfo.IdentifyingCodeVM
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * A new password set with a code sent to the bound phone ("key_tel"). Opened from the password
 * page's "forgot password" with status "modify" (the signed-in user's password is changed by code);
 * any other status resets it by phone (LoginRepo.resetPassword).
 */
class FindPasswordByTelActivity : BmBaseActivity<ActivityFindpasswordByTelBinding>() {

    private val codeVM: IdentifyingCodeVM by viewModels()
    private val repo = LoginRepo()
    private var countDown: CountDownTimer? = null
    private val tel by lazy { intent.getStringExtra("key_tel") ?: "" }

    override fun getLayoutId(): Int = R.layout.activity_findpassword_by_tel

    override fun getClassName(): String = getString(R.string.find_password_title)

    override fun initView() {
        val b = binding ?: return
        b.actionBar.apply {
            setMiddleTitle(R.string.find_password_title, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        b.tvTel.text = tel
        b.tvSendCode.dispatchDebouncedClick {
            val params = PublicParams.getPublicParams(this)
            params["mobile"] = tel
            codeVM.send2Mobile(params)
        }
        b.btnConfirm.dispatchDebouncedClick { submit() }
    }

    override fun observe() {
        codeVM.getSuccessLiveData().observe(this) { if (it == 1) startCountDown() }
    }

    override fun onDestroy() {
        countDown?.cancel()
        super.onDestroy()
    }

    private fun startCountDown() {
        val send = binding?.tvSendCode ?: return
        send.isEnabled = false
        countDown = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                send.text = getString(R.string.code_login_resend_in, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                send.isEnabled = true
                send.setText(R.string.code_login_send)
            }
        }.start()
    }

    private fun submit() {
        val code = binding?.inputCode?.text?.toString()?.trim() ?: ""
        val password = binding?.inputPassword?.text?.toString() ?: ""
        when {
            code.isEmpty() -> return ToastUtils.show(this, getString(R.string.code_login_empty_code))
            password.isEmpty() -> return ToastUtils.show(this, getString(R.string.empty_password))
        }
        val params = PublicParams.getPublicParams(this)
        params["phone"] = tel
        params["smsCaptcha"] = code
        params["password"] = PasswordUtils.encrypt(password) ?: ""
        SystemUserCache.getSystemUserCache()?.token?.let { params["token"] = it }
        lifecycleScope.launch {
            repo.resetPassword(intent.getStringExtra("status"), params)
                .catch { e ->
                    ToastUtils.show(this@FindPasswordByTelActivity, if (e is ApiException) e.errorMsg else getString(R.string.network_err))
                }
                .collect {
                    SystemUserCache.setPassword(password)
                    ToastUtils.show(this@FindPasswordByTelActivity, getString(R.string.update_password_success))
                    finish()
                }
        }
    }
}
