package com.melvoto.mvp.view.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import com.torvenix.accounttransaction.eventbus.AddGameBus
import com.torvenix.accounttransaction.eventbus.SelectTrumpetBus
import com.torvenix.accounttransaction.ui.widget.BmNotesDialog
import com.torvenix.accounttransaction.viewModel.TrumpetRecoveryViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 小号回收：选择游戏（AddGameActivity）与其下的小号（SelectTrumpetActivity），显示小号估值可得的
 * 八门币，提交回收申请；页面内容与点击都交给 TrumpetRecoveryViewModel。初次进入先显示回收须知。
 */
class TrumpetRecoveryActivity : BmBaseActivity<ViewDataBinding>() {

    private val viewModel: TrumpetRecoveryViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.at_activity_trumpet_recovery

    override fun initView() {
        findViewById<SyvimexActionBar>(R.id.action_bar)?.apply {
            setMiddleTitle(R.string.at_trumpet_recovery, "#000000")
            backBtn?.setOnClickListener { finish() }
        }
        findViewById<View>(R.id.tv_select_game).setOnClickListener { viewModel.openAddGame(it) }
        findViewById<View>(R.id.tv_select_trumpet).setOnClickListener { viewModel.onSelectTrumpetClick(it) }
        findViewById<View>(R.id.btn_submit).setOnClickListener { viewModel.onSubmitClick(it) }
        findViewById<View>(R.id.tv_contact_service).setOnClickListener { viewModel.onContactServiceClick(it) }
        findViewById<View>(R.id.ll_jump_page).setOnClickListener { viewModel.onJumpClick(it) }
        findViewById<View>(R.id.ll_close_service_jump).setOnClickListener { viewModel.onCloseServiceJumpClick(it) }
        EventBus.getDefault().register(this)
        // 回收须知：每个用户确认一次
        if (BmNotesDialog.Util.isRecyclingNoticeDue()) {
            BmNotesDialog(this, BmNotesDialog.TYPE_RECYCLING).show()
        }
    }

    override fun observe() {
        bindText(R.id.tv_select_game) { viewModel.gameNameText }
        bindText(R.id.tv_select_trumpet) { viewModel.childNameText }
        bindText(R.id.tv_available_bmb) { viewModel.availableBmbText }
        bindText(R.id.tv_jump_content) { viewModel.jumpPageContent }
        bindText(R.id.tv_close_service_content) { viewModel.closeMakeupJumpContent }
        viewModel.jumpPageContainer.observe(this) { findViewById<View>(R.id.ll_jump_page).visibility = it }
        viewModel.closeMakeupJumpPageContainer.observe(this) { findViewById<View>(R.id.ll_close_service_jump).visibility = it }
        viewModel.assessValueLiveData.observe(this) { viewModel.setAccountValue(it) }
        viewModel.submitLiveData.observe(this) {
            if (!viewModel.isRecovery || viewModel.mChildUserId == -1) {
                ToastUtils.show(this, R.string.at_select_trumpet_hint)
            } else {
                viewModel.applicationForRecycling()
            }
        }
        viewModel.recycleResult.observe(this) {
            if (it != null) {
                ToastUtils.show(this, R.string.at_recycle_submitted)
                // 回收记录页：带上本次回收所得，页面先弹出回收成功
                startActivity(Intent(this, RecoveryRecordActivity::class.java).putExtra("money", viewModel.availableBmbText.value))
                finish()
            } else {
                ToastUtils.show(this, R.string.at_recycle_failed)
            }
        }
    }

    private fun bindText(id: Int, data: () -> androidx.lifecycle.LiveData<String>) {
        val view = findViewById<TextView>(id)
        data().observe(this) { view.text = it }
    }

    override fun loadData() {
        viewModel.loadRecycleAdvConfig()
    }

    /** 选中的游戏：换游戏后清空小号与估值，并查询该游戏的小号。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameSelected(bus: AddGameBus) {
        viewModel.mGameId = bus.gameId
        viewModel.mGameName = bus.gameName
        // No trumpet is chosen for the new game yet: the trumpet row shows its hint again.
        viewModel.isRecovery = false
        viewModel.mChildUserId = -1
        viewModel.childNameText.value = ""
        viewModel.availableBmbText.value = "0"
        viewModel.selectTrumpet()
    }

    /** 选中的小号：评估其价值。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrumpetSelected(bus: SelectTrumpetBus) {
        viewModel.mChildUserId = bus.childUserId
        viewModel.childNameText.value = bus.name
        viewModel.assessValue()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
