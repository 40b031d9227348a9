/*
 * Shows the details of one card. initView sets up the action bar and registers a LoadSir wrapper
 * over the content container. loadData shows the loading state and asks BmCardDetailsVM for the
 * card, sending the common params plus the relationId extra. observe binds each value the view
 * model posts: a non-null card switches to success and fills the fields, hiding rows whose text is
 * empty, while a null card shows a timeout or error page depending on the network. Retry repeats
 * the same request, and the right title opens usage records with the relationId of the loaded
 * card.
 */
package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.data.cashflow.BmCardBean
import com.torvenix.pellanix.usercenter.databinding.ActivityCardDetailsBinding
import com.torvenix.pellanix.usercenter.vm.cashflow.BmCardDetailsVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.shared.AppGlobals
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.resource.Provider

class BmCardDetailsActivity : BmBaseActivity<ActivityCardDetailsBinding>() {

    /**
     * Card data comes back through its cardDetailLiveData, which observe watches.
     */
    private val viewModel by viewModels<BmCardDetailsVM>()
    /**
     * Set only when a card is bound, so opening usage records before a card arrives passes a null
     * extra.
     */
    private var relationId: String? = null
    /**
     * Swaps the content container between loading, error, timeout and success views; stays null
     * until initView registers it.
     */
    private var loadService: LoadService<*>? = null

    override fun getClassName(): String {
        return getString(R.string.bm_beancard_details)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_card_details
    }

    override fun initView() {
        this.initActionBar()
        // The null check keeps a repeated initView from registering the container a second time.
        if(null==loadService){
            loadService = LoadSir.getDefault().register(binding?.contentContainer) {
                this.onRetryClick(it)
            }
        }
    }

    override fun loadData() {
        // Loading shows first and stays until bindCardDetails switches to success, error or
        // timeout.
        loadService?.showCallback(LoadingCallback::class.java)
        this.requestCardDetail()
    }

    /*******************************************************************Observe*********************************************************************/

    @SuppressLint("SetTextI18n")
    override fun observe() {
        viewModel.cardDetailLiveData.observe(this){
            this.bindCardDetails(it)
        }
    }

    /*******************************************************************Function*********************************************************************/

    private fun requestCardDetail(){
        val params = PublicParams.getCommonParams(this)
        // A missing intent extra is sent as an empty string rather than left out of the params.
        params["relationId"] = intent.getStringExtra("relationId")?:""
        viewModel.loadCardDetail(params)
    }

