package com.torvenix.community.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.config.PostListSource
import com.tencent.mmkv.MMKV
import com.torvenix.community.R
import com.torvenix.community.bean.event.PostSearchKeyEvent
import org.greenrobot.eventbus.EventBus

/**
 * 社区搜索的关键词页：历史搜索（社区与版块内分开保存，最近的在前），点一个关键词就搜它（PostSearchKeyEvent）。
 */
class PostSearchKeyFragment : Fragment() {

    companion object {
        fun newInstance(key: String, inSection: Boolean): PostSearchKeyFragment = PostSearchKeyFragment().apply {
            arguments = Bundle().apply {
                putString("key", key)
                putBoolean("inSection", inSection)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_post_search_key, container, false)
        val historyKey = if (arguments?.getBoolean("inSection") == true) "section_search_history" else "community_search_history"
        val history = MMKV.defaultMMKV().decodeString(historyKey)?.split("#")?.filter { it.isNotEmpty() } ?: emptyList()
        val list = view.findViewById<LinearLayout>(R.id.ll_search_history)
        view.findViewById<View>(R.id.tv_search_history_title).visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
        history.forEach { key ->
            val item = inflater.inflate(R.layout.item_post_search_key, list, false) as TextView
            item.text = key
            item.setOnClickListener { EventBus.getDefault().post(PostSearchKeyEvent(key, PostListSource.SEARCH)) }
            list.addView(item)
        }
        return view
    }
}
