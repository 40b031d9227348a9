package com.torvenix.pellanix.usercenter.ui.activity

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.utils.ActionGuard
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityRegisterByUsernameBinding
import com.torvenix.pellanix.usercenter.ui.fragment.SliderVerifyDialogFragment
import com.torvenix.pellanix.usercenter.utils.saveLoginResult
import com.torvenix.pellanix.usercenter.vm.RegistByNameVM
import com.torvenix.pellanix.usercenter.vm.UserAgreementClick

/**
 * Register by user name (route /userCenter/RegisterByUserNameActivity, opened from the login
 * screen): the name is checked with the server, the slider check runs, and the account is created
 * with the encrypted password. The new account can then go back to the login form or log in here.
 */
class RegisterByUserNameActivity : BmBaseActivity<ActivityRegisterByUsernameBinding>() {

    var registByNameVM: RegistByNameVM? = null

    /** Whether the agreement has been shown once after the box was ticked. */
    var isAgreeChecked = false

    private var username = ""
    private var password = ""

    override fun getLayoutId(): Int = R.layout.activity_register_by_username

    override fun getClassName(): String = getString(R.string.register)

    override fun initViewModel() {
        registByNameVM = ViewModelProvider(this)[RegistByNameVM::class.java]
    }

    override fun initView() {
        binding?.actionBar?.apply {
            setMiddleTitle(R.string.register, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        binding?.agreeCheckBox?.setOnClickListener {
            if (binding?.agreeCheckBox?.isChecked == true) AgreementCheckAction(this).invoke()
        }
        binding?.btnRegister?.dispatchDebouncedClick { register() }
    }

    override fun observe() {
        // A refused registration only takes the loading dialog down; the VM has shown why.
        registByNameVM?.fail?.observe(this) { dismissProgressDialog() }
        registByNameVM?.success?.observe(this) {
            dismissProgressDialog()
            BmDialogs.showTwoButtonDialog(
                this, getString(R.string.register_success),
                getString(R.string.register_success_username, username) + "\n" + getString(R.string.register_success_password, password),
                getString(R.string.register_back_to_login), getString(R.string.register_login_now),
                RegisterDialogClickListener(this, username, password)
            ).show()
        }
    }

    private fun register() {
        username = binding?.inputUsername?.text.toString().trim()
        password = binding?.inputPassword?.text.toString().trim()
        when {
            TextUtils.isEmpty(username) -> ToastUtils.show(this, getString(R.string.register_username_hint))
            TextUtils.isEmpty(password) -> ToastUtils.show(this, getString(R.string.register_password_hint))
            // Without the ticked box the privacy guard asks first; agreeing ticks it and goes on.
            binding?.agreeCheckBox?.isChecked != true -> ActionGuard.runGuarded(this, UsernameCheckAction(this, username, password))
            else -> UsernameCheckAction(this, username, password).invoke()
        }
    }

    /** The agreement the ticked box stands for. */
    fun showAgreementDialog() {
        binding?.agreeCheckBox?.let { UserAgreementClick(it).invoke(it) }
    }

    /** The slider check comes first; its result (SecurityVerifyCallback) sends the registration. */
    fun submitRegister(map: Map<String, Any>) {
        val params = map.mapValues { it.value.toString() }.toMutableMap()
        val dialog = SliderVerifyDialogFragment()
        dialog.setOnVerifyResult(SecurityVerifyCallback(params, this))
        dialog.showDialog(supportFragmentManager, "sliderVerify")
    }

    fun setRegisterLoading(loading: Boolean) {
        if (loading) showProgressDialog(getString(R.string.loging_ing)) else dismissProgressDialog()
    }

    /** The new account logged in: it is saved, and the login screen closes with this one. */
    fun handleUserInfo(user: BmUserInfo) {
        saveLoginResult(user, username, password)
        setRegisterLoading(false)
        ToastUtils.show(this, getString(R.string.login_success))
        LoginActivity.instance?.finish()
        finish()
    }
}
