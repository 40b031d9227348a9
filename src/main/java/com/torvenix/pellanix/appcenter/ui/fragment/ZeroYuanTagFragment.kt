/*
 * Shows the voucher-collecting list of free apps as a paged list, filled at start from
 * ActivityHolder.collectCoupons and cached again under collectCoupons on every refresh. Each row
 * can hold several vouchers. Tapping one sends a receive request through ZeroYuanTagVM and records
 * the row, the voucher index and the voucher. The observer registered in lazyInit then handles the
 * result: on success it marks that voucher as received in the row data and on screen and
 * recomputes its remaining-stock bar; otherwise it shows the returned text as a toast. The
 * receiving flag makes each result answer exactly one tap.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.common.core.base.utils.ReceiveTipsHelper
import com.torvenix.pellanix.appcenter.appcache.ActivityHolder
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.appcache.CacheManagerVM
import com.torvenix.pellanix.appcenter.ui.adapter.ZeroYuanTagAdapter
import com.torvenix.pellanix.appcenter.vm.oneyuan.ZeroYuanTagVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.appcenter.databinding.FragmentZeroYuanListBinding
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppVoucherEntity
import java.math.BigDecimal

class ZeroYuanTagFragment : BasePageLoadFragment<AppInfoEntity, FragmentZeroYuanListBinding>() {

    companion object {

        fun newInstance(dataId: Int): ZeroYuanTagFragment {
            val fragment = ZeroYuanTagFragment()
            val bundle = Bundle()
            bundle.putInt("data_id", dataId)
            fragment.arguments = bundle
            return fragment
        }
    }
    override val viewModel by viewModels<ZeroYuanTagVM>()
    private val cacheManagerVM by viewModels<CacheManagerVM>()

    /**
     * Built in lazyInit; until then getSelfAdapter returns null and registers no tap listener.
     */
    private var tagAdapter: ZeroYuanTagAdapter? = null
    /**
     * voucher, position and voucherPosition hold the last tap and are read by the result observer.
     */
    private var voucher: AppVoucherEntity? = null
    private var dataId: Int? = 0
    private var position: Int = 0
    private var voucherPosition: Int = 0
    /**
     * True from a tap until its result arrives; further taps are dropped meanwhile.
     */
    private var receiving: Boolean = false

    override val recyclerViewId: Int = R.id.recycler_view

    override val refreshLayoutId: Int = R.id.refresh_layout

    override fun getSelfAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        // The handler records the tap, sends the request and shows the receive tip at once,
        // without waiting for the result.
        this.tagAdapter?.setOnVoucherReceiveListener { adapterPosition, voucherPosition , voucher ->
            if (receiving) return@setOnVoucherReceiveListener
            receiving = true
            val params = PublicParams.getParams(context)
            this.position = adapterPosition
            this.voucherPosition = voucherPosition
            this.voucher = voucher
            params["adapterPosition"] = adapterPosition
            params["voucherPosition"] = voucherPosition
            // A null voucher is sent with id 0.
            params["id"] = voucher?.id ?: 0
            getPageViewModel().receiveVoucher(voucher, params)
            val entity = tagAdapter?.getItem(adapterPosition)
            context?.let {
                // Uses the tapped row's app name, or an empty string when the row or app is
                // missing.
                ReceiveTipsHelper.show(it, getString(R.string.received_have_fun), entity?.app?.name ?: "")
            }
        }
        return tagAdapter
    }

    fun getPageViewModel(): ZeroYuanTagVM {
        return viewModel
    }

    override fun onDataLoaded(isRefresh: Boolean, t: List<AppInfoEntity>?) {
        super.onDataLoaded(isRefresh, t)
        if (isRefresh) {
            // requireContext() throws once the fragment is detached, so the cache update is
            // skipped then.
            if (context != null) {
                // Only mutable lists are cached; anything else clears the cache
                this.cacheManagerVM.saveCacheData(requireContext(), "collectCoupons", if (t is MutableList<AppInfoEntity>) {
                    t
                } else {
                    null
                })
                ActivityHolder.collectCoupons = if (t is MutableList<AppInfoEntity>) {
                    t
                } else {
                    null
                }
                Log.i("Jordan.Reed", "新数据")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_zero_yuan_list
    }

    override fun lazyInit() {
        // toMutableList makes a new list, so changes to the adapter's rows do not alter the list
        // held in ActivityHolder.
        tagAdapter = ZeroYuanTagAdapter(ActivityHolder.collectCoupons?.toMutableList())
        if (ActivityHolder.collectCoupons != null) {
            setShowLoadingView(false)
            Log.i("Jordan.Reed", "有缓存数据")
        }
        dataId = arguments?.getInt("data_id", 0)
        // A missing data id falls back to 0.
        this.viewModel.setDataId(dataId ?: 0)
        // The observer reads position, voucherPosition and voucher from the latest tap. Taps are
        // ignored while a result is pending, so the result is applied to the tap it answers.
        getPageViewModel().getReceiveResult().observe(this) { s ->
            receiving = false
            // Any result other than success is taken as a message for the user and shown as a
            // toast.
            if (TextUtils.equals(s, "success")) {
                val item = tagAdapter?.getItem(position)
                // Updating the item as well as the view keeps the received state when the row is
                // bound again. The size check stops an index that is out of range for this row
                // from throwing.
                if (item?.vouchers != null && voucherPosition < item.vouchers?.size ?: 0) {
                    item.vouchers?.get(this.voucherPosition)?.receiveStatus = 1
                }
                // getViewByPosition finds a view only while the row is bound on screen; for an
                // off-screen row the view update is skipped and only the data change applies.
                val view = tagAdapter?.getViewByPosition(position, R.id.ll_coupon_container)
                val viewGroup = if (view is LinearLayout) view else null
                if (viewGroup != null && voucherPosition < viewGroup.childCount) {
                    val child = viewGroup.getChildAt(voucherPosition)
                    context?.let {
                        child.background =
                            ContextCompat.getDrawable(it, R.drawable.bg_zero_yuan_coupon_gray)
                        val tvCouponReceive = child.findViewById<TextView>(R.id.btn_coupon_receive)
                        tvCouponReceive?.apply {
                            text = getString(R.string.one_received)
                            setTextColor(ContextCompat.getColor(it, R.color.color_909090))
                        }
                    }
                    // Remaining share of the voucher stock after this claim, at least 1%
                    val remainRate: Int =
                        if (voucher?.remainNum ?: 0 > 1 && !(voucher?.totalNum == 0)) {
                            // Subtracts one for this claim, divides by totalNum to two decimals
                            // rounding down, then scales to a percent. For example, remainNum 50
                            // and totalNum 200 give 49/200 = 0.245, then 0.24, then 24; remainNum
                            // 2 and totalNum 1000 give 0.001, then 0.00, raised to 0.01, then 1.
                            val remainDiv =
                                BigDecimal.valueOf(voucher?.remainNum?.toLong() ?: 0.toLong())
                                    .subtract(BigDecimal.valueOf(1)).divide(
                                        BigDecimal.valueOf(voucher?.totalNum?.toLong() ?: 0.toLong()),
                                        2, BigDecimal.ROUND_DOWN
                                    ).toDouble()
                            BigDecimal.valueOf(remainDiv.coerceAtLeast(0.01)).multiply(BigDecimal.valueOf(100)).toInt()
                        } else {
                            // A null voucher, a remainNum of 1 or less, or a totalNum of 0 shows
                            // 0%.
                            0
                        }
                    val tvCouponPercent = child.findViewById<TextView>(R.id.tv_coupon_percent)
                    val progress = child.findViewById<ProgressBar>(R.id.progress_bar)
                    // The text and the bar both show the same whole-number percent.
                    tvCouponPercent?.text = "${remainRate}%"
                    progress?.progress = remainRate
                }
            } else {
                ToastUtils.show(context, s)
            }
        }
        // Runs last, after the adapter, the data id and the result observer are in place.
        super.lazyInit()
    }

}
