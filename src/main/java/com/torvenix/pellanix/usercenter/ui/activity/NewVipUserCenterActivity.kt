package com.torvenix.pellanix.usercenter.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.VipDayHandle
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.VipPrivilegeNameAdapter
import com.torvenix.pellanix.usercenter.databinding.ActivityNewVipUserCenterBinding
import com.torvenix.pellanix.usercenter.dialog.BmPrivilegeVipDialog
import com.torvenix.pellanix.usercenter.repo.MineRepo
import com.torvenix.pellanix.usercenter.repo.getAllPrivilege
import com.torvenix.pellanix.usercenter.vm.VipCenterVM
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The VIP centre (routes /userCenter/NewVipUserCenterActivity and /userCenter/VipCenterActivity;
 * the mine tab's VIP badge, the "vip.privilege" jumps): the user's VIP level, VIP value and the
 * way to the next level, then the privileges of that level by category. A privilege opens its
 * page, its details dialog ("bm://vip.privilege.open" links) or the customer-service prompt.
 */
class NewVipUserCenterActivity : BmBaseActivity<ActivityNewVipUserCenterBinding>() {

    private val vm: VipCenterVM by viewModels()
    private val adapter = VipPrivilegeNameAdapter()

    override fun getLayoutId(): Int = R.layout.activity_new_vip_user_center

    override fun getClassName(): String = getString(R.string.vip_center)

    override fun initView() {
        val b = binding ?: return
        b.actionBar.apply {
            setMiddleTitle(R.string.vip_center, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        adapter.vipDayHandle = VipDayHandle()
        adapter.onSelect = { bean, _ ->
            vm.handleVipPrivilegeClick(this, bean, { vm.loadOpenDetails(bean.id) }) { adapter.notifyDataSetChanged() }
        }
        b.rvPrivilege.layoutManager = LinearLayoutManager(this)
        b.rvPrivilege.adapter = adapter
        vm.tvUserNick.value = SystemUserCache.getSystemUserCache()?.nickname
    }

    override fun observe() {
        val b = binding ?: return
        vm.tvUserNick.observe(this) { b.tvUserNick.text = it }
        vm.tvVipValue.observe(this) { b.tvVipValue.text = it }
        vm.tvVipValueUpgrade.observe(this) { b.tvVipValueUpgrade.text = it }
        vm.tvVipUpgradeExplain.observe(this) { b.tvVipUpgradeExplain.text = it }
        vm.maxLevelProgress.observe(this) { b.pbVipProgress.max = it }
        vm.currentLevelProgress.observe(this) { b.pbVipProgress.progress = it }
        // The privileges shown are those of the user's level, once the server has told it.
        vm.syvimexPeasLD.observe(this) { peas ->
            val level = peas?.vipLevel ?: 0
            b.tvVipLevel.text = getString(R.string.vip_level, level)
            adapter.setVipLevel(level)
            vm.loadVipListData(level)
            loadVipProgress(level)
        }
        vm.vipPrivilegeLiveData.observe(this) { adapter.setList(it) }
        vm.openDetails.observe(this) { details ->
            details?.let { BmPrivilegeVipDialog(this, it, true).show() }
        }
    }

    override fun loadData() {
        if (SystemUserCache.getSystemUserCache()?.loginStatus == true) {
            vm.loadUserExtendMore()
        } else {
            // Signed out: the level-0 privileges, with no VIP value.
            binding?.tvVipLevel?.visibility = View.GONE
            vm.loadVipListData(0)
        }
    }

    /** The VIP value and the next level's threshold, for the progress bar and its texts. */
    private fun loadVipProgress(level: Int) {
        lifecycleScope.launch {
            MineRepo().getAllPrivilege(PublicParams.helper.buildStatisticsParams(this@NewVipUserCenterActivity))
                .catch { }
                .collect { bean ->
                    val extend = bean?.userExtend ?: return@collect
                    vm.updateVipValue(extend)
                    vm.updateVipUpgrade(bean.userVipLevels ?: emptyList(), level)
                }
        }
    }
}
