/*
 * Shows a full-screen dialog for a returning user, with a title, an HTML-formatted message built
 * from the user's day count, and a horizontal list of rewards. All setup runs from onCreate once
 * the content view is set, so the views are filled when the dialog is first created rather than at
 * construction. Tapping the claim button opens the coupon package screen by route string and
 * closes the dialog, and the close view only dismisses it. Every exit path, outside touches
 * included, ends in the dismiss listener, which calls onDismiss.
 */
package com.torvenix.pellanix.weight.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.weight.BindingDialog
import com.torvenix.pellanix.databinding.DialogNewRecurringUserBinding
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.ui.adapter.RecurringUserAdapter
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding2.view.RxView

class NewRecurringUserDialog(
    private val mContext: Context,
    private val recurringUser: BmRecurringUserEntity,
    private val onDismiss : () -> Unit
) : BindingDialog<DialogNewRecurringUserBinding>(mContext) {

    /**
     * Built in setupViews, so it stays null until onCreate has run.
     */
    private var adapter : RecurringUserAdapter? = null

    override fun getLayoutId(): Int = R.layout.dialog_new_recurring_user

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.let {
            setContentView(it.root)
        }
        // Stretches the window over the whole screen instead of wrapping the layout.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(true)
        setupViews()
    }

    /**
     * CheckResult is suppressed because the subscription returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private fun setupViews() {
        // The rewards go to the adapter here, and again through setNewInstance below only when the
        // list has at least one item, so a null or empty list leaves the constructor's value in
        // place.
        adapter = RecurringUserAdapter(recurringUser.reward)
        binding?.tvTitle?.text = recurringUser.title
        // The day count is put into the formatted string resource first, and then the whole text
        // is converted from HTML, so markup in the resource shows as styled text.
        binding?.tvContent?.text = CommonUtils.htmlToSpanned(context.getString(R.string.recurring_content, recurringUser.days.toString()) )
        val manager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding?.rvReward?.layoutManager = manager
        binding?.rvReward?.adapter = adapter
        if (recurringUser.reward != null) {
            if ((recurringUser.reward?.size ?: 0) > 0) {
                adapter?.setNewInstance(recurringUser.reward)
            }
        }
        binding?.btnReceive?.let {
            // With throttleFirst the first tap passes and later taps within two seconds are
            // dropped, so a quick double tap navigates once.
            RxView.clicks(it)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    ARouterUtils.navigate("com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity", mContext)
                    dismiss()
                }
        }
        binding?.viewClose?.setOnClickListener {
            dismiss()
        }
        // Fires for the claim button, the close view and outside touches alike.
        setOnDismissListener {
            onDismiss.invoke()
        }
    }
}
