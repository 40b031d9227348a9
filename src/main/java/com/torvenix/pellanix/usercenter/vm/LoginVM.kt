/*
 * Drives the login screen: it reads the account and password from the bound views, validates them,
 * and sends a login request through LoginRepo, with a security check that may put a slider
 * verification dialog before the actual login call. setActivity must run first, because every view
 * access goes through the stored binding and does nothing while that binding is null. Network
 * calls are launched in viewModelScope and their results are posted to LiveData. Login results and
 * a shared failure stream live in fields, while several request methods hand back a fresh LiveData
 * on each call. The account picker fills the input fields from a chosen saved user.
 */
package com.torvenix.pellanix.usercenter.vm

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.ActionGuard
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.PasswordUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.CacheUtils
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityLoginBinding
import com.torvenix.pellanix.usercenter.dialog.UserSelectPopup
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import com.torvenix.pellanix.usercenter.repo.getModuleUserAuthentication
import com.torvenix.pellanix.usercenter.ui.fragment.SliderVerifyDialogFragment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import permission.PermissionHelper

class LoginVM : BaseViewModel() {
    /**
     * The activity reference is kept so that dialogs, strings and the fragment manager can be
     * reached from here; only setActivity replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    private var baseActivity: BmBaseActivity<ActivityLoginBinding>? = null
    private var binding: ActivityLoginBinding? = null// 来自 DataBinding
    private val repo: LoginRepo by lazy { LoginRepo() }
    /**
     * username and password hold the trimmed input from the last doLogin call and are read back
     * when the request map is filled.
     */
    var username: String? = null
    var password: String? = null

    // ----------------- LiveData -----------------
    val userInfoLD = MutableLiveData<BmUserInfo?>()
    /**
     * Receives the user info emitted by newLogin, which ends both the direct login path and the
     * slider-verified login path.
     */
    val bmNewUserInfoLD = MutableLiveData<BmUserInfo?>()
    val isAuthenticationLD = MutableLiveData<Int?>()
    /**
     * Shared failure channel for most requests here; a throwable that is not an ApiException is
     * posted as null through the safe cast, so observers must accept null.
     */
    val requestFailLD = MutableLiveData<ApiException?>()

    /**
     * Both the activity and its binding come from this one call; passing null clears both.
     */
    fun setActivity(baseActivity: BmBaseActivity<ActivityLoginBinding>?) {
        this.baseActivity = baseActivity
        binding = baseActivity?.binding
    }

    // -------------------------------------------------- 点击/业务逻辑 --------------------------------------------------
    /** 账号密码登录 */
    fun doLogin(context: Context) {
        // The trim predicate drops every character at or below a space, so leading or trailing
        // control characters are removed as well as blanks.
        username = binding?.inputUsername?.text.toString().trim { it <= ' ' }
        password = binding?.inputPassword?.text.toString().trim { it <= ' ' }

        // 校验
        if (TextUtils.isEmpty(username)) {
            // Validation stops at the first empty field, so at most one of the two error views is
            // made visible per attempt.
            binding?.usernameError?.setText(
                baseActivity?.resources?.getString(R.string.empty_username_or_tel))
            binding?.usernameError?.setVisibility(View.VISIBLE)
            return
        }
        if (TextUtils.isEmpty(password)) {
            binding?.passwordError?.setVisibility(View.VISIBLE)
            binding?.passwordError?.text = baseActivity?.getString(R.string.empty_password)
            return
        }

        // 未勾选隐私，强引导
        if (binding?.agreementCheckBox?.isChecked == false) {
            // The guarded block ticks the agreement box itself and then builds the same request as
            // the normal path below; the return after it means that in this case the request is
            // started only from inside that block.
            ActionGuard.runGuarded(context) {
                binding?.agreementCheckBox?.isChecked = true
                baseActivity?.let { TrackUtils.onEvent(it, "登录页", "登录") }
                baseActivity?.showProgressDialog(baseActivity?.applicationContext?.getString(R.string.loging_ing))
                val params = PublicParams.create(baseActivity)
                params["accountNumber"] = username ?: ""
                // The password is encrypted before it enters the map; if encrypt returns null, an
                // empty string is sent in its place.
                params["password"] = PasswordUtils.encrypt(password) ?: ""
                checkSecurity(params)
            }
            return
        }

        baseActivity?.let { TrackUtils.onEvent(it, "登录页", "登录") }
        baseActivity?.showProgressDialog(baseActivity?.applicationContext?.getString(R.string.loging_ing))
        val params = PublicParams.create(baseActivity)
        params["accountNumber"] = username ?: ""
        params["password"] = PasswordUtils.encrypt(password) ?: ""
        // checkSecurity decides whether the slider dialog comes first; either way this same params
        // map is what reaches newLogin.
        checkSecurity(params)
    }

