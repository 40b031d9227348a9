package com.torvenix.pellanix.welfarecenter.ui.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityInvitingFriendsBinding
import com.torvenix.pellanix.welfarecenter.http.InviteFriendsApi
import com.torvenix.pellanix.welfarecenter.ui.rvadapter.InvitingFriendsAdapter
import kotlinx.coroutines.launch

/**
 * Invite friends (route /userCenter/InvitingFriendsActivity, "page.invitation"): how many friends
 * the user invited and what it earned, the invited friends, and the invitation to share.
 */
class InvitingFriendsActivity : BmBaseActivity<ActivityInvitingFriendsBinding>() {

    private val adapter = InvitingFriendsAdapter()
    private val api by lazy { TaurusDomainRetrofit.getInstance1().getApiService(InviteFriendsApi::class.java) }

    override fun getLayoutId(): Int = R.layout.activity_inviting_friends

    override fun getClassName(): String = getString(R.string.inviting_friends)

    override fun initView() {
        val b = binding ?: return
        b.actionBar.apply {
            setMiddleTitle(R.string.inviting_friends, "#000000")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.dispatchDebouncedClick { finish() }
        }
        b.recyclerView.layoutManager = LinearLayoutManager(this)
        b.recyclerView.adapter = adapter
        b.btnInvite.dispatchDebouncedClick { share() }
    }

    override fun loadData() {
        val params = PublicParams.getCommonParams(this)
        lifecycleScope.launch {
            runCatching { api.getInviteInfo(params).data() }
                .onSuccess { info ->
                    binding?.tvInvitingCount?.text = info?.successCount ?: "0"
                    binding?.tvInvitingMoney?.text = if (info?.amountStr.isNullOrEmpty()) "0" else info?.amountStr
                }
                .onFailure { ToastUtils.show(this@InvitingFriendsActivity, it.message) }
            runCatching { api.getFriends(params).data() }
                .onSuccess { friends ->
                    adapter.setList(friends)
                    binding?.tvEmpty?.visibility = if (friends.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
                .onFailure { ToastUtils.show(this@InvitingFriendsActivity, it.message) }
        }
    }

    /** The server's invitation goes out through the system share sheet. */
    private fun share() {
        lifecycleScope.launch {
            runCatching { api.getShareInfo(PublicParams.getCommonParams(this@InvitingFriendsActivity)).data() }
                .onSuccess { invite ->
                    if (invite?.linkUrl.isNullOrEmpty()) {
                        ToastUtils.show(this@InvitingFriendsActivity, getString(R.string.inviting_closed))
                        return@onSuccess
                    }
                    val text = listOfNotNull(invite?.title, invite?.introduction, invite?.linkUrl).joinToString("\n")
                    startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), invite?.title))
                }
                .onFailure { ToastUtils.show(this@InvitingFriendsActivity, it.message) }
        }
    }
}
