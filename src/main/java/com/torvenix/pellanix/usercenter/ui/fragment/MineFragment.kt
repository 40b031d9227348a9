package com.torvenix.pellanix.usercenter.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.BmMyMenuSectionQuickAdapter
import com.torvenix.pellanix.usercenter.vm.MineHeadModel
import com.torvenix.pellanix.usercenter.vm.MineVM
import event.LoginStateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The "mine" tab of MainActivity: the user card (avatar, nickname, id; login when logged out, the
 * user's info when logged in), the settings entry, the wallet numbers of [mineHeadVM] and the
 * server's menu (bills, VIP centre, recharge, gifts...), each leading to its screen.
 */
class MineFragment : Fragment(R.layout.fragment_mine) {

    private val viewModel: MineVM by viewModels()

    /** The head's numbers and badges (wallet counts, VIP image, settings red point). */
    val mineHeadVM = MineHeadModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.mine_user_card).setOnClickListener {
            val logged = SystemUserCache.getSystemUserCache()?.loginStatus == true
            open(if (logged) CommonConstants.ARouterPaths.userInfoPath else CommonConstants.ARouterPaths.loginPath)
        }
        view.findViewById<View>(R.id.mine_iv_setting).setOnClickListener { open(CommonConstants.ARouterPaths.settingPath) }
        view.findViewById<View>(R.id.mine_iv_message).setOnClickListener { open(CommonConstants.ARouterPaths.messageCenterPath) }
        view.findViewById<View>(R.id.mine_iv_vip).setOnClickListener { open(CommonConstants.ARouterPaths.vipCenterPath) }
        view.findViewById<View>(R.id.mine_ll_bmb).setOnClickListener { open(CommonConstants.ARouterPaths.myEightGateCoinPath) }
        view.findViewById<View>(R.id.mine_ll_card).setOnClickListener { open(CommonConstants.ARouterPaths.couponPackagePath) }
        view.findViewById<View>(R.id.mine_ll_bmd).setOnClickListener { open(CommonConstants.ARouterPaths.earnBeansCenterPath) }
        viewModel.userInfo.observe(viewLifecycleOwner) { it?.let { info -> showUser(info) } }
        viewModel.wallet.observe(viewLifecycleOwner) { it?.let { wallet -> showWallet(wallet) } }
        val menuAdapter = BmMyMenuSectionQuickAdapter(context, R.layout.item_my_menu, R.layout.item_my_menu_header, null)
        menuAdapter.setOnItemClickListener { _, _, position ->
            PageJumpUtil.jump(context, menuAdapter.getItem(position).myMenuItem?.jumpUrl, null)
        }
        view.findViewById<RecyclerView>(R.id.mine_rv_menu).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = menuAdapter
        }
        viewModel.menu.observe(viewLifecycleOwner) { menuAdapter.setList(it) }
        viewModel.banners.observe(viewLifecycleOwner) {
            menuAdapter.setBannerList(it)
            menuAdapter.notifyDataSetChanged()
        }
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        showCachedUser()
        context?.let {
            viewModel.refreshUserInfo(it)
            viewModel.refreshWallet(it)
            viewModel.refreshMenu(it)
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChanged(event: LoginStateEvent) {
        showCachedUser()
        if (event.isLogin) context?.let {
            viewModel.refreshUserInfo(it)
            viewModel.refreshWallet(it)
        }
    }

    private fun open(path: String) = ARouterUtils.navigate(null, path, requireContext())

    /** The card as the cache knows it: the saved user, or the login prompt. */
    private fun showCachedUser() {
        val root = view ?: return
        val cache = SystemUserCache.getSystemUserCache()
        val nickname = root.findViewById<TextView>(R.id.mine_tv_nickname)
        val userId = root.findViewById<TextView>(R.id.mine_tv_user_id)
        if (cache?.loginStatus == true) {
            nickname.text = cache.nickname ?: cache.userName
            userId.text = getString(R.string.mine_user_id, cache.id)
            ImageLoader.loadAvatar(context, cache.headUrl, root.findViewById<ImageView>(R.id.mine_iv_avatar), R.drawable.bm_default_head_portrait)
        } else {
            nickname.setText(R.string.mine_click_to_login)
            // Signed out: the last user's wallet and badge go with them.
            mineHeadVM.bmbCount = "0"
            mineHeadVM.cardCount = "0"
            mineHeadVM.bmdCount = "0"
            mineHeadVM.vipImgVisible = View.GONE
            userId.text = ""
            root.findViewById<ImageView>(R.id.mine_iv_avatar).setImageResource(R.drawable.bm_default_head_portrait)
        }
        showHead()
    }

    /** The card with the detail the server sent for the saved token; the cache is updated too. */
    private fun showUser(info: BmNewUserInfo) {
        SystemUserCache.setNickname(info.nickname)
        SystemUserCache.setHeadUrl(info.avatar)
        showCachedUser()
    }

    /** The server's wallet numbers into [mineHeadVM]: coins, vouchers, beans and the VIP level's badge. */
    private fun showWallet(wallet: SyvimexPeas) {
        mineHeadVM.bmbCount = wallet.bmbAmountStr ?: "0"
        mineHeadVM.cardCount = wallet.voucherNum ?: "0"
        mineHeadVM.bmdCount = wallet.points ?: "0"
        val level = wallet.vipLevel
        mineHeadVM.vipImgVisible = if (level in 1..VIP_BADGES.size) View.VISIBLE else View.GONE
        if (level in 1..VIP_BADGES.size) mineHeadVM.vipImg = resources.getDrawable(VIP_BADGES[level - 1], null)
        showHead()
    }

    /** The wallet numbers and badges of [mineHeadVM]. */
    private fun showHead() {
        val root = view ?: return
        root.findViewById<TextView>(R.id.mine_tv_bmb_count).text = mineHeadVM.bmbCount ?: "0"
        root.findViewById<TextView>(R.id.mine_tv_card_count).text = mineHeadVM.cardCount ?: "0"
        root.findViewById<TextView>(R.id.mine_tv_bmd_count).text = mineHeadVM.bmdCount ?: "0"
        root.findViewById<View>(R.id.mine_card_red_point).visibility = mineHeadVM.cardRedpointVisible ?: View.GONE
        root.findViewById<View>(R.id.mine_setting_red_point).visibility = mineHeadVM.settingRedpointVisible ?: View.GONE
        val vip = root.findViewById<ImageView>(R.id.mine_iv_vip)
        vip.visibility = mineHeadVM.vipImgVisible ?: View.GONE
        mineHeadVM.vipImg?.let { vip.setImageDrawable(it) }
    }

    companion object {
        /** The badge of each VIP level, level 1 first. */
        private val VIP_BADGES = intArrayOf(
            R.drawable.vip_label_level1, R.drawable.vip_label_level2, R.drawable.vip_label_level3,
            R.drawable.vip_label_level4, R.drawable.vip_label_level5, R.drawable.vip_label_level6,
            R.drawable.vip_label_level7, R.drawable.vip_label_level8, R.drawable.vip_label_level9
        )
    }
}
