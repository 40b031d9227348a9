package com.torvenix.pellanix.mvp.ui.activity.user

import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.library.baseAdapters.BR
import com.torvenix.pellanix.basecommons.base.DataBindingConfig
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.utils.EventBusHelper
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityLoginBinding
import com.torvenix.pellanix.usercenter.event.RegisterEvent
import com.torvenix.pellanix.usercenter.utils.saveLoginResult
import com.torvenix.pellanix.usercenter.vm.LoginVM
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The login screen: account and password through the app's login API (LoginVM; the page's clicks
 * reach it through the binding), and sign-in with WeChat, QQ or Weibo, whose answer the server
 * turns into a user. A logged-in user is saved in SystemUserCache and announced with
 * LoginStateEvent; the screen then closes.
 */
class LoginActivity : BmBaseActivity<ActivityLoginBinding>() {

    private val loginVM: LoginVM by viewModels()

    /** Where the login was asked for (an extra of the caller), passed on to the platform login. */
    var loginSource: String? = null

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_login, loginVM).addBindingParam(BR.loginVM, loginVM)

    override fun initView() {
        instance = this
        loginSource = intent.getStringExtra(EXTRA_LOGIN_SOURCE)
        loginVM.setActivity(this)
        binding?.actionBar?.run {
            setMiddleTitle(getString(R.string.login_title), "#000000")
            backBtn?.setOnClickListener { finish() }
            setRightTitle(getString(R.string.register), "#000000")
            rightTitle?.setDebouncedClickListener {
                ARouterUtils.navigate(null, CommonConstants.ARouterPaths.registerByUserNamePath, this@LoginActivity)
            }
        }
        EventBus.getDefault().register(this)
        // The last remembered account fills the form.
        EventBusHelper.getSelectedUsers()?.firstOrNull()?.let { user ->
            binding?.inputUsername?.setText(user.username)
        }
        binding?.tvCodeLogin?.setDebouncedClickListener {
            ARouterUtils.navigate(null, CommonConstants.ARouterPaths.verificationCodeLoginPath, this)
        }
        binding?.ivWechatLogin?.setDebouncedClickListener { WechatLoginAction(this).invoke() }
        binding?.ivQqLogin?.setDebouncedClickListener { QqLoginAction(this).invoke() }
        binding?.ivWeiboLogin?.setDebouncedClickListener { WeiboLoginAction(this).invoke() }
    }

    override fun observe() {
        loginVM.bmNewUserInfoLD.observe(this) { handleUserInfo(this, it) }
        loginVM.requestFailLD.observe(this) { showLoginFailure(this, it?.errorMsg ?: "") }
    }

    /** A new account taken back from the register screen fills the form. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRegistered(event: RegisterEvent) {
        binding?.inputUsername?.setText(event.accountNumber)
        binding?.inputPassword?.setText(event.password)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        loginVM.setActivity(null)
        if (instance === this) instance = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_LOGIN_SOURCE = "loginSource"

        /** The open login screen (the register screen closes it after registering). */
        @JvmField
        var instance: LoginActivity? = null

        /** The signed-in user's roles in the open topic's forum (moderator, special, may delete, admin); the forum's TopicActivity sets them. */
        @JvmField
        var forumAdmin = false
        @JvmField
        var specialRole = false
        @JvmField
        var deletedRole = false
        @JvmField
        var adminRole = false

        fun getLoginVM(activity: LoginActivity): LoginVM? = activity.loginVM

        /** The server's user: the token and the detail are saved, the account remembered. */
        fun handleUserInfo(activity: LoginActivity, user: BmUserInfo?) {
            activity.dismissProgressDialog()
            if (user == null) {
                showLoginFailure(activity, "")
                return
            }
            saveLoginResult(user, activity.loginVM.username, activity.loginVM.password)
            Toast.makeText(activity, R.string.login_success, Toast.LENGTH_SHORT).show()
            // A reply with a password is an account the server generated: the dialog shows it and closes the screen.
            val account = user.userDetail?.username ?: user.username
            if (!user.password.isNullOrEmpty() && account != null) {
                BMDialogUtils.createUserPwDialog(activity, account, user.password, PasswordDialogClickListener(account, activity)).show()
                return
            }
            activity.finish()
        }

        fun showLoginFailure(activity: LoginActivity, message: String) {
            activity.dismissProgressDialog()
            Toast.makeText(activity, message.ifEmpty { activity.getString(R.string.login_failed) }, Toast.LENGTH_SHORT).show()
        }

        fun showPasswordLogin(activity: LoginActivity) {
            activity.binding?.inputUsername?.requestFocus()
        }

        /** The platform's sign-in configuration is there: sign in with WeChat. */
        fun applyConfigInfo(activity: LoginActivity, info: ConfigurationInformationInfo) {
            activity.showProgressDialog(activity.getString(R.string.please_wait), true)
            loginWithPlatform(activity, SHARE_MEDIA.WEIXIN, activity.loginSource)
        }

        /**
         * Signs in with [platform]; its answer (the platform's uid and token) is sent to the login
         * API under the platform's name, which answers with the user.
         */
        fun loginWithPlatform(activity: LoginActivity, platform: SHARE_MEDIA, source: String?) {
            UMShareAPI.get(activity).getPlatformInfo(activity, platform, object : UMAuthListener {
                override fun onStart(platform: SHARE_MEDIA) {}

                override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
                    val params = PublicParams.create(activity)
                    params.putAll(data)
                    source?.let { params["loginSource"] = it }
                    activity.loginVM.thirdPartyLogin(platform.name.lowercase(), params)
                        .observe(activity, FunctionObserver(UmAuthUserInfoCallback(activity)))
                }

                override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
                    showLoginFailure(activity, t.message ?: "")
                }

                override fun onCancel(platform: SHARE_MEDIA, action: Int) {
                    activity.dismissProgressDialog()
                    Toast.makeText(activity, R.string.login_cancelled, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}
