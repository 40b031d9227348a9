package com.torvenix.pellanix.usercenter.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.widget.RadioButton
import androidx.lifecycle.lifecycleScope
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.Md5Utils
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityRechargeBinding
import com.torvenix.pellanix.usercenter.repo.MineRepo
import com.torvenix.pellanix.usercenter.repo.getPayChannelSwitch
import com.torvenix.resource.Provider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 充值八门币（route /userCenter/BmRechargeActivity: the "page.recharge" jump, the H5 bridge's
 * goToBmRechargeActivity and its growth dialog, the bind-phone tips dialog）：选择或输入金额，
 * 充值开关（bmb_recharge）打开时交给支付页 ThirdPartyPaymentActivity 下单支付。
 * growthValue (the H5 growth dialog) is the amount still needed; it becomes the preset amount.
 */
class BmRechargeActivity : BmBaseActivity<ActivityRechargeBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_recharge

    override fun getClassName(): String = getString(R.string.recharge_title)

    override fun initView() {
        val b = binding ?: return
        b.actionBar.apply {
            setMiddleTitle(R.string.recharge_title, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        b.rgRechargeAmount.setOnCheckedChangeListener { group, checkedId ->
            group.findViewById<RadioButton>(checkedId)?.let {
                b.etRechargeAmount.setText(it.text)
                b.etRechargeAmount.setSelection(b.etRechargeAmount.length())
            }
        }
        val growthValue = intent.getStringExtra("growthValue")
        if (growthValue?.toBigDecimalOrNull() != null) {
            b.etRechargeAmount.setText(growthValue)
        } else {
            b.rgRechargeAmount.check(R.id.rb_recharge_50)
        }
        // 防止重复点击发送充值请求
        b.btnRechargePay.dispatchDebouncedClick(2000) { onPayClick() }
    }

    private fun onPayClick() {
        val amount = binding?.etRechargeAmount?.text?.toString()?.trim() ?: return
        if (!isValidAmount(amount)) return
        binding?.btnRechargePay?.isClickable = false
        val params = HashMap<String, String>()
        // Time is in seconds; the sign is added last so that it covers time and id.
        params["time"] = (System.currentTimeMillis() / 1000).toString()
        params["id"] = Provider.getValue("TAURUS_APP_ID") ?: ""
        params["sign"] = Md5Utils.getSign(params)
        lifecycleScope.launch {
            MineRepo().getPayChannelSwitch(params)
                .catch {
                    binding?.btnRechargePay?.isClickable = true
                    ToastUtils.show(this@BmRechargeActivity, it.message)
                }
                .collect { aisle ->
                    binding?.btnRechargePay?.isClickable = true
                    // 充值八门币的开关：打开时进入支付页，关闭时提示
                    aisle.content?.channelSwitches?.firstOrNull { it.code == "bmb_recharge" }?.let {
                        if (it.switchFlag == 1) {
                            startActivity(Intent(this@BmRechargeActivity, ThirdPartyPaymentActivity::class.java)
                                .putExtra(ThirdPartyPaymentActivity.EXTRA_MONEY, amount))
                        } else {
                            ToastUtils.show(this@BmRechargeActivity, getString(R.string.recharge_closed))
                        }
                    }
                }
        }
    }

    /** 充值金额的验证：10 到 10000 元（含）。 */
    private fun isValidAmount(amount: String): Boolean {
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show(this, getString(R.string.recharge_amount_empty))
            return false
        }
        val value = amount.toBigDecimalOrNull()
        if (value == null || value.signum() == 0) {
            ToastUtils.show(this, getString(R.string.recharge_amount_wrong))
            return false
        }
        if (value > 10000.toBigDecimal() || value < 10.toBigDecimal()) {
            ToastUtils.show(this, getString(R.string.recharge_amount_range))
            return false
        }
        return true
    }
}
