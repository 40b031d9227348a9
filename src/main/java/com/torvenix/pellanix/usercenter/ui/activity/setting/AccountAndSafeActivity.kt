package com.torvenix.pellanix.usercenter.ui.activity.setting

import android.content.Intent
import android.view.View
import com.pellanix.basecommonlib.download.StringUtils
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityAccountAndSafeBinding
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity

/**
 * Account and safety (route /userCenter/AccountAndSafeActivity, the settings' entry): the bound
 * phone, masked (a red point while none is bound), the password and the contact, each opening its
 * page of the profile editor; with no phone bound, the phone row opens the binding.
 */
class AccountAndSafeActivity : BmBaseActivity<ActivityAccountAndSafeBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_account_and_safe

    override fun getClassName(): String = getString(R.string.account_and_safe)

    override fun initView() {
        val b = binding ?: return
        b.actionBar.apply {
            setMiddleTitle(R.string.account_and_safe, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        (b.tvTel.parent as View).dispatchDebouncedClick {
            if (SystemUserCache.getSystemUserCache()?.tel.isNullOrEmpty()) {
                startActivity(Intent(this, BindTelActivity::class.java))
            } else {
                edit(UpdateUserInfoActivity.FragmentFlags.telFlag)
            }
        }
        b.tvUpdatePassword.dispatchDebouncedClick { edit(UpdateUserInfoActivity.FragmentFlags.passwordFlag) }
        b.tvContact.dispatchDebouncedClick { edit(UpdateUserInfoActivity.FragmentFlags.contactInfoFlag) }
    }

    override fun onResume() {
        super.onResume()
        // Shown on every resume, so a phone bound or changed on a started page shows on return.
        val tel = SystemUserCache.getSystemUserCache()?.tel
        binding?.accountSafePoint?.visibility = if (tel.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding?.tvTel?.text = if (tel.isNullOrEmpty()) getString(R.string.tel_unbound) else StringUtils.hideTel(tel)
    }

    private fun edit(flag: Int) {
        startActivity(Intent(this, UpdateUserInfoActivity::class.java)
            .putExtra(UpdateUserInfoActivity.FragmentFlags.fragmentFlagKey, flag))
    }
}
