/*
 * Shows one bill's details from string extras in the launching Intent, read in loadData after
 * initView has set up the action bar. The name, creation time, order number and amount go straight
 * into text views, and each is left blank when its extra is empty. The payment rows then depend on
 * "payprocess" and "combination". Process "3" shows a single RMB row. Otherwise the
 * comma-separated combination codes are split into the combinations field, and the two bind
 * methods map codes "1", "2" and "3" to labelled amounts shown with a leading minus.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityBilldetailsBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity

@Route(path = "/appCenter/BillDetailsActivity")
class BillDetailsActivity : BmBaseActivity<ActivityBilldetailsBinding>() {

    /**
     * Set only in loadData from the "combination" extra. Both bind methods read indexes 0 and 1
     * from it, so it must be filled before they run.
     */
    private var combinations: Array<String>? = null
    override fun getClassName(): String {
        return getString(R.string.bill_details)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_billdetails
    }

    override fun initView() {
        initActionBar()
    }

    override fun loadData() {
        // A missing extra shows "" rather than a bare label. The three fields below add their
        // string resource label only when the value is present.
        binding?.tvBillstime?.text =
            if (TextUtils.isEmpty(intent.getStringExtra("transname"))) "" else intent.getStringExtra("transname")
        binding?.tvCreatetime?.text =
            if (TextUtils.isEmpty(intent.getStringExtra("createtime"))) "" else getString(R.string.creat_time) + intent.getStringExtra(
                "createtime"
            )
        binding?.tvOrdernumber?.text =
            if (TextUtils.isEmpty(intent.getStringExtra("orderno"))) "" else getString(R.string.order_number) + intent.getStringExtra(
                "orderno"
            )
        binding?.tvAmount?.text =
            if (TextUtils.isEmpty(intent.getStringExtra("transamountstr"))) "" else getString(R.string.order_money) + intent.getStringExtra(
                "transamountstr"
            )

        /*payprocess=3 时直接设置Amount
        否则 判断是否有combination 如果combination只有一种支付方式那么设置其amount 否则有两种支付方式 分别设置其amount
         */
        val combination = intent.getStringExtra("combination")
        // Payprocess "3" takes precedence over any combination extra: the first row shows the full
        // transamountstr as RMB, and the second row and its divider are hidden.
        if (TextUtils.equals("3", intent.getStringExtra("payprocess"))) {
            binding?.tvCombination?.text = getString(R.string.string_rmb)
            binding?.tvRmbnumber?.text = if (TextUtils.isEmpty(intent.getStringExtra("transamountstr"))) ""
            else
                "-" + intent.getStringExtra("transamountstr")
            binding?.vDivider?.visibility = View.GONE
            binding?.llCombination2?.visibility = View.GONE
        } else {
            // With an empty or missing combination outside process 3, neither row is bound, and
            // both payment rows keep their layout defaults, including the second row's visibility.
            if (!TextUtils.isEmpty(combination)) {
                // Example: "1,3" gives ["1","3"], so the first row shows bmbamountstr and the
                // second shows voucheramountstr. A trailing comma, as in "2,", splits to ["2",""]
                // with size 2, so the second row is shown but left unlabelled, because "" matches
                // no code.
                combinations = combination?.split(",".toRegex())?.toTypedArray()
                if (combinations?.size == 1) {
                    bindFirstCombination()
                    binding?.vDivider?.visibility = View.GONE
                    binding?.llCombination2?.visibility = View.GONE
                } else {
                    // Any size other than one reaches this branch, including three or more codes,
                    // of which only the first two are displayed.
                    bindFirstCombination()
                    bindSecondCombination()
                    binding?.vDivider?.visibility = View.VISIBLE
                    binding?.llCombination2?.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * 绑定首个支付方式
     */
    private fun bindFirstCombination() {
        // Each code picks a label and its own amount extra, and a code other than "1", "2" or "3"
        // leaves the first row untouched. Amounts are shown as negative by putting "-" in front of
        // the string, and stay blank when the extra is empty.
        if (combinations?.get(0) == "1") {
            binding?.tvCombination?.text = getString(R.string.string_bmb)
            binding?.tvRmbnumber?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbamountstr"))) ""
            else
                "-" + intent.getStringExtra("bmbamountstr")
        } else if (combinations?.get(0) == "2") {
            binding?.tvCombination?.text = getString(R.string.bmb_card)
            binding?.tvRmbnumber?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbcardamountstr"))) ""
            else
                "-" + intent.getStringExtra("bmbcardamountstr")
        } else if (combinations?.get(0) == "3") {
            binding?.tvCombination?.text = getString(R.string.cash_coupon)
            binding?.tvRmbnumber?.text = if (TextUtils.isEmpty(intent.getStringExtra("voucheramountstr"))) ""
            else
                "-" + intent.getStringExtra("voucheramountstr")
        }
    }

    /*绑定第二个支付方式*/
    fun bindSecondCombination() {
        // Mirrors bindFirstCombination on the second row's views using index 1. It is called only
        // when the split produced at least two codes.
        if (combinations?.get(1) == "1") {
            binding?.tvCombinationtwo?.text = getString(R.string.string_bmb)
            binding?.tvSecondAmount?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbamountstr"))) ""
            else
                "-" + intent.getStringExtra("bmbamountstr")
        } else if (combinations?.get(1) == "2") {
            binding?.tvCombinationtwo?.text = getString(R.string.bmb_card)
            binding?.tvSecondAmount?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbcardamountstr"))) ""
            else
                "-" + intent.getStringExtra("bmbcardamountstr")
        } else if (combinations?.get(1) == "3") {
            binding?.tvCombinationtwo?.text = getString(R.string.cash_coupon)
            binding?.tvSecondAmount?.text = if (TextUtils.isEmpty(intent.getStringExtra("voucheramountstr"))) ""
            else
                "-" + intent.getStringExtra("voucheramountstr")
        }
    }

    private fun initActionBar() {
        // Sets a black title on a white bar with a black back icon. The back button just finishes
        // the activity.
        binding?.actionBar?.setMiddleTitle(R.string.bill_details, "#000000")
        binding?.actionBar?.actionBarBackgroundColor = "#ffffff"
        binding?.actionBar?.backBtnResource = R.drawable.back_black
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

}
