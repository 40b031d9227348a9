/*
 * Shows a drop-down popup where the user picks at most one game tag and one feature, from two
 * grids built from filter criteria or from a third grid of recent picks. show calls
 * updateSelection to load the stored history and rebuild all three adapters, then records the
 * current picks. Clicks in any grid update the shared selectedTag and selectedFeature fields and
 * keep each matching item's selected flag in sync across grids. Confirm appends the picks to the
 * stored history and reports them through onConfirm. setFilterData must run before show, or the
 * tag and feature grids stay empty.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gameLibrary.GameShortTagEntity
import com.torvenix.pellanix.appcenter.data.bean.gameLibrary.TagType
import com.torvenix.pellanix.appcenter.data.bean.search.screen.FilterCriteriaCollectionEntity
import com.torvenix.pellanix.appcenter.ui.adapter.GameShortVideoTagAdapter
import com.torvenix.pellanix.basecommons.ext.setupGridLayout
import com.torvenix.pellanix.basecommons.matisse.internal.ui.widget.MediaGridInset
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.basecommons.utils.GsonUtils
import com.torvenix.pellanix.basecommons.utils.intToPx
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener

class GameShortVideoTagPop(activity: Activity) {

    /**
     * Assigned in init; null only in its declaration.
     */
    private var popupWindow: PopupWindow? = null

    private lateinit var recentLayout: LinearLayoutCompat
    private lateinit var tagRecyclerview: RecyclerView
    private lateinit var featureRecyclerview: RecyclerView
    private lateinit var recentRecyclerview: RecyclerView

    private lateinit var tagAdapter: GameShortVideoTagAdapter
    private lateinit var featureAdapter: GameShortVideoTagAdapter
    private lateinit var recentAdapter: GameShortVideoTagAdapter

    private lateinit var confirmTv: TextView
    private lateinit var resetTv: TextView

    /**
     * Source of the tag and feature grid items and the value handed to onReset; null until
     * setFilterData is called.
     */
    private var filterCriteria: FilterCriteriaCollectionEntity? = null

    //当前选中的标签
    private var selectedTag: GameShortTagEntity? = null
    //当前选中的特性
    private var selectedFeature: GameShortTagEntity? = null

    /**
     * Receives the current picks on confirm; either may be null when nothing was picked.
     */
    var onConfirm: ((tag: GameShortTagEntity?, feature: GameShortTagEntity?) -> Unit)? =
        null

    var onReset: ((criteria: FilterCriteriaCollectionEntity?) -> Unit)? = null

    init {
        val contentView = View.inflate(activity, R.layout.pop_game_short_video_tag, null)
        popupWindow =
            PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow?.isFocusable = true
        popupWindow?.animationStyle = R.style.pop_animation
        initView(contentView)

        // Clicks that reach the root view, rather than a child handling its own click, close the
        // popup.
        contentView.setOnClickListener { popupWindow?.dismiss() }
    }

    private fun initView(contentView: View) {
        recentLayout = contentView.findViewById(R.id.recent_layout)
        tagRecyclerview = contentView.findViewById(R.id.tag_recycler)
        featureRecyclerview = contentView.findViewById(R.id.feature_recycler)
        recentRecyclerview = contentView.findViewById(R.id.classify_recycler)

        // All three grids share this setup: four columns with an inset decoration built from 6 and
        // 8 passed through intToPx.
        tagRecyclerview.setupGridLayout(4)
        tagRecyclerview.addItemDecoration(MediaGridInset(4, 6.intToPx(), 8.intToPx(), false))
        tagAdapter = GameShortVideoTagAdapter()
        tagRecyclerview.adapter = tagAdapter

        featureRecyclerview.setupGridLayout(4)
        featureRecyclerview.addItemDecoration(MediaGridInset(4, 6.intToPx(), 8.intToPx(), false))
        featureAdapter = GameShortVideoTagAdapter()
        featureRecyclerview.adapter = featureAdapter

        recentRecyclerview.setupGridLayout(4)
        recentRecyclerview.addItemDecoration(MediaGridInset(4, 6.intToPx(), 8.intToPx(), false))
        recentAdapter = GameShortVideoTagAdapter()
        recentRecyclerview.adapter = recentAdapter

        confirmTv = contentView.findViewById(R.id.tv_confirm)
        resetTv = contentView.findViewById(R.id.tv_reset)

        // Example: with tag 3 selected and tag 5 tapped, tag 5 is flagged, the recent TAG entry
        // with id 3 is unflagged and the one with id 5 flagged, then the grid item with id 3 is
        // unflagged. Tapping an item equal to the current selection changes nothing, so a tag
        // cannot be deselected here.
        tagAdapter.setOnItemClickListener { adapter, view, position ->
            val item = tagAdapter.getItem(position)
            if (selectedTag != item) {
                //先清除最近的
                item.selected = true
                // Only TAG entries are matched, so a recent feature sharing the same targetId
                // keeps its flag.
                recentAdapter.data.find { it.tagType == TagType.TAG && it.targetId == selectedTag?.targetId }?.selected =
                    false
                recentAdapter.data.find { it.tagType == TagType.TAG && it.targetId == item.targetId }?.selected =
                    true
                recentAdapter.notifyDataSetChanged()

                //先清除原选中的
                tagAdapter.data.find { it.targetId == selectedTag?.targetId }?.apply {
                    this.selected = false
                }
                selectedTag = item
                tagAdapter.notifyDataSetChanged()

            }
        }

        // Same flow as the tag grid, applied to features and to FEATURE entries of the recent
        // grid.
        featureAdapter.setOnItemClickListener { adapter, view, position ->
            val item = featureAdapter.getItem(position)
            if (selectedFeature != item) {
                //先清除最近的
                item.selected = true
                recentAdapter.data.find { it.tagType == TagType.FEATURE && it.targetId == selectedFeature?.targetId }?.selected =
                    false
                recentAdapter.data.find { it.tagType == TagType.FEATURE && it.targetId == item.targetId }?.selected =
                    true
                recentAdapter.notifyDataSetChanged()

                //先清除原选中的
                featureAdapter.data.find { it.targetId == selectedFeature?.targetId }?.apply {
                    this.selected = false
                }
                selectedFeature = item
                featureAdapter.notifyDataSetChanged()
            }
        }

        // A recent entry flags its counterpart in the tag or feature grid by targetId. If that
        // grid has no such id, nothing there is flagged, yet the recent item still becomes the
        // selection.
        recentAdapter.setOnItemClickListener { adapter, view, position ->
            val item = recentAdapter.getItem(position)
            when (item.tagType) {
                TagType.TAG -> {
                    if (selectedTag != item) {
                        tagAdapter.data.find { it.targetId == selectedTag?.targetId }?.selected = false
                        tagAdapter.data.find { it.targetId == item.targetId }?.selected = true
                        tagAdapter.notifyDataSetChanged()

                        // The recent item itself, not the grid item, becomes selectedTag.
                        item.selected = true
                        recentAdapter.data.find { it.tagType == TagType.TAG && it.targetId == selectedTag?.targetId }?.selected =
                            false
                        selectedTag = item
                        recentAdapter.notifyDataSetChanged()
                    }
                }
                else -> {
                    if (selectedFeature != item) {
                        featureAdapter.data.find { it.targetId == selectedFeature?.targetId }?.selected = false
                        featureAdapter.data.find { it.targetId == item.targetId }?.selected = true
                        featureAdapter.notifyDataSetChanged()

                        item.selected = true
                        recentAdapter.data.find { it.tagType == TagType.FEATURE && it.targetId == selectedFeature?.targetId }?.selected =
                            false
                        selectedFeature = item
                        recentAdapter.notifyDataSetChanged()
                    }

                }
            }

        }

        confirmTv.setDebouncedClickListener {
            // The history is a JSON list with the newest picks appended at the end.
            val visits = ConfigManager.getString("game_short_video_recent_visits")
            // If there is no history or parsing fails, updateList starts empty.
            val recentList = try {
                // RecentTagListTypeToken and GameShortTagListTypeToken describe the same
                // List<GameShortTagEntity> type, so this read matches the one in updateSelection.
                GsonUtils.getGson().fromJson<List<GameShortTagEntity>>(visits, RecentTagListTypeToken().type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val updateList = recentList?.toMutableList() ?: mutableListOf()
            val tag = selectedTag
            // A targetId of 0 is the value show passes for a missing pick, and such entries are
            // not saved.
            if (tag != null && tag.targetId != 0) {
                updateList?.add(tag)
            }

            val feature = selectedFeature
            if (feature != null && feature.targetId != 0) {
                updateList?.add(feature)
            }

            // The tag is appended before the feature, so after the reversal in updateSelection the
            // feature from the latest confirm comes first.
            ConfigManager.put(
                "game_short_video_recent_visits",
                GsonUtils.toJson2(updateList)
            )

            onConfirm?.invoke(selectedTag, selectedFeature)
            popupWindow?.dismiss()
        }

        // Reset leaves selectedTag and selectedFeature unchanged. It only hands the criteria,
        // possibly null, to the caller and closes the popup.
        resetTv.setDebouncedClickListener {
            onReset?.invoke(filterCriteria)
            popupWindow?.dismiss()
        }
    }

    fun setFilterData(filterCircleEntity: FilterCriteriaCollectionEntity) {
        filterCriteria = filterCircleEntity
    }

    /**
     * Rebuilds all three grids from the given ids. The default 0 flags nothing unless some entry
     * has targetId 0.
     */
    fun updateSelection(selectedTagId: Int = 0, selectedFeatureId: Int = 0) {
        val visits = ConfigManager.getString("game_short_video_recent_visits")
        val recentList = try {
            GsonUtils.getGson().fromJson<List<GameShortTagEntity>>(visits, GameShortTagListTypeToken().type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // 倒序去重后复制，取前 8 条
        val distinctList = recentList?.reversed()?.distinct()
        // The copies drop selected flags saved in the history before the current picks are marked,
        // and take(8) keeps the eight newest.
        val deepCopyList = distinctList?.map { it.copy(selected = false) }?.take(8)?.toMutableList()

        // If the history is missing or unreadable, the recent adapter keeps its previous items,
        // but the section is hidden below.
        deepCopyList?.apply {
            find { it.tagType == TagType.TAG && it.targetId == selectedTagId }?.selected = true
            find { it.tagType == TagType.FEATURE && it.targetId == selectedFeatureId }?.selected = true
            recentAdapter.setNewInstance(this)
        }

        if (distinctList.isNullOrEmpty()) {
            recentLayout.visibility = View.GONE
        } else {
            recentLayout.visibility = View.VISIBLE
        }


        // Items are built fresh from the criteria on each call, with selected set by id match and
        // missing names replaced by an empty title.
        tagAdapter.setNewInstance(
            arrayListOf<GameShortTagEntity>().apply {
                filterCriteria?.gameTags?.forEach {
                    add(GameShortTagEntity(tagType = TagType.TAG, targetId = it.id, title = it.name ?: "", selected = it.id == selectedTagId))
                }
            }
        )

        featureAdapter.setNewInstance(
            arrayListOf<GameShortTagEntity>().apply {
                filterCriteria?.featureProperties?.forEach {
                    add(GameShortTagEntity(tagType = TagType.FEATURE, targetId = it.id, title = it.name ?: "", selected = it.id == selectedFeatureId))
                }
            }
        )
    }

    fun show(anchor: View?, selectedTag: GameShortTagEntity?, selectedFeature: GameShortTagEntity?) {
        // The fields are then set to the caller's objects, which later clicks compare against with
        // !=.
        updateSelection(selectedTag?.targetId ?: 0, selectedFeature?.targetId ?: 0)
        this.selectedTag = selectedTag
        this.selectedFeature = selectedFeature
        popupWindow?.showAsDropDown(anchor, 0, 0)
    }

}
