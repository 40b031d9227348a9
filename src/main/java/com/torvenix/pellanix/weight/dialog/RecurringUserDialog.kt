/*
 * Shows a full-screen dialog that lists a recurring user's rewards in a three-column grid. It has
 * a button that closes the dialog and opens the coupon package screen, and a close icon. onCreate
 * sets the bound root as content and then builds the list. Every binding access is null-safe, so a
 * missing binding leaves the dialog empty without an error.
 */
package com.torvenix.pellanix.weight.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.weight.SyvimexAbsKtDialog
import com.torvenix.pellanix.databinding.DialogRecurringUserBinding
import com.torvenix.pellanix.ui.adapter.RecurringUserAdapter
import com.mgc.leto.game.base.view.recycleview.GridSpacingItemDecoration
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 *  回流用户专享弹窗
 */
class RecurringUserDialog(private val mContext: Context, private val recurringUser: BmRecurringUserEntity) :SyvimexAbsKtDialog<DialogRecurringUserBinding>(mContext) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBinding()?.root?.let { setContentView(it) }
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setCanceledOnTouchOutside(true)
        initRecyclerView()
    }

    private var adapter :  RecurringUserAdapter? = null

    @SuppressLint("CheckResult")
    private fun initRecyclerView() {
        adapter = RecurringUserAdapter(recurringUser.reward)
        val layoutManager = GridLayoutManager(mContext, 3)
        getBinding()?.rvRewards?.layoutManager = layoutManager
        // The first argument of the spacing decoration, 3, matches the span count of the grid
        // manager.
        getBinding()?.rvRewards?.addItemDecoration(GridSpacingItemDecoration(3, 5, true))
        getBinding()?.rvRewards?.setHasFixedSize(false)
        getBinding()?.rvRewards?.isNestedScrollingEnabled = false
        getBinding()?.rvRewards?.adapter = adapter
        // The adapter already got the reward list in its constructor. setNewInstance is called
        // again only for a non-empty list, so null or empty rewards skip this call.
        recurringUser.reward?.takeIf { it.isNotEmpty() }?.let {
            adapter?.setNewInstance(recurringUser.reward)
        }
        getBinding()?.btnViewCoupons?.let {
            // throttleFirst passes only the first click in each 2-second window, so repeated taps
            // dismiss the dialog and navigate only once.
            RxView.e(it).throttleFirst(2, TimeUnit.SECONDS).subscribe(Consumer<Any> {
                dismiss()
                ARouterUtils.navigate("/userCenter/CouponPackageActivity")
            })
        }
        getBinding()?.ivClose?.setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_recurring_user
    }

}
