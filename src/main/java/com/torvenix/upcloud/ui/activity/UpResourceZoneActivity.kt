package com.torvenix.upcloud.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.up.UpUserResInfoBean
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.upcloud.R
import com.torvenix.upcloud.bean.event.UpSearchKeyEvent
import com.torvenix.upcloud.http.UpCloudStorageRepo
import com.torvenix.upcloud.ui.fragment.UpSearchKeyFragment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The UP resource search: a search field above [UpSearchKeyFragment] (history, search-discover
 * words and hot resources; suggestions while typing). A keyword picked there (an
 * [UpSearchKeyEvent]) or typed and searched lists the UP resources of that name; a resource opens
 * its details.
 */
class UpResourceZoneActivity : BmBaseActivity<ViewDataBinding>() {

    private val repo by lazy { UpCloudStorageRepo() }
    private val resultAdapter by lazy { UpSearchResultAdapter() }
    private lateinit var searchField: EditText
    /** True while the page itself writes the field, so the suggestions don't follow. */
    private var settingText = false

    override fun getClassName(): String = "UP资源搜索"

    override fun getLayoutId(): Int = R.layout.activity_up_resource_zone

    override fun initView() {
        EventBus.getDefault().register(this)
        findViewById<View>(R.id.ib_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rv_up_search_result).apply {
            layoutManager = LinearLayoutManager(this@UpResourceZoneActivity)
            adapter = resultAdapter
        }
        resultAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putString("appId", resultAdapter.getItem(position).sourceAppId.toString())
            ARouterUtils.navigate(bundle, "com.torvenix.upcloud.ui.activity.UpResourceDetailsActivity", this)
        }
        searchField = findViewById(R.id.et_up_search)
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!settingText) showKeys(s?.toString())
            }
        })
        searchField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchField.text.toString(), true)
                true
            } else false
        }
        findViewById<View>(R.id.tv_up_search).setOnClickListener { search(searchField.text.toString(), true) }
        showKeys(null)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** The keyword lists, or with a keyword its suggestions. */
    private fun showKeys(keyWord: String?) {
        findViewById<View>(R.id.rv_up_search_result).visibility = View.GONE
        findViewById<View>(R.id.tv_no_data).visibility = View.GONE
        findViewById<View>(R.id.fl_up_search_key).visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_up_search_key, UpSearchKeyFragment.getInstance(keyWord?.trim()))
            .commitNow()
    }

    /** A keyword picked on the search page (it has kept it in the history itself). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchKey(event: UpSearchKeyEvent) {
        search(event.searchKey, false)
    }

    private fun search(keyWord: String, typed: Boolean) {
        val key = keyWord.trim()
        if (key.isEmpty()) return
        settingText = true
        searchField.setText(key)
        searchField.setSelection(key.length)
        settingText = false
        if (typed) keepInHistory(key)
        findViewById<View>(R.id.fl_up_search_key).visibility = View.GONE
        val params = PublicParams.getPublicParams(this)
        params["name"] = key
        params["pageNum"] = 1
        params["pageSize"] = 20
        lifecycleScope.launch {
            repo.getHomeByName(params)
                .catch {
                    it.printStackTrace()
                    emit(null)
                }
                .collect { list ->
                    resultAdapter.setList(list)
                    findViewById<View>(R.id.rv_up_search_result).visibility = View.VISIBLE
                    findViewById<View>(R.id.tv_no_data).visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
        }
    }

    /** A typed keyword goes to the front of the search history, as the page's picks do. */
    private fun keepInHistory(key: String) {
        val history = ConfigManager.getString("up_search_history").split("#").filter { it.isNotEmpty() && it != key }
        ConfigManager.put("up_search_history", (listOf(key) + history).joinToString("#"))
    }
}

/** The UP resources found, each its icon and name. */
private class UpSearchResultAdapter : BaseQuickAdapter<UpUserResInfoBean, BaseViewHolder>(R.layout.item_hot_search_resource) {
    override fun convert(holder: BaseViewHolder, item: UpUserResInfoBean) {
        ImageLoader.loadImage(context, item.icon, holder.getView<ImageView>(R.id.iv_hot_search_term_icon))
        holder.setText(R.id.tv_hot_search_term_name, item.name)
    }
}
