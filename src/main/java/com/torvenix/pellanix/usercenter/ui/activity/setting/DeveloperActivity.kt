/*
 * Developer settings screen that shows values from ConfigManager and CacheUtils and writes every
 * user change straight back under the same keys. initView restores the mod reset switches from
 * "mod_reset_type" and lists four API addresses. loadData attaches the remaining listeners through
 * onClick, restores the capture, log and HTTP switches, shows app and device details, and fills
 * the H5 history list. That history is one comma-joined string under "h5_history": the commit
 * button appends to it, and tapping an entry copies it back into the URL input.
 */
package com.torvenix.pellanix.usercenter.ui.activity.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.igexin.sdk.PushManager
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ActivityStackManager
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.AppInfoUtil
import com.torvenix.pellanix.basecommons.utils.BmLog
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.HistoryTestAdapter
import com.torvenix.pellanix.usercenter.databinding.ActivityDeveloperBinding

/**
 * 开发者相关选项
 */
class DeveloperActivity : BmBaseActivity<ActivityDeveloperBinding>(), OnItemClickListener {
    /**
     * Lazy, so the adapter is built on first use, when loadData attaches it to rvHistory.
     */
    private val adapter by lazy { HistoryTestAdapter() }

    override fun getLayoutId() = R.layout.activity_developer

    override fun getClassName(): String? {
        return null
    }

    override fun initView() {
        initActionBar()
        //初始化开关控件
        val modResetType = ConfigManager.getInt("mod_reset_type")

        //修改开关控件状态
        when(modResetType) {
            // Any stored value other than 0, 1 or 2 leaves all three switches unchecked.
            0 -> binding?.switchModResetDefault?.isChecked = true
            1 -> binding?.switchModResetOne?.isChecked = true
            2 -> binding?.switchModResetTwo?.isChecked = true
        }

        // Listeners are attached after the restored state is set, so restoring does not write the
        // config back. The switches are not linked: checking one does not uncheck the others, and
        // the last change decides the stored type.
        binding?.switchModResetOne?.setOnCheckedChangeListener{buttonView, isChecked ->
            onModResetOneChanged(buttonView, isChecked)
        }

        binding?.switchModResetTwo?.setOnCheckedChangeListener{buttonView, isChecked ->
            onModResetTwoChanged(buttonView, isChecked)
        }

        binding?.switchModResetDefault?.setOnCheckedChangeListener{buttonView, isChecked ->
            onModResetDefaultChanged(buttonView, isChecked)
        }

        // 获取接口地址
        val stringBuilder = StringBuilder()
            .append(ConfigManager.getString("app_gameList_http")).append("\n")
            .append(ConfigManager.getString("app_gamelib_http")).append("\n")
            .append(ConfigManager.getString("app_detail_http")).append("\n")
            .append(ConfigManager.getString("app_mod_boutique")).append("\n")
        // Four addresses, each followed by a newline.
        binding?.tvApiUrls?.text = stringBuilder.toString()
    }

