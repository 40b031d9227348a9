package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import com.gf.p.bean.MyCloudFileEntity
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.ActivityMyCloudFileBinding
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM

/**
 * 我在一款游戏的云存档。入参："CloudAppInfoBean"（游戏）、"jump_type"（1：为分享选一份存档，
 * 选中的存档以 "MyCloudFileEntity" 交回）、"cloudID"（当前选中的存档，列表里标出）。
 */
class MyCloudFileActivity : BmBaseActivity<ActivityMyCloudFileBinding>() {

    private var cloudVM: SandboxCloudVM? = null
    private var files: List<MyCloudFileEntity> = emptyList()

    override fun getLayoutId(): Int = R.layout.activity_my_cloud_file

    override fun getClassName(): String = getString(R.string.sandbox2_my_cloud_file)

    override fun initViewModel() {
        cloudVM = getActivityViewModel(SandboxCloudVM::class.java)
    }

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(getString(R.string.sandbox2_my_cloud_file), "#000000")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.lvMyCloudFile?.setOnItemClickListener { _, _, position, _ ->
            if (intent.getIntExtra("jump_type", 0) == 1) {
                setResult(Activity.RESULT_OK, Intent().putExtra("MyCloudFileEntity", files[position]))
                finish()
            }
        }
    }

    override fun loadData() {
        val appInfo = intent.getSerializableExtra("CloudAppInfoBean") as? AppInfoEntity
        val params = PublicParams.create(this)
        params["packageName"] = appInfo?.androidPackage?.packageName ?: ""
        params["appId"] = appInfo?.app?.id.toString()
        cloudVM?.queryDownloadCloudInfo(params)?.observe(this) { bean ->
            files = bean?.userCloudArchiveVos?.filter { !it.cloudArchiveUrl.isNullOrEmpty() } ?: emptyList()
            val chosen = intent.getLongExtra("cloudID", 0L)
            val rows = files.map { (if (it.id == chosen) "✓ " else "") + it.archiveName + "  " + (it.uploadDate ?: "") }
            binding?.lvMyCloudFile?.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows)
            binding?.tvMyCloudFileEmpty?.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
