/*
 * Shows a centered popup where a post's section, type label and top checkbox are chosen, then
 * passes the result to callback when OK is tapped. onCreate reads the type list from the stored
 * config, puts a "无" entry first and flags the entry matching the current type. onItemClick keeps
 * a single entry flagged. Tapping a section stores its id in lastId and hides the section list,
 * whose visibility sectionListShown tracks. The OK handler reads the flags, calls callback with
 * lastId, the flagged type and the checkbox state, then dismisses.
 */
package com.torvenix.community.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.bean.community.CommunityNoticeEntity
import com.torvenix.pellanix.basecommons.ext.setSpanLayout
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.community.R
import com.torvenix.community.bean.SectionInfoEntity
import com.torvenix.community.ui.adapter.CommunitySectionAdapter
import com.torvenix.community.ui.adapter.PostSignAdapter
import com.lxj.xpopup.core.CenterPopupView
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 帖子编辑属性类型弹窗
 */
@SuppressLint("ViewConstructor")
class PostEditPopup(
    context: Context,
    val sectionId: Int,
    val type: Int,
    private val appoint: Int, // 当配置和帖子状态一致则选中
    private val sectionList: List<SectionInfoEntity>,
    val callback: (sectionId: Int, type: Int, appoint: Boolean) -> Unit) : CenterPopupView(context), OnItemClickListener {

    private var sectionNameText: AppCompatTextView? = null
    private var checkboxTop: CheckBox? = null
    private var noticeInfoList: MutableList<CommunityNoticeEntity> = mutableListOf()
    /**
     * Type sent on OK; it stays 0 when the type list is empty or no entry is flagged.
     */
    private var selectedType = 0
    private var sectionListShown = false // 版块列表展开状态
    /**
     * Section id returned on OK; it starts as sectionId and changes only when a section row is
     * tapped.
     */
    private var lastId = 0
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_post_edit
    }

    override fun onCreate() {
        super.onCreate()
        lastId = sectionId
        val linearSection = findViewById<LinearLayoutCompat>(R.id.ll_section)
        checkboxTop = findViewById(R.id.cb_top)
        // The checkbox starts checked only when appoint equals AppConfig.layoutStyle, e.g. appoint
        // 1 with layoutStyle 1.
        checkboxTop?.isChecked = appoint == AppConfig.layoutStyle
        sectionNameText = findViewById<AppCompatTextView>(R.id.tv_section_name)
        val config = ConfigManager.getString("post_type_config")
        val listType = object : TypeToken<List<CommunityNoticeEntity>?>() {}.type
        // Malformed JSON is caught and treated as no list, so the type list is hidden instead of
        // the popup failing.
        val typeList = try {
            GsonUtils.gson.fromJson<List<CommunityNoticeEntity>?>(
                config,
                listType
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        noticeInfoList = typeList?.toMutableList() ?: mutableListOf()
        if (TextUtils.isEmpty(config) || noticeInfoList.isEmpty()) {
            val recyclerView =
                findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.visibility = View.GONE
        } else {
            val recyclerView =
                findViewById<RecyclerView>(R.id.recycler_view)
            if (recyclerView != null) {
                recyclerView.setSpanLayout(3)
                val entity = CommunityNoticeEntity()
                entity.type = 0
                entity.name = "无"
                entity.color = "#0089FF"
                entity.flag = false
                // The "无" entry with type 0 goes first, so configured types 1 and 2 become [0, 1,
                // 2], and adapter positions match list indexes.
                noticeInfoList.add(0, entity)
                // find takes the first match, so when type is 0 the inserted entry is the one
                // flagged; if nothing matches, no entry is flagged.
                val detailNotExit = noticeInfoList.find { it.type == type }
                detailNotExit?.flag = true
                val signAdapter = PostSignAdapter(noticeInfoList)
                signAdapter.setOnItemClickListener(this)
                recyclerView.adapter = signAdapter
            }
        }
        findViewById<View>(R.id.top_layout).dispatchDebouncedClick {
            // Tapping the whole row toggles the checkbox; if the checkbox is missing, the
            // expression yields false and nothing changes.
            checkboxTop?.isChecked = checkboxTop?.isChecked?.not() == true
        }

        val rvSectionName = findViewById<RecyclerView>(R.id.rv_section_name)
        if (rvSectionName != null) {
            rvSectionName.setSpanLayout()
            val sectionAdapter = CommunitySectionAdapter( sectionList)
            // Choosing a section stores its id for OK, shows its name and closes the list,
            // resetting sectionListShown so the next tap on the row opens it again.
            sectionAdapter.setOnItemClickListener { _, _, position ->
                val section = sectionAdapter.data[position]
                sectionListShown = false
                lastId = section.id
                sectionNameText?.text = section.name
                rvSectionName.findViewById<RecyclerView>(R.id.rv_section_name).visibility = View.GONE
            }
            rvSectionName.adapter = sectionAdapter
        }

        // The starting name is shown only if sectionId matches a section; otherwise the text keeps
        // its layout value.
        val name = sectionList.find { it.id == sectionId }
        if (name != null) {
            sectionNameText?.text = name.name
        }

        // Toggles the section list; sectionListShown must mirror its visibility, which the section
        // item click also resets.
        linearSection.dispatchDebouncedClick {
            if (sectionListShown){
                sectionListShown = false
                findViewById<RecyclerView>(R.id.rv_section_name).visibility = View.GONE
            } else {
                sectionListShown = true
                findViewById<RecyclerView>(R.id.rv_section_name).visibility = View.VISIBLE
            }
        }

        // 点击事件
        findViewById<View>(R.id.tv_cancel).dispatchDebouncedClick {
            dismiss()
        }
        findViewById<View>(R.id.tv_ok).dispatchDebouncedClick {
            // If several entries were flagged, the last one wins; with no type list, selectedType
            // stays 0 whatever type was passed in.
            if (noticeInfoList.size > 0) {
                noticeInfoList.forEach {
                    if (it.flag) {
                        selectedType = it.type
                    }
                }
            }
            callback(lastId, selectedType, checkboxTop?.isChecked == true)
            dismiss()
        }
    }

    /**
     * Single selection: clearing every flag before setting the tapped one leaves exactly one entry
     * flagged. position indexes noticeInfoList directly because the "无" entry was inserted before
     * the adapter was built.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        noticeInfoList.forEach {
            it.flag = false
        }
        noticeInfoList[position].flag = true
        adapter.notifyDataSetChanged()
    }
}
