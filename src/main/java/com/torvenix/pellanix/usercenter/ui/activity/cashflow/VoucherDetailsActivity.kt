/*
 * Shows one voucher's details: the screen wraps its content area in a LoadSir load service, asks
 * the view model for details using the intent's relationId and flag, and fills the layout when the
 * observed result arrives. Both the first load and a retry from a callback page show the loading
 * state and then call fetchDetails. observe reacts to each emitted bean: a non-null bean shows the
 * content and fills each row, while a null bean shows a timeout or error page depending on network
 * state. fetchDetails only sends a request once initViewModel has set viewModel.
 */
package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityVoucherDetailsBinding
import com.torvenix.pellanix.usercenter.vm.cashflow.VoucherDetailsVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import java.text.SimpleDateFormat
import java.util.Date
import app.shared.AppGlobals
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.resource.Provider

class VoucherDetailsActivity: BmBaseActivity<ActivityVoucherDetailsBinding>() {
    private var viewModel: VoucherDetailsVM? = null
    /**
     * Holds the loading, timeout and error pages wrapped around contentLayout; it is null until
     * initView registers it.
     */
    private var loadService: LoadService<*>? = null
    override fun getLayoutId(): Int = R.layout.activity_voucher_details
    override fun initView() {
        initActionBar()
        if (loadService == null) {
            // The lambda is LoadSir's reload handler, run when a callback page is tapped; it shows
            // loading and refetches. The null check keeps it registered only once.
            loadService = LoadSir.getDefault().register(binding?.contentLayout) {
                loadService?.showCallback(LoadingCallback::class.java)
                fetchDetails()
            }
        }
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(VoucherDetailsVM::class.java)
    }

    override fun loadData() {
        loadService?.showCallback(LoadingCallback::class.java)
        fetchDetails()
    }

