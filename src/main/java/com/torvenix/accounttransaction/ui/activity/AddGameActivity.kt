package com.torvenix.accounttransaction.ui.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.accounttransaction.eventbus.AddGameBus
import com.torvenix.accounttransaction.ui.rvadapter.AddGameAdapter
import com.torvenix.accounttransaction.viewModel.AddGameViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityAddGameBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import org.greenrobot.eventbus.EventBus

/**
 * 添加游戏：列出用户玩过的游戏（可按名称搜索），点选一个游戏后发出 AddGameBus 并返回。
 */
class AddGameActivity : BmBaseActivity<ActivityAddGameBinding>() {

    private val viewModel: AddGameViewModel by ViewModelLazy(
        AddGameViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        AddGameActivityCreationExtras(null, this),
    )
    private val adapter = AddGameAdapter()

    override fun getLayoutId(): Int = R.layout.activity_add_game

    override fun initView() {
        val binding = binding ?: return
        binding.viewModel = viewModel
        binding.actionBar.apply {
            setMiddleTitle(R.string.at_add_game, "#000000")
            backBtn?.setOnClickListener { finish() }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val game = adapter.getItem(position) ?: return@setOnItemClickListener
            EventBus.getDefault().post(AddGameBus(game.gameId, game.gameName ?: ""))
            finish()
        }
        binding.textView.setOnClickListener { search() }
        binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        binding.refreshLayout.setOnRefreshListener { viewModel.loadGames() }
    }

    private fun search() {
        val keyWord = binding?.editText?.text?.toString()?.trim()
        viewModel.keyWord = keyWord
        adapter.setKeyWord(keyWord)
        viewModel.loadGames()
    }

    override fun observe() {
        viewModel.games.observe(this) { games ->
            binding?.refreshLayout?.finishRefresh()
            adapter.setList(games)
            binding?.textView5?.visibility = if (games.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun loadData() {
        viewModel.loadGames()
    }
}
