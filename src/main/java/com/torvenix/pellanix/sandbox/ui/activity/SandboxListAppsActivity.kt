package com.torvenix.pellanix.sandbox.ui.activity

import android.content.pm.ApplicationInfo
import android.view.View
import android.widget.CheckedTextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solrotro.virtualbox_core.VirtualCore
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.AppInfoLite
import com.torvenix.pellanix.sandbox.databinding.SandboxListappsActivityBinding
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * 导入本地游戏：手机上装的、还不在沙盒里的应用，勾选后「添加」把它们（ArrayList<AppInfoLite>）发到事件总线，
 * 沙盒首页收到后装进沙盒。入参："allAdd"（true 时打开就全选）。上面的输入框按名称筛选。
 */
class SandboxListAppsActivity : BmBaseActivity<SandboxListappsActivityBinding>() {

    private val apps = ArrayList<AppInfoLite>()
    private val picked = LinkedHashSet<String>()
    private val adapter = object : BaseQuickAdapter<AppInfoLite, BaseViewHolder>(android.R.layout.simple_list_item_multiple_choice) {
        override fun convert(holder: BaseViewHolder, item: AppInfoLite) {
            holder.getView<CheckedTextView>(android.R.id.text1).apply {
                text = item.label
                isChecked = item.packageName in picked
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.sandbox_listapps_activity

    override fun initView() {
        val binding = binding ?: return
        binding.appsHeader.setMiddleTitle(getString(R.string.sandbox3_list_apps_title), "#000000")
        binding.appsHeader.setBackBtnResource(R.drawable.back_black)
        binding.appsHeader.backBtn?.setOnClickListener { finish() }
        binding.tvModinstallHint.text = getString(R.string.sandbox3_list_apps_hint)
        binding.checkbox.text = getString(R.string.sandbox3_select_all)
        binding.tvAppSearch.text = getString(R.string.sandbox3_search)
        binding.appsAdd.text = getString(R.string.sandbox3_add)
        binding.appsSideBar.visibility = View.GONE
        binding.appsRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.appsRecyclerview.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val pkg = adapter.getItem(position).packageName
            if (!picked.remove(pkg)) picked.add(pkg)
            adapter.notifyItemChanged(position)
        }
        binding.selectorExamineCb.setOnClickListener { selectAll(binding.selectorExamineCb.isChecked) }
        binding.checkbox.setOnClickListener {
            binding.selectorExamineCb.isChecked = !binding.selectorExamineCb.isChecked
            selectAll(binding.selectorExamineCb.isChecked)
        }
        binding.appsSearchEdit.doAfterTextChanged { filter() }
        binding.tvAppSearch.setOnClickListener { filter() }
        binding.appsAdd.setOnClickListener { add() }
    }

    override fun loadData() {
        val allAdd = intent.getBooleanExtra("allAdd", false)
        lifecycleScope.launch {
            val found = withContext(Dispatchers.IO) { phoneApps() }
            apps.clear()
            apps.addAll(found)
            if (allAdd) {
                found.forEach { picked.add(it.packageName) }
                binding?.selectorExamineCb?.isChecked = true
            }
            filter()
        }
    }

    /** 手机上用户自己装的应用（本应用与已在沙盒里的除外），按名称排序 */
    private fun phoneApps(): List<AppInfoLite> {
        val pm = packageManager
        val core = VirtualCore.getInstance()
        return pm.getInstalledApplications(0).filter {
            it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.packageName != packageName
                && !MODInstalledAppUtils.isAppInstalled(it.packageName)
        }.map {
            val path = it.sourceDir ?: ""
            AppInfoLite(it.packageName, path, it.loadLabel(pm).toString(), core.isPathSupported(path), null)
        }.sortedBy { it.label }
    }

    private fun filter() {
        val key = binding?.appsSearchEdit?.text?.toString()?.trim().orEmpty()
        adapter.setList(if (key.isEmpty()) apps.toList() else apps.filter { it.label.contains(key, true) })
    }

    private fun selectAll(all: Boolean) {
        picked.clear()
        if (all) apps.forEach { picked.add(it.packageName) }
        adapter.notifyDataSetChanged()
    }

    private fun add() {
        val list = ArrayList(apps.filter { it.packageName in picked })
        if (list.isNotEmpty()) EventBus.getDefault().post(list)
        finish()
    }
}
