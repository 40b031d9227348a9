package com.torvenix.accounttransaction.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.accounttransaction.eventbus.SearchBus
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.ui.rvadapter.SearchAdapter
import com.torvenix.accounttransaction.utils.AtPinyinComparator
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 游戏筛选：有在售账号的游戏，按拼音首字母排序，输入关键字过滤。
 * 选中的游戏在 "formSuper" 时作为结果返回（超值捡漏），否则以 SearchBus 发给交易首页。
 */
class GameSearchActivity : BmBaseActivity<ViewDataBinding>() {

    private val adapter = SearchAdapter()

    private var searchJob: Job? = null

    override fun getLayoutId(): Int = R.layout.at_activity_game_search

    override fun initView() {
        findViewById<SyvimexActionBar>(R.id.action_bar)?.apply {
            setMiddleTitle(R.string.game_choice, "#000000")
            backBtn?.setOnClickListener { finish() }
        }
        findViewById<RecyclerView>(R.id.recyclerview).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        adapter.setOnItemClickListener { _, _, position -> onGamePicked(position) }
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                search(s?.toString()?.trim() ?: "")
            }
        })
    }

    override fun loadData() {
        search("")
    }

    private fun search(keyword: String) {
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            val params = PublicParams.getPublicParams(this@GameSearchActivity)
            if (keyword.isNotEmpty()) params["keyword"] = keyword
            AccountTransactionRepo.getInstance().getFuzzySearchList(params)
                .catch { it.printStackTrace() }
                .collect { list ->
                    adapter.setKeyword(keyword)
                    adapter.setList(list?.sortedWith(AtPinyinComparator()))
                }
        }
    }

    private fun onGamePicked(position: Int) {
        val game = adapter.getItem(position)
        if (intent.getBooleanExtra("formSuper", false)) {
            setResult(Activity.RESULT_OK, Intent()
                .putExtra(SuperValueActivity.GAME_ID_KEY, game.id)
                .putExtra(SuperValueActivity.GAME_NAME_KEY, game.appName))
        } else {
            EventBus.getDefault().post(SearchBus(game.id, game.appName ?: ""))
        }
        finish()
    }
}