    @SuppressLint("SetTextI18n")
    override fun observe() {
        viewModel?.voucherDetails()?.observe(this) { bean ->
            bean?.let {
                loadService?.showSuccess()
                binding?.tvVoucherName?.text = it.name
                // When useCondition prints as "0" the condition text is left empty; otherwise it
                // shows requirementAmountStr.
                binding?.tvUseCondition?.text = if (it.useCondition.toString().equals("0")) {
                    ""
                } else {
                    it.requirementAmountStr
                }
                binding?.tvVoucherScope?.text = if(!TextUtils.isEmpty(it.suitScopeStr)) {
                    it.suitScopeStr
                } else {
                    ""
                }
                if(!TextUtils.isEmpty(it.faceAmountStr)) {
                    binding?.rlFaceAmount?.visibility = View.VISIBLE
                    binding?.rlFaceAmountLabel?.visibility = View.VISIBLE
                    // The amount gets a yuan sign in front, so "10" is shown as "¥10". The amount
                    // row and its label are shown or hidden together.
                    binding?.tvFaceAmount?.text = "¥${it.faceAmountStr}"
                } else {
                    binding?.rlFaceAmount?.visibility = View.GONE
                    binding?.rlFaceAmountLabel?.visibility = View.GONE
                }
                // Both ends of the validity range must be present. Each is parsed from yyyy-MM-dd
                // HH:mm:ss, reprinted as yyyy/MM/dd, and the two are joined with a hyphen.
                if(!TextUtils.isEmpty(it.validStartTime) && !TextUtils.isEmpty(it.validEndTime)) {
                    binding?.llValidTime?.visibility = View.VISIBLE
                    binding?.tvValidTime?.text = "${formatDate(parseTime(it.validStartTime))}-${formatDate(parseTime(it.validEndTime))}"
                } else {
                    binding?.llValidTime?.visibility = View.GONE
                }
                if(TextUtils.isEmpty(it.createTime)) {
                    binding?.llCreateTime?.visibility = View.GONE
                } else {
                    binding?.llCreateTime?.visibility = View.VISIBLE
                    binding?.tvCreateTime?.text = it.createTime
                }
                // useCondition 0: no spending requirement, as in the label above.
                if(it.useCondition == 0) {
                    binding?.llRequirement?.visibility = View.GONE
                } else {
                    binding?.llRequirement?.visibility = View.VISIBLE
                    binding?.tvRequirementAmount?.text = it.requirementAmountStr
                }
                if(TextUtils.isEmpty(it.suitScopeStr)) {
                    binding?.llSuitScope?.visibility = View.GONE
                } else {
                    binding?.llSuitScope?.visibility = View.VISIBLE
                    binding?.tvSuitScope?.text = it.suitScopeStr
                }
                if(TextUtils.isEmpty(it.source)) {
                    binding?.llSource?.visibility = View.GONE
                } else {
                    binding?.llSource?.visibility = View.VISIBLE
                    binding?.tvSource?.text = it.source
                }
                if(TextUtils.isEmpty(it.introduce)) {
                    binding?.llIntroduce?.visibility = View.GONE
                } else {
                    binding?.llIntroduce?.visibility = View.VISIBLE
                    // introduce is parsed as HTML, so its markup is shown as styled text, not as
                    // raw tags.
                    binding?.tvIntroduce?.text = Html.fromHtml(it.introduce)
                }
                // The value of this chain decides whether the error state below is shown
                if(it.suitScope == 3) {
                    binding?.tvSuitableGame?.visibility = View.GONE
                } else if(it.suitScope == 2) {
                    if(it.suitScene == 3) {
                        binding?.tvSuitableGame?.visibility = View.GONE
                    } else {
                        binding?.tvSuitableGame?.visibility = View.VISIBLE
                        binding?.tvSuitableGame?.text = getString(R.string.suitable_game)
                        // The URL is the H5 domain from Provider, then the page path, then the
                        // voucher id and a fixed type of 3, for example domain + path +
                        // "?targetId=7&type=3".
                        binding?.tvSuitableGame?.setOnClickListener { _ ->
                            PageJumpUtil.jump(
                                this,
                                Provider.getValue("SYVIMEX_H5_DOMAIN")
                                        + AppGlobals.suitableGameUrl
                                        + "?targetId=" + it.id
                                        + "&type=3",
                                null
                            )
                        }
                    }
                } else if(it.suitScope == 4 && it.suitScene == 0) {
                    binding?.tvSuitableGame?.visibility = View.GONE
                } else {
                    binding?.tvSuitableGame?.visibility = View.VISIBLE
                    binding?.tvSuitableGame?.text = getString(R.string.no_suitable_game)
                    binding?.tvSuitableGame?.setOnClickListener { _ ->
                        PageJumpUtil.jump(
                            this,
                            Provider.getValue("SYVIMEX_H5_DOMAIN")
                                    + AppGlobals.noSuitableGameUrl
                                    + "?targetId=" + it.id
                                    + "&type=3",
                            null
                        )
                    }
                }
            } ?: run {
                // A null bean means the request produced no details, so the timeout page is shown
                // when there is no network, and the generic error page otherwise.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            }
        }
    }

    private fun fetchDetails() {
        // Starts from the shared request parameters and adds the two intent extras. A missing
        // extra is sent as an empty string, not left out.
        var params = PublicParams.getCommonParams(this)
        params["relationId"] = intent.getStringExtra("relationId") ?: ""
        params["flag"] = intent.getStringExtra("flag") ?: ""
        viewModel?.getVoucherDetails(params)
    }

    private fun initActionBar() {
        binding?.actionBar?.apply {
            // Black title and back icon on a white bar; tapping back only finishes this activity.
            setTitleWithColor(R.string.voucher_details, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener {
                this@VoucherDetailsActivity.finish()
            }
        }
    }

    /**
     * Builds a new formatter on each call, using the device's default locale and time zone.
     */
    private fun formatDate(time: Long): String = SimpleDateFormat("yyyy/MM/dd").format(Date(time))

    private fun parseTime(date: String) =
        try {
            // A string that does not match this pattern throws; the catch logs it and returns -1,
            // which formatDate still prints as a date just before the epoch.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).time
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }

    /**
     * Returns the localized page title as this screen's class name.
     */
    override fun getClassName(): String = getString(R.string.voucher_details)
}