    /**
     * 初始化头部
     */
    private fun initActionBar() {
        binding?.actionBar?.setTitle(getString(R.string.developer_title), "#000000");
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff");
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black);
        binding?.actionBar?.backBtn?.setOnClickListener(this::onBackClick);
    }

    fun onBackClick(v: View?) {
        finish()
    }

    override fun loadData() {
        // The capture and log listeners are attached here, before their checked state is restored.
        // If a stored value differs from the switch's current state, the listener fires and writes
        // the same value back; for the log switch it also calls BmLog.setLogEnabled.
        onClick()
        // 初始化抓包开关
        binding?.switchCapture?.isChecked = CacheUtils.getBoolean(this@DeveloperActivity, "syvimex_capture", false)
        binding?.switchLog?.isChecked = CacheUtils.getBoolean(this@DeveloperActivity, "syvimex_log", false) // 初始化Log开关
        showAppInfo()
        binding?.rvHistory?.layoutManager = LinearLayoutManager(this)
        binding?.rvHistory?.adapter = adapter
        adapter.setOnItemClickListener(this)

        val h5History = ConfigManager.getString("h5_history")
        if (TextUtils.isEmpty(h5History)) {
            binding?.historyTitle?.visibility = View.GONE
            binding?.rvHistory?.visibility = View.GONE
        } else {
            // Example: "a,b" becomes ["a","b"]. split never yields null, so filterNotNull keeps
            // every element, and a URL that contains a comma becomes two entries.
            adapter.setNewInstance(h5History.split(",").filterNotNull().toList().toMutableList())
            binding?.historyTitle?.visibility = View.VISIBLE
            binding?.rvHistory?.visibility = View.VISIBLE
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Entries are the strings split from "h5_history" in loadData.
        val url = adapter.data[position] as String
        binding?.urlInput?.setText(url)
    }

    /**
     * 各种按钮点击事件
     */
    private fun onClick() {
        // 抓包开关state改变的监听事件
        binding?.switchCapture?.setOnCheckedChangeListener(this::onCaptureChanged)
        // Log开关state改变的监听事件
        binding?.switchLog?.setOnCheckedChangeListener(this::onLogChanged)
        // 接口http开关state改变的监听事件
        if (CacheUtils.hasKey("bm_http")) binding?.switchHttp?.setChecked(true) else binding?.switchHttp?.setChecked(false)
        binding?.switchHttp?.setOnCheckedChangeListener(this::onHttpChanged)

        binding?.let { viewBinding ->
            viewBinding.btnCommit.setDebouncedClickListener {
                // An empty input only shows a toast. Otherwise the page opens first and the URL is
                // then appended to the history. Repeats are appended again, and the list has no
                // size limit.
                val url = viewBinding.urlInput.text.toString()
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.show("请先输入网址~")
                } else {
                    val bundle = Bundle()
                    bundle.putString("url",url)
                    // The target screen is named by its class-name string and receives the URL
                    // under the "url" key.
                    ARouterUtils.navigate(bundle,"com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity",this@DeveloperActivity)

                    val h5History = ConfigManager.getString("h5_history")
                    if (TextUtils.isEmpty(h5History)) {
                        val list = mutableListOf<String>()
                        list.add(url)
                        ConfigManager.put("h5_history",list.joinToString(","))
                    } else {
                        val h5HistoryString = h5History.split(",").filterNotNull().toMutableList()
                        h5HistoryString.add(url)
                        ConfigManager.put("h5_history",h5HistoryString.joinToString(","))
                    }
                }
            }
        }
    }


    // 处理mod重置开关状态改变
    fun onModResetOneChanged(buttonView: CompoundButton , isChecked: Boolean) {
        if (isChecked) {
            ConfigManager.put("mod_reset_type",1)
        } else {
            ConfigManager.put("mod_reset_type",0)
        }
    }

    fun onModResetTwoChanged(buttonView: CompoundButton , isChecked: Boolean) {
        if (isChecked) {
            ConfigManager.put("mod_reset_type",2)
        } else {
            ConfigManager.put("mod_reset_type",0)
        }
    }

    /**
     * Both branches store 0, so this switch always resets the type to default.
     */
    fun onModResetDefaultChanged(buttonView: CompoundButton , isChecked: Boolean) {
        if (isChecked) {
            ConfigManager.put("mod_reset_type",0)
        } else {
            ConfigManager.put("mod_reset_type",0)
        }
    }

    // 抓包开关处理逻辑 写缓存中代表抓包开关状态
    fun onCaptureChanged(buttonView: CompoundButton , isChecked: Boolean) {
        CacheUtils.putBoolean("syvimex_capture",isChecked)
    }

    // 日志开关处理逻辑 写缓存中代表本地日志开关状态
    fun onLogChanged(buttonView: CompoundButton, isChecked: Boolean) {
        BmLog.setLogEnabled(isChecked)
        CacheUtils.putBoolean("syvimex_log", isChecked)
    }

    // 接口地址HTTP处理逻辑 写缓存中代表切换的http状态
    fun onHttpChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The flag is stored first, then every activity is finished and the process exits, so the
        // new setting only takes effect on the next launch.
        CacheUtils.putBoolean("bm_http", isChecked)
        ActivityStackManager.finishAll()
        System.exit(0)
    }

    /**
     * 设备信息显示
     */
    fun showAppInfo() {
        // One labelled line per item; the last one, OAID, has no trailing newline.
        val stringBuffer = StringBuffer()
            .append("渠道号：" + AppChannelUtils.getChannel(this)).append("\n")
            .append("版本号：" + AppInfoUtil.getVersionCode(this)).append("\n")
            .append("版本名：" + AppInfoUtil.getVersionName(this)).append("\n")
            .append("统计点：" + AppChannelUtils.getStatisticsNo(this)).append("\n")
            .append("包名：" + AppChannelUtils.getPackageName(this)).append("\n")
            .append("TDKey：" + AppChannelUtils.getTalkingDataAppId(this)).append("\n")
            .append("个推Cid：" + PushManager.getInstance().getClientid(this)).append("\n")
            .append("签名MD5：" + AppInfoUtil.getSignMd5(this)).append("\n")
            .append("OAID：" + SystemUtil.getOaid())
        binding?.tvAppInfo?.text = stringBuffer.toString()
    }
}
