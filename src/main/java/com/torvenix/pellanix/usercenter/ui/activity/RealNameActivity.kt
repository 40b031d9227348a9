package com.torvenix.pellanix.usercenter.ui.activity

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityRealNameBinding
import com.torvenix.pellanix.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 实名认证 (route /userCenter/RealNameActivity, opened by class name from the download guard, the
 * welfare and sandbox screens, the forum, the H5 bridge and PageJumpUtil's page.user.realName):
 * the user's name and ID card number go to user-authentication/real-name with the caller's
 * "moduleCode" and "authentication_type"; on success the user counts as verified and the caller
 * gets RESULT_OK.
 */
class RealNameActivity : BmBaseActivity<ActivityRealNameBinding>() {

    private val repo = LoginRepo()

    override fun getLayoutId(): Int = R.layout.activity_real_name

    override fun getClassName(): String = getString(R.string.real_name_title)

    override fun initView() {
        val b = binding ?: return
        b.actionBar.apply {
            setMiddleTitle(R.string.real_name_title, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        b.btnSubmit.dispatchDebouncedClick { submit() }
    }

    private fun submit() {
        val b = binding ?: return
        val name = b.etRealName.text.toString().trim()
        val idCard = b.etIdCard.text.toString().trim()
        if (name.isEmpty() || idCard.isEmpty()) {
            ToastUtils.show(this, getString(R.string.real_name_input_empty))
            return
        }
        val params = PublicParams.getPublicParams(this)
        params["name"] = name
        params["idCard"] = idCard
        intent.getStringExtra("moduleCode")?.let { params["moduleCode"] = it }
        if (intent.hasExtra("authentication_type")) params["type"] = intent.getIntExtra("authentication_type", 0)
        showProgressDialog(null)
        lifecycleScope.launch {
            repo.realName(params)
                .catch {
                    dismissProgressDialog()
                    ToastUtils.show(this@RealNameActivity, it.message)
                }
                .collect {
                    dismissProgressDialog()
                    SystemUserCache.setRealNameAuthentication(1)
                    SystemUserCache.getSystemUserCache()?.realNameAuthentication = 1
                    ToastUtils.show(this@RealNameActivity, getString(R.string.real_name_success))
                    setResult(Activity.RESULT_OK)
                    finish()
                }
        }
    }
}
