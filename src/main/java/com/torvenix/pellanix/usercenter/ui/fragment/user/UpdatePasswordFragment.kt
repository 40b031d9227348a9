/*
 * Lets a signed-in user change their password and then signs them in again with it. A confirm tap
 * checks both fields, stores the new password in `newPassword` and asks `UserInfoVM` to update it.
 * When the status observer sees success, it writes the password into the user cache and the saved
 * account record, then logs in again through `LoginVM` after 800 ms. The login observer saves the
 * new token and finishes the host activity. The forgot-password path opens the reset screen if a
 * phone number is cached, and otherwise asks the user to bind one.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.databinding.library.baseAdapters.BR
import com.torvenix.pellanix.basecommons.base.DataBindingConfig
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.DelayedTaskUtils
import com.torvenix.pellanix.basecommons.utils.EventBusHelper
import com.torvenix.pellanix.basecommons.utils.PasswordUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.basecommons.viewmodel.ViewModelHolder
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.bean.SimpleUserLocalRecord
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdatePasswordBinding
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.pellanix.usercenter.ui.activity.FindPasswordByTelActivity
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.utils.TempUserStore
import com.torvenix.pellanix.usercenter.vm.LoginVM
import com.torvenix.pellanix.usercenter.vm.UserInfoVM
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.forum.utils.AESUtils
import com.torvenix.pellanix.forum.utils.AccountUtils

/**
 * Acts as the check listener for both show-password toggles and is handed to the layout as its
 * `handler` binding parameter.
 */
