package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.MyCloudFileShareAdapter
import com.torvenix.pellanix.sandbox.databinding.ActivityMyCloudFileShareBinding
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 我上传的存档（page.my.share.archive）：我分享过的云存档与各自的审核状态（cloud-archive-share/list-my-share）。
 * 入参："status"（只看这一审核状态，随请求发出）、"showCommitSuccess"（刚提交分享：先提示已进入审核）。
 */
class MyCloudFileShareActivity : BmBaseActivity<ActivityMyCloudFileShareBinding>() {

    val adapter = MyCloudFileShareAdapter()

    override fun getLayoutId(): Int = R.layout.activity_my_cloud_file_share

    override fun getClassName(): String = getString(R.string.sandbox2_my_share)

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(getString(R.string.sandbox2_my_share), "#000000")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.rvMyShare?.layoutManager = LinearLayoutManager(this)
        binding?.rvMyShare?.adapter = adapter
        if (intent.getBooleanExtra("showCommitSuccess", false)) {
            Toast.makeText(this, R.string.sandbox2_share_committed, Toast.LENGTH_SHORT).show()
        }
    }

    override fun loadData() {
        lifecycleScope.launch {
            val params = PublicParams.create(this@MyCloudFileShareActivity)
            intent.getStringExtra("status")?.let { params["status"] = it }
            SandboxRepo.getListMyShare(params).catch {
                it.printStackTrace()
                binding?.tvMyShareEmpty?.visibility = View.VISIBLE
            }.collect { bean ->
                val shares = bean?.cloudArchiveShareVos ?: emptyList()
                adapter.setList(shares)
                binding?.tvMyShareEmpty?.visibility = if (shares.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
