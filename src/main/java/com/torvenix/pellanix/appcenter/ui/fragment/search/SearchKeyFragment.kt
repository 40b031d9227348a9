package com.torvenix.pellanix.appcenter.ui.fragment.search

import android.widget.LinearLayout
import android.widget.TextView
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.ReplaceFragment
import com.torvenix.pellanix.appcenter.databinding.FragmentSearchKeyBinding
import com.torvenix.pellanix.appcenter.vm.search.BmSearchVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.intToPx
import org.greenrobot.eventbus.EventBus

/**
 * The search page's keyword lists (BmSearchActivity shows it before a search): the user's search
 * history, newest first with each word once, which can be cleared, and the server's hot words. A
 * picked word goes to the page as a ReplaceFragment event (type 4 for history, 2 for a hot word),
 * which searches it.
 */
class SearchKeyFragment : BaseVmFragment<FragmentSearchKeyBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_search_key

    override fun observe() {
        showHistory()
        binding?.ibClearHistory?.setOnClickListener {
            SyvimexDBManager.getInstance().daoSession?.searchEntityDao?.deleteAll()
            showHistory()
        }
        val searchVM = getFragmentViewModel(BmSearchVM::class.java)
        searchVM.getHotWordsLiveData().observe(viewLifecycleOwner) { words ->
            val list = binding?.llHotSearch ?: return@observe
            list.removeAllViews()
            words?.mapNotNull { it.word }?.forEach { addWord(list, it, 2) }
        }
        searchVM.getHotWords(PublicParams.getCommonParams(context))
    }

    override fun onResume() {
        super.onResume()
        // A search made from this page adds to the history.
        showHistory()
    }

    private fun showHistory() {
        val binding = binding ?: return
        val history = SyvimexDBManager.getInstance().daoSession?.searchEntityDao?.loadAll().orEmpty()
            .sortedByDescending { it.searchTime }
            .mapNotNull { it.key }
            .distinct()
        binding.llSearchHistory.removeAllViews()
        history.forEach { addWord(binding.llSearchHistory, it, 4) }
        binding.rlSearchHistory.visibility = if (history.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }

    private fun addWord(list: LinearLayout, word: String, type: Int) {
        val view = TextView(requireContext())
        view.text = word
        view.setPadding(0, 8.intToPx(), 0, 8.intToPx())
        view.setOnClickListener { EventBus.getDefault().post(ReplaceFragment(true, word, type)) }
        list.addView(view)
    }
}
