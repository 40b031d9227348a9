package com.torvenix.pellanix.usercenter.ui.activity

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.PasswordUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivitySetAccountPwBinding
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import net.jalvovia.AppEnvironment

/**
 * A new password for the account the server generated at login (the login's account dialog opens
 * it with the account under AppEnvironment.ACCOUNT_KEY): sent to the set-password API.
 */
class SetAccountPwActivity : BmBaseActivity<ActivitySetAccountPwBinding>() {

    private val repo = LoginRepo()

    override fun getLayoutId(): Int = R.layout.activity_set_account_pw

    override fun getClassName(): String = getString(R.string.set_account_pw_title)

    override fun initView() {
        val account = intent.getStringExtra(AppEnvironment.ACCOUNT_KEY) ?: ""
        findViewById<TextView>(R.id.set_pw_account).text = getString(R.string.set_account_pw_account, account)
        findViewById<TextView>(R.id.set_pw_submit).dispatchDebouncedClick { submit() }
    }

    private fun submit() {
        val password = findViewById<EditText>(R.id.set_pw_password).text.toString()
        val confirm = findViewById<EditText>(R.id.set_pw_confirm).text.toString()
        when {
            password.isEmpty() -> return ToastUtils.show(this, getString(R.string.empty_password))
            password != confirm -> return ToastUtils.show(this, getString(R.string.mvprest_email_pwd_differ))
        }
        val params = PublicParams.getPublicParams(this)
        params["password"] = PasswordUtils.encrypt(password) ?: ""
        SystemUserCache.getSystemUserCache()?.token?.let { params["token"] = it }
        lifecycleScope.launch {
            repo.setPassword(params)
                .catch { e ->
                    ToastUtils.show(this@SetAccountPwActivity, if (e is ApiException) e.errorMsg else getString(R.string.network_err))
                }
                .collect {
                    SystemUserCache.setPassword(password)
                    ToastUtils.show(this@SetAccountPwActivity, getString(R.string.set_account_pw_success))
                    finish()
                }
        }
    }
}