    private fun initActionBar() {
        // Black titles and back icon on a white background; the right title serves as the
        // usage-record button.
        binding?.actionBar?.setMiddleTitle(R.string.bm_beancard_details, "#000000")
        binding?.actionBar?.setRightTitle(R.string.usage_record, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener(this::onBackClick)
        binding?.actionBar?.rightTitle?.setOnClickListener(this::onUsageRecordClick)
    }

    /**
     * Runs for every value posted to cardDetailLiveData, so a later null replaces the filled page
     * with an error or timeout page.
     */
    private fun bindCardDetails(bean: BmCardBean?){
        // The error state is shown when there is no card or the games entry could not be bound.
        bean?.let { bean ->
            loadService?.showSuccess()
            relationId = bean.relationId
            // Face value and balance carry the ¥ sign, so a faceValueStr of "10" shows as ¥10.
            binding?.tvFaceValue?.text = "\u00A5" + bean.faceValueStr
            // An empty suitScopeStr gives an empty summary.
            binding?.tvScopeSummary?.text = if(TextUtils.isEmpty(bean.suitScopeStr)) "" else bean.suitScopeStr
            // The balance title and the balance row always change visibility together, and both
            // show only when balanceStr is non-empty.
            if(!TextUtils.isEmpty(bean.balanceStr)){
                binding?.rlBalanceTitle?.visibility = View.VISIBLE
                binding?.rlBalance?.visibility = View.VISIBLE
                binding?.tvBalance?.text = "\u00A5" + bean.balanceStr
            }else{
                binding?.rlBalanceTitle?.visibility = View.GONE
                binding?.rlBalance?.visibility = View.GONE
            }
            if(TextUtils.isEmpty(bean.purchaseTime)){
                binding?.llPurchaseTime?.visibility = View.GONE
            }else{
                binding?.llPurchaseTime?.visibility = View.VISIBLE
                binding?.tvPurchaseTime?.text = bean.purchaseTime
            }
            binding?.tvRebate?.text = bean.rebateStr
            if(TextUtils.isEmpty(bean.suitScopeStr)){
                binding?.llSuitScope?.visibility = View.GONE
            }else{
                binding?.llSuitScope?.visibility = View.VISIBLE
                binding?.tvSuitScope?.text = bean.suitScopeStr
            }
            if(TextUtils.isEmpty(bean.instructions)){
                binding?.llInstructions?.visibility = View.GONE
            }else{
                binding?.llInstructions?.visibility = View.VISIBLE
                // Instructions are parsed as HTML, so tags in the text are rendered as formatting
                // instead of shown as plain characters.
                binding?.tvInstructions?.text = Html.fromHtml(bean.instructions)
            }
            if(TextUtils.isEmpty(bean.introduce)){
                binding?.llIntroduce?.visibility = View.GONE
            }else{
                binding?.llIntroduce?.visibility = View.VISIBLE
                binding?.tvIntroduce?.text = bean.introduce
            }
            if(TextUtils.isEmpty(bean.sourceGroupName)){
                binding?.llSourceGroup?.visibility = View.GONE
            }else{
                binding?.llSourceGroup?.visibility = View.VISIBLE
                binding?.tvSourceGroupName?.text = bean.sourceGroupName
            }
            // suitScope and suitScene decide the games link. Scope 3 hides it. Scope 2 hides it
            // when the scene is 3 and otherwise shows the suitable_game text that opens the
            // suitable-games page. Any other scope shows no_suitable_game, which opens the
            // unsuitable-games page. For example, scope 2 with scene 1 shows the suitable-games
            // link.
            if (bean.suitScope == 3) {
                binding?.tvSuitableGame?.visibility = View.GONE
            } else if (bean.suitScope == 2) {
                if (bean.suitScene == 3) {
                    binding?.tvSuitableGame?.visibility = View.GONE
                } else {
                    binding?.tvSuitableGame?.visibility = View.VISIBLE
                    binding?.tvSuitableGame?.text = getString(R.string.suitable_game)
                    binding?.tvSuitableGame?.setOnClickListener { view->this.openSuitableGames(bean, view = view) }
                }
            } else {
                binding?.tvSuitableGame?.text = getString(R.string.no_suitable_game)
                binding?.tvSuitableGame?.setOnClickListener { view->this.openUnsuitableGames(bean, view = view) }
            }
        } ?: run {
            // With no card, a missing network shows the timeout page and a connected network shows
            // the generic error page.
            if (!BmNetWorkUtils.isNetworkConnected()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }
    }

    /*******************************************************************Click*********************************************************************/

    private fun openSuitableGames(bean: BmCardBean, view: View?) {
        // Builds the page URL from the configured H5 domain, the suitable-games path and the card
        // id, with type fixed at 2; for a card id of 5 the query is ?targetId=5&type=2.
        PageJumpUtil.jump(this, Provider.getValue("SYVIMEX_H5_DOMAIN") + AppGlobals.suitableGameUrl + "?targetId=${bean.id}&type=2", null)
    }

    private fun openUnsuitableGames(card: BmCardBean, view: View?) {
        // Uses the same URL shape as openSuitableGames but with the unsuitable-games path.
        PageJumpUtil.jump(this, Provider.getValue("SYVIMEX_H5_DOMAIN") + AppGlobals.noSuitableGameUrl + "?targetId=${card.id}&type=2", null)
    }

    private fun onBackClick(view: View){
        finish()
    }

    private fun onRetryClick(view: View){
        // Repeats the steps of loadData, showing loading first and then requesting again.
        loadService?.showCallback(LoadingCallback::class.java)
        this.requestCardDetail()
    }

    private fun onUsageRecordClick(view: View){
        // Sends the relationId stored by bindCardDetails, not the one read from the intent.
        startActivity(Intent(this, UseRecordsActivity::class.java).putExtra("relationId", relationId))
    }
}
