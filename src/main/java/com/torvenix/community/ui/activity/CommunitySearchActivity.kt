/*
 * Runs community search: one container, fl_layout, shows either the keyword page
 * (PostSearchKeyFragment) or the results for a keyword. Results go to PostListFragment when
 * sectionId is positive and to CommunitySearchTabFragment otherwise. A keyword reaches the results
 * by two paths: search(), from the typed text, or onEvent, from a PostSearchKeyEvent on EventBus.
 * The subscription is opened in initView and closed in onDestroy. The isSearch flag, set on both
 * paths, makes back, from the key or the button, return to the keyword page first and finish the
 * activity only on the next press.
 */
package com.torvenix.community.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.config.PostListSource
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.CommonParams
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.community.R
import com.torvenix.community.bean.event.PostSearchKeyEvent
import com.torvenix.community.databinding.ActivityCommunitySearchBinding
import com.torvenix.community.ui.fragment.CommunitySearchTabFragment
import com.torvenix.community.ui.fragment.PostListFragment
import com.torvenix.community.ui.fragment.PostSearchKeyFragment
import com.torvenix.community.vm.CommunitySearchVM
import com.tencent.mmkv.MMKV
import com.umeng.socialize.UMShareAPI
import com.torvenix.pellanix.forum.utils.SoftKeyboardUtil
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CommunitySearchActivity : BmBaseActivity<ActivityCommunitySearchBinding>() {
    /**
     * Last keyword accepted by search(). onEvent does not update it, and onDestroy compares the
     * leftover box text against it.
     */
    private var searchContent: String? = null
    /**
     * Source handed to the result fragments: PostListSource.SEARCH after search(), or the event's
     * own source after onEvent.
     */
    private var mSource = 0

    // 版块id，大于0时仅在该版块内搜索帖子
    private var sectionId = 0
    /**
     * True while results are shown. The back key and the ivCommunitySearchBack button then return to the keyword page
     * instead of finishing.
     */
    private var isSearch = false
    /**
     * In the code shown, used only by onDestroy to report unsubmitted text.
     */
    val viewModel:CommunitySearchVM by lazy { CommunitySearchVM() }
    /**
     * search() rejects any keyword with a character in these ranges: two surrogate-pair blocks
     * plus the U+2600–U+27FF block.
     */
    private val emoji =
        Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)

    /**
     * Registers with EventBus before the first fragment exists, so an event posted from the
     * keyword page is never missed.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        // A missing or unparsable extra falls back to 0, which means the whole community is
        // searched.
        sectionId = CommonUtils.parseIntOrDefault(intent.getStringExtra("sectionId"), 0)
        if (sectionId > 0) {
            binding?.etCommunitySearch?.hint = getString(R.string.search_post)
        } else {
            binding?.etCommunitySearch?.hint = getString(R.string.search_post_or_user)
        }
        onClick()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_community_search
    }

    /**
     * Shows the keyword page with an empty key. The boolean tells that page whether the search is
     * limited to a section.
     */
    override fun loadData() {
        replaceFragment(
            R.id.fl_layout,
            PostSearchKeyFragment.newInstance(
                "",
                sectionId > 0
            )
        )
        SoftKeyboardUtil.showKeyboard(binding?.etCommunitySearch)
    }

    private fun onClick() {
        binding?.apply {
            ivCommunitySearchBack.setDebouncedClickListener {
                // Same steps as onBackPressed: on the results page it returns to an empty keyword
                // page with the keyboard up, else it finishes.
                if (isSearch) {
                    etCommunitySearch.text?.clear()
                    SoftKeyboardUtil.showKeyboard(etCommunitySearch)
                    replaceFragment(
                        R.id.fl_layout,
                        PostSearchKeyFragment.newInstance(
                            "",
                            sectionId > 0
                        )
                    )
                    isSearch = false
                } else {
                    this@CommunitySearchActivity.finish()
                }

            }
            tvCommunitySearch.setDebouncedClickListener {
                search()
            }
            // This clears the box and returns to the keyword page but never finishes the activity,
            // unlike ivCommunitySearchBack.
            tvCommunitySearchClear.setDebouncedClickListener {
                isSearch = false
                etCommunitySearch.text?.clear()
                SoftKeyboardUtil.showKeyboard(etCommunitySearch)
                replaceFragment(
                    R.id.fl_layout,
                    PostSearchKeyFragment.newInstance(
                        "",
                        sectionId > 0
                    )
                )
            }

            etCommunitySearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    Unit

                // The tvCommunitySearchClear button is shown only while the box holds text.
                override fun afterTextChanged(it: Editable?) {
                    if (etCommunitySearch.text.toString().isNotEmpty()) {
                        tvCommunitySearchClear.visibility = View.VISIBLE
                    } else {
                        tvCommunitySearchClear.visibility = View.GONE
                    }
                }
            })
            // IME_NULL is the code for the Enter key, so Enter and the keyboard's search action
            // both submit. Returning true consumes the action.
            etCommunitySearch.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_NULL, EditorInfo.IME_ACTION_SEARCH -> {

                        // 此处为点击虚拟键盘上search之后将要执行的动作
                        search()
                        true
                    }
                    else -> false
                }
            }

        }

    }

    /**
     * Validates the box text, stores it in history, records a track event, hides the keyboard,
     * then replaces the container with the results fragment. An empty or emoji keyword only shows
     * a toast and changes no state.
     */
    private fun search() {
        val keyword = binding?.etCommunitySearch?.text.toString()
        if (keyword.isEmpty()) {
            ToastUtils.showToast(this,getString(R.string.search_content_cannot_empty))
            return
        }
        // find() matches anywhere, so one emoji among plain text also blocks the search.
        val m = emoji.matcher(keyword)
        if (m.find()) {
            ToastUtils.show(this, R.string.emoji_is_search)
            return
        }
        TrackUtils.onEvent(this, "UP网盘搜索", keyword)
        // The state is set before the fragment swap, so back from the results returns to the
        // keyword page.
        mSource = PostListSource.SEARCH
        isSearch = true
        searchContent = keyword
        // Section searches and community-wide searches keep separate history strings under two
        // MMKV keys.
        if (sectionId > 0) {
            val historyJsonStringArr =
                MMKV.defaultMMKV().decodeString("section_search_history")
            // History is one '#'-joined string, newest first. For example, stored "cat#dog" with
            // keyword "dog" gives [cat, dog], then [cat], then [dog, cat], and "dog#cat" is
            // written back.
            val historyArr =
                (historyJsonStringArr?.split("#")?.toMutableList() ?: mutableListOf()).run {
                    if (this.isEmpty()) {
                        mutableListOf<String>()
                    } else {
                        this
                    }
                }
            // Removing the keyword before inserting it at index 0 keeps each keyword once and
            // moves a repeat to the front.
            if (historyArr.contains(keyword)) {
                historyArr.remove(keyword)
            }
            historyArr.add(0, keyword)
            MMKV.defaultMMKV().encode("section_search_history", historyArr.joinToString("#"))

            TrackUtils.onEvent(this, "社区版块内搜索", keyword)

        } else {
            val historyJsonStringArr =
                MMKV.defaultMMKV().decodeString("community_search_history")
            val historyArr =
                (historyJsonStringArr?.split("#")?.toMutableList() ?: mutableListOf()).run {
                    if (this.isEmpty()) {
                        mutableListOf<String>()
                    } else {
                        this
                    }
                }
            if (historyArr.contains(keyword)) {
                historyArr.remove(keyword)
            }
            historyArr.add(0, keyword)
            MMKV.defaultMMKV().encode("community_search_history", historyArr.joinToString("#"))
            TrackUtils.onEvent(this, "社区搜索", keyword)

        }
        // Hides the soft keyboard through the decor view's window token, so the results are not
        // covered.
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

        inputMethodManager?.hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
        if (sectionId > 0) {
            replaceFragment(
                R.id.fl_layout,
                PostListFragment.newInstance(
                    0,
                    sectionId,
                    keyword,
                    mSource, // 搜索
                )
            )
        } else {
            replaceFragment(
                R.id.fl_layout,
                CommunitySearchTabFragment.newInstance(
                    keyword,
                    mSource,
                )
            )
        }


    }

    /**
     * commitAllowingStateLoss lets a swap run even after the state is saved. Any exception from
     * the transaction is caught and ignored, so a failed swap leaves the current fragment in
     * place.
     */
    private fun replaceFragment(containerViewId: Int, fragment: Fragment) {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(containerViewId, fragment)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }


    /**
     * Shows the results for an event's keyword. Unlike search(), it does no empty or emoji check,
     * writes no history, sends no track event, does not hide the keyboard and does not update
     * searchContent.
     */
    @Subscribe
    fun onEvent(event: PostSearchKeyEvent) {
        isSearch = true
        mSource = event.source
        // setText triggers afterTextChanged, so the clear button appears. The cursor is placed
        // after the last character.
        binding?.etCommunitySearch?.setText(event.searchKey)
        binding?.etCommunitySearch?.setSelection(event.searchKey.length)
        if (sectionId > 0) {
            replaceFragment(
                R.id.fl_layout,
                PostListFragment.newInstance(
                    0,
                    sectionId,
                    event.searchKey,
                    mSource, // 搜索
                )
            )
        } else {
            replaceFragment(
                R.id.fl_layout,
                CommunitySearchTabFragment.newInstance(
                    event.searchKey,
                    mSource,
                )
            )
        }


    }


    /**
     * Passes every activity result to UMShareAPI after the base handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Mirrors the ivCommunitySearchBack handler, so the system back key and the button behave
     * alike.
     */
    override fun onBackPressed() {
        if (isSearch) {
            binding?.etCommunitySearch?.text?.clear()
            SoftKeyboardUtil.showKeyboard(binding?.etCommunitySearch)
            replaceFragment(
                R.id.fl_layout,
                PostSearchKeyFragment.newInstance(
                    "",
                    sectionId > 0
                )
            )
            isSearch = false
        } else {
            finish()
        }
    }

    override fun getClassName(): String {
        return getString(R.string.page_community_search)
    }

    /**
     * Before teardown, reports text that was typed but never submitted. Spaces are removed from
     * both sides of the comparison, so box "a b" after searching "ab" sends nothing. Text that
     * arrived through onEvent is compared against the older searchContent.
     */
    override fun onDestroy() {
        val key = binding?.etCommunitySearch?.text.toString().replace(" ", "")
        if (key.isNotEmpty() && key != searchContent?.replace(" ", "")) {
            val map = CommonParams.buildSignedParams().apply {
                put("keyword",key)
                // The literal version string is used only when getVersionName returns null.
                put("versionName",AppChannelUtils.getVersionName(this@CommunitySearchActivity)?:"3.9.8")
            }
            viewModel.search(map)
        }
        super.onDestroy()
        // Unregistering comes after super.onDestroy(), so events can still reach this activity
        // during base teardown.
        EventBus.getDefault().unregister(this)
    }

}
