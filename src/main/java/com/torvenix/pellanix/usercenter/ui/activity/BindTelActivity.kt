package com.torvenix.pellanix.usercenter.ui.activity

import android.app.Activity
import android.os.CountDownTimer
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.pellanix.basecommonlib.utils.UserManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.utils.startResendCountDown
import com.torvenix.pellanix.usercenter.databinding.ActivityBindTelBinding
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import com.torvenix.pellanix.usercenter.vm.userinfo.IdentifyingCodeVM
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Binds a phone number to the signed-in account (route /userCenter/BindTelActivity; trading's
 * "bind now", the "page.user.phone.bind" jump, the forum's real-name prompt): a code is sent to the
 * number, then the number and code are bound; the bound number is kept in the user cache.
 */
class BindTelActivity : BmBaseActivity<ActivityBindTelBinding>() {

    private val codeVM: IdentifyingCodeVM by viewModels()
    private val repo = LoginRepo()
    private var countDown: CountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.activity_bind_tel

    override fun getClassName(): String = getString(R.string.bind_tel_title)

    override fun initView() {
        val b = binding ?: return
        b.actionBar.apply {
            setMiddleTitle(R.string.bind_tel_title, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        b.tvSendCode.dispatchDebouncedClick { sendCode() }
        b.btnBind.dispatchDebouncedClick { bind() }
    }

    override fun observe() {
        // 1: the code was sent.
        codeVM.getSuccessLiveData().observe(this) { if (it == 1) startCountDown() }
    }

    override fun onDestroy() {
        countDown?.cancel()
        super.onDestroy()
    }

    private fun phone(): String = binding?.inputPhone?.text?.toString()?.trim() ?: ""

    private fun sendCode() {
        val phone = phone()
        if (phone.isEmpty()) {
            ToastUtils.show(this, getString(R.string.code_login_empty_phone))
            return
        }
        val params = PublicParams.getPublicParams(this)
        params["mobile"] = phone
        codeVM.send2Mobile(params)
    }

    private fun startCountDown() {
        val send = binding?.tvSendCode ?: return
        countDown = startResendCountDown(send)
    }

    private fun bind() {
        val phone = phone()
        val code = binding?.inputCode?.text?.toString()?.trim() ?: ""
        when {
            phone.isEmpty() -> return ToastUtils.show(this, getString(R.string.code_login_empty_phone))
            code.isEmpty() -> return ToastUtils.show(this, getString(R.string.code_login_empty_code))
        }
        val params = PublicParams.getPublicParams(this)
        params["token"] = SystemUserCache.getSystemUserCache()?.token ?: ""
        params["phone"] = phone
        params["smsCaptcha"] = code
        lifecycleScope.launch {
            repo.bindPhone(params)
                .catch { e ->
                    val msg = if (e is ApiException) e.errorMsg else getString(R.string.network_err)
                    ToastUtils.show(this@BindTelActivity, msg)
                }
                .collect {
                    SystemUserCache.setTel(phone)
                    UserManager.setTel(phone)
                    SystemUserCache.getSystemUserCache()?.tel = phone
                    ToastUtils.show(this@BindTelActivity, getString(R.string.bind_tel_success))
                    setResult(Activity.RESULT_OK)
                    finish()
                }
        }
    }
}