class UpdatePasswordFragment : LazyVmFragment<FragmentUpdatePasswordBinding>(),
    ViewModelHolder, CompoundButton.OnCheckedChangeListener {
    
    /**
     * Both view models are scoped to this fragment, so their LiveData lives only as long as it
     * does.
     */
    private val viewModel by viewModels<UserInfoVM>()
    private val loginVM by viewModels<LoginVM>()
    /**
     * Set in `onClick` before the update request and read later by both observers, so they act on
     * the value from the latest confirm tap; it stays empty until then.
     */
    private var newPassword = ""
    
    companion object {
        /**
         * Creates the fragment with an empty argument bundle; nothing is read from the arguments.
         */
        fun newInstance(): UpdatePasswordFragment {
            val args = Bundle()
            val fragment = UpdatePasswordFragment()
            fragment.arguments = args
            return fragment
        }
    }
    
    /**
     * Binds `UserInfoVM` as the layout's view model and this fragment as `handler`.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParams(BR.handler, this)
        return config
    }
    
    override fun getLayoutId(): Int {
        return R.layout.fragment_update_password
    }
    
    /**
     * The white action bar and finishing back button are set up only when the host is
     * `UpdateUserInfoActivity`; with any other host, only the toggles are wired.
     */
    override fun lazyInit() {
        if (activity is UpdateUserInfoActivity) {
            val activity: UpdateUserInfoActivity = getActivity() as UpdateUserInfoActivity
            activity.getSyvimexActionBar()?.apply {
                setBackBtnResource(R.drawable.back_black)
                setActionBarBackgroundColor("#ffffff")
                backBtn?.setOnClickListener {
                    getActivity()?.finish()
                }
            }
        }
        // Both toggles share one listener, and `onCheckedChanged` tells them apart by view id.
        getBaseBinding()?.oldPasswordToggle?.setOnCheckedChangeListener(this)
        getBaseBinding()?.passwordToggle?.setOnCheckedChangeListener(this)
    }
    
    override fun observe() {
        // Every status value closes the progress dialog, but only `PASSWORD_UPDATED` starts the
        // cache update and re-login.
        viewModel.getUpdatePasswordStatus().observe(this) {
            this.dismissProgressDialog()
            if (it == UserInfoVM.PASSWORD_UPDATED) {
                // 刷新缓存以及更新登录记录的密码
                ToastUtils.show(context, R.string.update_password_success)
                SystemUserCache.setPassword(newPassword)
                // The context must be set before `getLocalRecord` reads the stored record.
                if (AccountUtils.isContextMissing()) AccountUtils.setContext(requireContext().applicationContext)
                val query: SimpleUserLocalRecord = AccountUtils.getLocalRecord()
                // AccountUtils takes its values encrypted, as the record gives them.
                AccountUtils.saveAccount(query.username,
                        AESUtils.encrypt(newPassword),
                        AESUtils.encrypt(AppChannelUtils.getChannel(getActivity())),
                        AESUtils.encrypt(AppChannelUtils.getChannel(getActivity())),
                        query.token,
                        query.landingTime,
                        query.expires)
                // Broadcasts the account change with the new password in plain form and an empty
                // third value.
                EventBusHelper.updateAccount(SystemUserCache.getSystemUserCache()?.userName, newPassword, "")
                showProgressDialog("登录中...")
                // The login map is built inside the delayed task, 800 ms after the progress dialog
                // opens; the dialog closes just before `newLogin` is called.
                DelayedTaskUtils.postDelayed({
                    val map = PublicParams.create(activity)
                    // The stored username is encrypted, so it is decrypted for the request; a null
                    // result becomes an empty string.
                    map["accountNumber"] = AESUtils.decrypt(query.username) ?: ""
                    // The password is sent after `PasswordUtils.encrypt`, not in plain form, with
                    // an empty string if that returns null.
                    map["password"] = PasswordUtils.encrypt(newPassword) ?: ""
                    dismissProgressDialog()
                    loginVM.newLogin(map)
                }, 800L)
            }
        }
        // Every non-null error message goes under the new-password field, even if it concerns the
        // old password.
        viewModel.getErrorMessage().observe(this) {
            it?.let { errMsg ->
                context?.let {
                    (it as Activity).runOnUiThread {
                        getBaseBinding()?.passwordError?.text = errMsg
                        getBaseBinding()?.passwordError?.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Saves the login only when the info is non-null, has a non-empty token and the activity
        // still exists, but the activity is finished in every case.
        loginVM.bmNewUserInfoLD.observe(this) { bmUserInfo: BmUserInfo? ->
            if (bmUserInfo != null && !ObjectUtils.isEmpty(bmUserInfo.userToken) && !ActivityUtils.isDestroyed(
                            activity)) {
                SystemUserCache.setToken(bmUserInfo.userToken.token)
                AppConfig.pendingTitle = bmUserInfo.userToken.token
                // 记录本次登录账号信息
                val landingTime =
                        java.lang.Long.toString(System.currentTimeMillis() / 1000).toLong().toString()
                // Times are stored in whole seconds, so for example 12345678 ms becomes "12345".
                val expires: String = java.lang.String.valueOf(bmUserInfo.userToken.expiresIn)
                // Unlike the save after the update, which reuses the record's already-encrypted
                // username, token and times, every value here is encrypted freshly from the new
                // login.
                AccountUtils.saveAccount(
                        AESUtils.encrypt(SystemUserCache.getSystemUserCache()?.userName),
                        AESUtils.encrypt(newPassword),
                        AESUtils.encrypt(AppChannelUtils.getChannel(getActivity())),
                        AESUtils.encrypt(AppChannelUtils.getChannel(getActivity())),
                        AESUtils.encrypt(bmUserInfo.userToken.token),
                        AESUtils.encrypt(landingTime),
                        AESUtils.encrypt(expires))
            }
            getActivity()?.finish()
        }
    }
    
    /**
     * Does nothing when the host activity is not a `BmBaseActivity`; `dismissProgressDialog` below
     * works the same way.
     */
    private fun showProgressDialog(msg: String?) = (activity as? BmBaseActivity<*>)?.showProgressDialog(msg)

    private fun dismissProgressDialog() = (activity as? BmBaseActivity<*>)?.dismissProgressDialog()

    /**
     * A checked toggle shows its field as plain text and an unchecked one masks it; the state is
     * read from the binding rather than from `isChecked`.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView?.id == R.id.id_et_updatePassword_old_password_toggle) {
            (getBaseBinding() ?: return).apply {
                if (oldPasswordToggle.isChecked) {
                    oldPasswordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    oldPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
        } else if (buttonView?.id == R.id.id_et_updatePassword_password_toggle) {
            (getBaseBinding() ?: return).apply {
                if (passwordToggle.isChecked) {
                    passwordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
        }
    }
    
    /**
     * Nothing happens while the fragment is detached from an activity.
     */
    override fun onClick(v: View?) {
        val context = activity ?: return
        if (v?.id == R.id.tv_forget_password) {
            // 忘记密码
            forgotPassword()
        } else if (v?.id == R.id.id_btn_updatePassword_confirm) {
            TrackUtils.onEvent(context, "我的_设置", "修改密码_确定")
            // 修改密码
            getBaseBinding()?.apply {
                // Both errors are hidden first so messages from an earlier tap disappear. The old
                // password is checked first, so if both fields are empty only its error shows.
                oldPasswordError.visibility = View.GONE
                passwordError.visibility = View.GONE
                val oldPassword = oldPasswordInput.text.toString()
                if (TextUtils.isEmpty(oldPassword)) {
                    oldPasswordError.setText(R.string.empty_password)
                    oldPasswordError.visibility = View.VISIBLE
                    return
                }
                // Assigned before the empty check, so `newPassword` changes even when no request
                // is sent.
                newPassword = passwordInput.text.toString()
                if (TextUtils.isEmpty(newPassword)) {
                    passwordError.setText(R.string.empty_password)
                    passwordError.visibility = View.VISIBLE
                    return
                }
                // The progress dialog opened here is closed by the status observer.
                viewModel.updatePassword(oldPassword, newPassword)
                this@UpdatePasswordFragment.showProgressDialog(resources.getString(R.string.loading))
            }
        }
    }
    
    private fun forgotPassword() {
        //修改密码界面点击忘记密码：有手机号-有，去找回密码
        //没有-需要去绑定手机号，最好有一个弹窗提示，
        if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.tel)) {
            // Only runs when a phone number is cached; if `getNewUserInfo` returns null, the tap
            // does nothing.
            viewModel.getNewUserInfo()?.observe(this) { user ->
                TempUserStore.INSTANCE.setUsername(user.username)
                // The fetched username and id are kept in `TempUserStore` before the reset screen
                // opens.
                TempUserStore.INSTANCE.setId(user.id)
                val intent = Intent(activity, FindPasswordByTelActivity::class.java)
                val tel: String? = SystemUserCache.getSystemUserCache()?.tel
                intent.putExtra("key_tel", tel)
                // The phone number travels as `key_tel` alongside the `status` flag.
                intent.putExtra("status", "modify")
                //这是从修改密码界面跳转的找回密码界面，需要做区分，
                // 区分是进入修改密码，还是登录的找回密码
                startActivity(intent)
                // This screen closes once the reset screen is launched.
                activity?.finish()
            }
        } else {
            activity?.let {
                // The prompt offers the `next_times` and `bind` labels as its two choices.
                BmDialogs.showWarmPromptDialog(it,
                        getString(R.string.binding_prompt),
                        getString(R.string.next_times),
                        getString(R.string.bind),
                        object : BmCommonDialog.ViewClickListener {
                            override fun onViewClick(dialog: BmCommonDialog?, id: Int) {
                                // Only a click id of 3 opens `BindTelActivity`; any other id
                                // leaves this screen as it is.
                                if (id == 3) {
                                    val intent = Intent(activity, BindTelActivity::class.java)
                                    startActivity(intent)
                                }
                            }
                        }).show()
            }
        }
    }
}