    /** 账号登录 */
    fun newLogin(params: MutableMap<String, String>) {
        // Each emitted user goes to bmNewUserInfoLD and any failure goes to requestFailLD.
        viewModelScope.launch {
            repo.newLogin(params)
                .catch { requestFailLD.postValue(it as? ApiException) }
                .collect { bmNewUserInfoLD.postValue(it) }
        }
    }

    /** 点击账号选择 */
    fun clickChooseUser(view: View) {
        // 已勾选不再提醒，直接弹出账号选择
        if (ConfigManager.getBoolean(AppConfig.AUTO_SYNC_NOT_TIP_KEY)) {
            // Once the flag has been stored, clicks skip the file-access prompt and open the
            // picker directly.
            showAccountPicker(view)
        } else {
            // Without an activity there is nothing to show a permission prompt on, so the picker
            // opens at once.
            baseActivity ?: run { showAccountPicker(view);  return }
            baseActivity?.let {
                // The first callback stores the flag so later clicks skip this prompt, then opens
                // the picker; the second callback opens the picker without storing anything, so
                // the prompt comes back on the next click.
                PermissionHelper.requestAllFilesAccessWithPrompt(it,
                    {
                        ConfigManager.put(AppConfig.AUTO_SYNC_NOT_TIP_KEY, true)
                        viewModelScope.launch {
                            showAccountPicker(view)
                        }
                    },
                {
                    showAccountPicker(view)
                })

            }
        }
    }

    /** 弹出账号选择器 */
    private fun showAccountPicker(view: View) {
        // The popup is anchored to the username input of the current activity's binding.
        val popup = UserSelectPopup(view.context)
        popup.show(baseActivity?.binding?.inputUsername)
        popup.setListener(object : UserSelectPopup.OnUserSelectListener {
            override fun onUserSelected(user: SimpleUser?) {
                binding?.inputUsername?.setText(user?.username)
                binding?.inputPassword?.setText(user?.password)
                // Filling both fields and then selecting at their length puts the caret after the
                // last character of each.
                binding?.inputUsername?.text?.length?.let { len ->
                    binding?.inputUsername?.setSelection(len)
                }
                binding?.inputPassword?.text?.length?.let { len ->
                    binding?.inputPassword?.setSelection(len)
                }
                // A marker value is written to the cache each time a saved user is picked.
                CacheUtils.getInstance(view.context)
                    .putString("register_user", "register")
            }
        })
    }

    /** 点击登录 */
    fun clickLogin(view: View) {
        // With no network connection, a toast is shown and doLogin is never reached.
        if (!BmNetWorkUtils.isNetworkConnected()) {
            ToastUtils.showToast(view.context,
                view.context?.resources?.getString(R.string.network_err))
            return
        }
        doLogin(view.context)
    }

