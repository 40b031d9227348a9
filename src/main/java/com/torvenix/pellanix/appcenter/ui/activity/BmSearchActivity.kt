package com.torvenix.pellanix.appcenter.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.pellanix.greendaolib.bean.SearchEntity
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.ReplaceFragment
import com.torvenix.pellanix.appcenter.databinding.ActivityBmSearchBinding
import com.torvenix.pellanix.appcenter.ui.fragment.search.AppSearchListFragment
import com.torvenix.pellanix.appcenter.ui.fragment.search.SearchKeyFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.regex.Pattern

/**
 * 搜索 (route /appCenter/BmSearchActivity): the search box over one container. The box's hint is the
 * hot word the caller passes as "word" (or "hintString"); a search with a blank box uses it. Until
 * the first search the container shows the keyword lists (SearchKeyFragment). A
 * search (typed, or a ReplaceFragment event from the keyword lists) puts the word into the box,
 * stores it in the search history, keeps it as searchKey and shows its result list
 * (AppSearchListFragment) in the container.
 */
class BmSearchActivity : BmBaseActivity<ActivityBmSearchBinding>() {

    private var inputView: EditText? = null

    /** The search box; the older indicator results page turns it back on when its tabs have loaded. */
    fun getSearchView(): EditText? = inputView
    private var clearView: View? = null
    private var hintString: String? = null

    /** The last word searched, the one the result list shows. */
    var searchKey: String? = null
        private set

    // 匹配表情符号
    private val emojiPattern = Pattern.compile(
        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    override fun getLayoutId(): Int = R.layout.activity_bm_search

    override fun getClassName(): String = getString(R.string.search_go)

    override fun initView() {
        EventBus.getDefault().register(this)
        hintString = (intent.getCharSequenceExtra("word") ?: intent.getStringExtra("hintString"))?.toString()
        inputView = findViewById(R.id.et_search_input)
        clearView = findViewById(R.id.tv_search_clear)
        inputView?.hint = hintString
        inputView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                clearView?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        inputView?.setOnEditorActionListener { _: TextView?, actionId: Int, _ ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                true
            } else {
                false
            }
        }
        clearView?.setOnClickListener { inputView?.setText("") }
        findViewById<View>(R.id.iv_search_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_search_go).setOnClickListener { performSearch() }
        // Before a search the container shows the keyword lists: the search history and hot words.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_search_container, SearchKeyFragment())
            .commitAllowingStateLoss()
    }

    /**
     * A box holding only spaces searches the hint. The emoji check runs only on typed text.
     */
    private fun performSearch() {
        var key = inputView?.text?.toString() ?: ""
        if (TextUtils.isEmpty(key.replace(" ", ""))) {
            key = hintString ?: return
        } else if (emojiPattern.matcher(key).find()) {
            ToastUtils.show(this, R.string.emoji_is_search)
            return
        }
        showResult(key)
    }

    /** A word picked in a keyword list (hot, history, suggestion) is searched at once. */
    @Subscribe
    fun onResponse(event: ReplaceFragment) {
        if (event.replace && !event.searchKey.isNullOrEmpty()) {
            inputView?.setText(event.searchKey)
            inputView?.setSelection(event.searchKey.length)
            showResult(event.searchKey)
        }
    }

    private fun showResult(key: String) {
        searchKey = key
        // Stored in the search history before the result list shows it.
        val entity = SearchEntity()
        entity.key = key
        entity.searchTime = System.currentTimeMillis()
        SyvimexDBManager.getInstance().daoSession?.searchEntityDao?.insertOrReplace(entity)
        val bundle = Bundle()
        bundle.putString("jump_common_list_keyword", key)
        bundle.putString("jump_common_ohter_list_http", "search")
        bundle.putString("code", "tabSearch")
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_search_container, AppSearchListFragment.newInstance(bundle))
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
