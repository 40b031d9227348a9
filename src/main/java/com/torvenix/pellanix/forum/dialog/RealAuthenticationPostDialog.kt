/*
 * Activity used as a dialog that decides whether the user may post in the community. It asks the
 * view model for the authentication state of a module code and either closes at once with
 * RESULT_OK or shows a prompt. The prompt asks for real-name verification when the module switch
 * is "on", and for phone binding otherwise. The switch flag set by the observer decides where the
 * confirm button leads. initView must run before loadData because it fills the lateinit module
 * code.
 */
package com.torvenix.pellanix.forum.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.databinding.DialogRealAuthenticationPostBinding
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.viewmodel.ModuleRealNameViewModel
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean

class RealAuthenticationPostDialog: BmBaseActivity<DialogRealAuthenticationPostBinding>(), View.OnClickListener {

    private var viewModel: ModuleRealNameViewModel? = null
    /**
     * Set only in initView, falling back to "community_real_name_type" when the extra is absent;
     * reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mModuleCode: String
    /**
     * Stays 0 unless the prompt is shown for type 1 or 2, and is forwarded unchanged as
     * "authentication_type".
     */
    private var mAuthenticationType = 0
    /**
     * Defaults to false, so confirm opens phone binding until the observer sets it to true.
     */
    private var mAuthenSwitch: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.dialog_real_authentication_post
    }

    override fun getClassName(): String {
        return ""
    }

    override fun initView() {
        val getModuleCode = intent.getStringExtra("moduleCode")
        mModuleCode = getModuleCode ?: "community_real_name_type"
        binding?.tvCheckUserConfirm?.setOnClickListener(this)
        binding?.tvCheckUserCancel?.setOnClickListener(this)
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(ModuleRealNameViewModel::class.java)
    }

    override fun loadData() {
        viewModel?.loadModuleUserAuthen(mModuleCode)
    }

    override fun observe() {
        viewModel?.moduleUserAuthenLiveData?.observe(this) { audit: ModuleUserAuthenBean? ->
            if (audit == null) {
                ToastUtils.show(this@RealAuthenticationPostDialog, "系统繁忙，请稍后重试")
                finish()
            } else {
                if ("on" == audit.realNameSwitch) {
                    mAuthenSwitch = true
                    // Only status 0 shows the prompt; for example, switch "on" with status 1 goes
                    // straight to finishWithSuccess.
                    if (audit.status == 0) {
                        // Only type 1 also reveals the tips view. Any type other than 1 or 2 still
                        // shows the prompt with the layout's default text, and mAuthenticationType
                        // stays 0.
                        if (audit.type == 1) {
                            binding?.tvCheckUserContent?.text = "应政策要求，社区发帖/回帖/回复需要进行身份证+手机号码的实名认证！是否前往认证？"
                            binding?.tvCheckUserTips?.visibility = View.VISIBLE
                            mAuthenticationType = audit.type
                        } else if (audit.type == 2) {
                            binding?.tvCheckUserContent?.text = "应政策要求，社区发帖/回帖/回复需要进行实名认证！是否前往认证？"
                            mAuthenticationType = audit.type
                        }
                        binding?.tvCheckUserConfirm?.text = "确定"
                        binding?.tvCheckUserCancel?.text = "取消"
                        binding?.loadingView?.visibility = View.GONE
                        binding?.rlCheckUserContent?.visibility = View.VISIBLE
                    } else {
                        finishWithSuccess()
                    }
                } else {
                    mAuthenSwitch = false
                    // Any switch value other than exactly "on", including null, falls back to the
                    // phone check. A null cached user counts as having no phone.
                    val userInfo = SystemUserCache.getSystemUserCache()
                    // Without a bound phone number the user is asked to bind one first
                    if (TextUtils.isEmpty(userInfo?.tel)) {
                        binding?.tvCheckUserContent?.text = "根据《互联网跟帖评论服务管理规定》，社区发帖/回帖/回复需绑定手机号码！是否前往绑定？"
                        binding?.tvCheckUserConfirm?.text = "立即绑定"
                        binding?.tvCheckUserCancel?.text = "稍后绑定"
                        binding?.loadingView?.visibility = View.GONE
                        binding?.rlCheckUserContent?.visibility = View.VISIBLE
                    } else {
                        finishWithSuccess()
                    }
                }
            }
        }
        // Load failures reuse the busy message and close without a result.
        viewModel?.errorLiveData?.observe(this) {
            ToastUtils.show(this@RealAuthenticationPostDialog, "系统繁忙，请稍后重试")
            finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_check_user_confirm -> {
                if (mAuthenSwitch) {
                    openRealName()
                } else {
                    openBindTel()
                }
            }

            R.id.tv_check_user_cancel -> {
                cancel()
            }
        }
    }

    private fun openBindTel() {
        // Closes without setResult, so the caller sees RESULT_CANCELED even though the user chose
        // to proceed.
        ARouterUtils.navigate("com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity",this)
        finish()
    }

    private fun openRealName() {
        val bundle =  Bundle()
        // Carries the module code and type on to the verification screen.
        bundle.putString("moduleCode", mModuleCode)
        bundle.putInt("authentication_type",mAuthenticationType)
        ARouterUtils.navigate(bundle,"com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity",this)
        finish()
    }

    private fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    // No further verification needed: report success to the caller and close
    private fun finishWithSuccess() {
        // Returns the launching intent as result data, so the caller gets its own extras back.
        if (intent != null) setResult(Activity.RESULT_OK, intent)
        else setResult(Activity.RESULT_OK)
        finish()
    }
}