    /** 切换密码显示/隐藏 */
    fun togglePasswordVisibility(view: View) {
        // When the toggle is checked the password is shown as plain text; otherwise it is masked.
        if (binding?.passwordToggle?.isChecked == true) {
            binding?.inputPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            binding?.inputPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Swapping the transformation method can move the caret, so it is placed back after the
        // last character.
        binding?.inputPassword?.text?.length?.let { len ->
            binding?.inputPassword?.setSelection(len)
        }
    }

    /** 用户协议 */
    fun userAgreement(view: View) {
        binding?.userAgreement?.setDebouncedClickListener { }
    }

    /** 隐私协议 */
    fun privacyAgreement(view: View) {
        binding?.privacyAgreement?.setDebouncedClickListener { }
    }

    /**
     * 查询用户配置信息
     */
    fun configuration(identityType: String, params: Map<String, String>): MutableLiveData<ConfigurationInformationInfo?> {
        // Each call makes a new LiveData, so the caller must observe the returned instance; on
        // failure it receives null while requestFailLD receives the error.
        val liveData=MutableLiveData<ConfigurationInformationInfo?>()
        viewModelScope.launch {
            repo.configuration(identityType,params)
                .catch {
                    liveData.postValue(null)
                    requestFailLD.postValue(it as? ApiException)
                }
                .collect { liveData.postValue(it) }
        }
        return liveData
    }

    fun setPassword(params: Map<String, Any>): MutableLiveData<String?> {
        // Same pattern as configuration: a fresh LiveData per call, null on failure, and the error
        // also posted to requestFailLD.
        val liveData = MutableLiveData<String?>()
        viewModelScope.launch {
            repo.setPassword(params)
                .catch {
                    liveData.postValue(null)
                    requestFailLD.postValue(it as? ApiException)
                }
                .collect { liveData.postValue(it) }
        }
        return liveData
    }

    fun phoneFlash(params: Map<String, Any>): MutableLiveData<BmUserInfo?> {
        // Same pattern again: the returned LiveData gets null on failure, alongside the error on
        // requestFailLD.
        val liveData = MutableLiveData<BmUserInfo?>()
        viewModelScope.launch {
            repo.phoneFlash(params)
                .catch {
                    liveData.postValue(null)
                    requestFailLD.postValue(it as? ApiException)
                }
                .collect { liveData.postValue(it) }
        }
        return  liveData
    }

    /**
     * 开启安全验证
     */
    private fun showSecurityVerify(params: MutableMap<String, String>) {
        baseActivity?.let {
            val dialog = SliderVerifyDialogFragment()
            // 实现回调接口
            dialog.setOnVerifyCallback { newLogin(params) }
            dialog.showDialog(it.supportFragmentManager, "sliderVerify")
        }
    }

    fun thirdPartyLogin(path: String, params: Map<String, String>): MutableLiveData<BmUserInfo?>{
        val liveData=MutableLiveData<BmUserInfo?>()
        viewModelScope.launch {
            // Unlike configuration, a failure posts nothing to the returned LiveData, so its
            // observer only hears about success; errors appear on requestFailLD.
            repo.bindGoogle(path, params)
                .catch { requestFailLD.postValue(it as? ApiException) }
                .collect { liveData.postValue(it) }
        }
        return liveData
    }

    private fun checkSecurity(params: MutableMap<String, String>) {
        viewModelScope.launch {
            // A non-null value from the security check means verification is needed and the slider
            // dialog is shown first; a null value goes straight to newLogin.
            repo.checkSecurity(params)
                .catch { requestFailLD.postValue(it as? ApiException) }
                .collect {
                    // 需要验证时先弹出滑块验证，否则直接登录
                    if (it != null) showSecurityVerify(params) else newLogin(params)
                }
        }
    }

    fun checkUser(params: Map<String, String>) {
        viewModelScope.launch {
            // The result is posted to the shared isAuthenticationLD rather than to a per-call
            // LiveData.
            repo.checkUser(params)
                .catch { requestFailLD.postValue(it as? ApiException) }
                .collect { isAuthenticationLD.postValue(it) }
        }
    }

    fun countryIdentity(params: Map<String, String>): MutableLiveData<BmUserInfo?> {
        val liveData=MutableLiveData<BmUserInfo?>()
        viewModelScope.launch {
            // As with thirdPartyLogin, the returned LiveData is only written on success; failures
            // reach requestFailLD alone.
            repo.countryIdentity(params)
                .catch { requestFailLD.postValue(it as? ApiException) }
                .collect { liveData.postValue(it) }
        }
        return liveData
    }

    fun sendPushClientId(params: Map<String, String>){
        viewModelScope.launch {
            // Emitted values are discarded, so only a failure has an effect here, through
            // requestFailLD.
            repo.sendPushClientId(params)
                .catch { requestFailLD.postValue(it as? ApiException) }
                .collect { }
        }
    }

    fun getModuleUserAuthentication(params: Map<String, String>) {
        viewModelScope.launch {
            // Both values and errors are dropped, so this call has no result visible from this
            // class.
            repo.getModuleUserAuthentication(params)
                .catch { }
                .collect { }
        }
    }
}
