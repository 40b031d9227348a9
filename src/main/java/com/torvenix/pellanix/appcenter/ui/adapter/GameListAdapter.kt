/*
 * Shows a paged list of apps as cards. For each AppInfoEntity, convert fills the name, suffix
 * label, icon and corner marks, then sets a tag line and either a keyword row or an intro block.
 * The keyword path also draws a ranking banner from tagAppTop. The intro path hides that banner
 * and shows the first tag name with an HTML summary. Tapping a row opens the app's detail page
 * through its jump URL, and the play button opens a web view only when a switch download URL
 * exists.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Implementing LoadMoreModule lets the base adapter add its load-more paging support to this list.
 */
class GameListAdapter (data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.bm_item_play_online_app_info, data),
    LoadMoreModule {

    /**
     * Walks every child of the layout, and each child must be a TextView or the cast throws. Child
     * j shows keyword j when that keyword has text and is hidden otherwise. With four children and
     * three keywords, children 0 to 2 show and child 3 hides. When tagAppTop is present, children
     * 2 and up are hidden as well, leaving at most two. An empty or null list changes nothing
     * here.
     */
    private fun fillKeywords(keywords: List<AppKeywordsEntity>?, linearLayout: LinearLayout?, tagAppTop: TagAppTop?) {
        if (!keywords.isNullOrEmpty()) {
            val keywordCount = keywords.size
            linearLayout?.apply {
                for (j in 0 until childCount) {
                    val textView = getChildAt(j) as TextView
                    if (j < keywordCount) {
                        textView.visibility = View.VISIBLE
                        val word = keywords[j].word
                        if (!TextUtils.isEmpty(word)) {
                            textView.text = word
                        } else {
                            textView.visibility = View.GONE
                        }
                    }else{
                        textView.visibility = View.GONE
                    }
                    /*如果设置了AppTop标准,如果有关键词,头部一定会显示前两个*/
                    if (ObjectUtils.isNotEmpty(tagAppTop) && j > 1) {
                        textView.visibility = View.GONE
                    }
                }

            }
        }
    }

    private fun bindTagAppTop(helper: BaseViewHolder, appInfoEntity: AppInfoEntity?) {
        appInfoEntity?.apply {
            if (ObjectUtils.isNotEmpty(tagAppTop)) {
                helper.setGone(R.id.ll_item_app_tag_top, false)
                val textView = helper.getViewOrNull<TextView>(R.id.tv_item_app_tag_top_category)
                // Category 1 gets one label, 2 and 8 share a label, 3 gets another, and any other
                // or null category hides the view.
                when (app?.categoryId) {
                    1 /* BT */   -> {
                        textView?.visibility = View.VISIBLE
                        textView?.text = "BT"
                    }
                    2 -> {
                        textView?.visibility = View.VISIBLE
                        textView?.text = "单"
                    }
                    8 -> {
                        textView?.visibility = View.VISIBLE
                        textView?.text = "单"
                    }
                    3 -> {
                        textView?.visibility = View.VISIBLE
                        textView?.text = "网"
                    }
                    else -> textView?.visibility = View.GONE
                }
                // Banner text is the tag name, then "No.", then the order, so a tag named X at
                // order 3 reads "XNo.3".
                helper.setText(R.id.tv_item_app_tag_top_name,tagAppTop?.tagName + "No." + tagAppTop?.order)
            } else {
                helper.setGone(R.id.ll_item_app_tag_top, true)
            }
        }
    }

    /**
     * Only the first two tag names are used, joined by " · " and followed by two spaces, so tags
     * A, B, C give "A · B  ". A null or empty list sets empty text.
     */
    fun setTagsText(tags: List<TagsEntity>?, tvTagsShow: TextView?, sizeStr: String?) {
        var tagText = StringBuilder()
        tags?.apply {
            if (tags.isNotEmpty()) {
                val size = tags.size
                for (j in 0 until size) {
                    if (j == 0) {
                        tagText.append(tags[j].name)
                    } else if (j == 1) {
                        tagText.append(" · ")
                        tagText.append(tags[j].name)
                    }
                }
                tagText.append("  ")
            }
        }
        tvTagsShow?.text = tagText.toString()
    }

    fun bindKeywordsOrIntro(helper: BaseViewHolder, appInfoEntity: AppInfoEntity, appKeywordsLayout: LinearLayout?, appIntroLayout: LinearLayout?) {
        val keywords = appInfoEntity.appKeywords
        // Keywords take priority. When any exist, the intro block is hidden and the ranking banner
        // is bound; otherwise the banner is forced hidden so a recycled row cannot keep it.
        if (!keywords.isNullOrEmpty()) {
            appKeywordsLayout?.visibility = View.VISIBLE
            appIntroLayout?.visibility = View.GONE
            fillKeywords(keywords, appKeywordsLayout, appInfoEntity.tagAppTop)
            bindTagAppTop(helper, appInfoEntity)
        } else {
            appKeywordsLayout?.visibility = View.GONE
            appIntroLayout?.visibility = View.VISIBLE
            helper.setGone(R.id.ll_item_app_tag_top, true)
            var game_intro = ""
            var summary = if (appInfoEntity.app == null) "" else appInfoEntity.app?.summary
            // The first tag's name labels the game type; no tags give an empty label, which
            // setIntroText then hides.
            var gameTypeShow = if (appInfoEntity.tags == null || appInfoEntity.tags!!.size <= 0)
                ""
            else
                appInfoEntity.tags?.get(0)?.name
            setIntroText(gameTypeShow, summary ?: game_intro, appIntroLayout)
        }
    }

    fun setIntroText(gameTypeShow: String?, summary: String, id_item_app_intro: LinearLayout?) {
        id_item_app_intro?.apply {
            val contentView = findViewById<TextView>(R.id.id_tv_item_app_content)
            val gameTypeView = findViewById<TextView>(R.id.id_tv_item_game_type)
           // The summary is parsed as HTML, so any markup in it is rendered rather than shown as
           // raw text.
           if (!TextUtils.isEmpty(summary)) {
                contentView.visibility = View.VISIBLE
                contentView.text = Html.fromHtml(summary)
            } else {
                contentView.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(gameTypeShow)) {
                gameTypeView.visibility = View.VISIBLE
                gameTypeView.text = gameTypeShow
            } else {
                gameTypeView.visibility = View.GONE
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val imgParentLayout = holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        val tvTagsShow = holder.getViewOrNull<TextView>(R.id.tv_tags_show)
        val appKeywordsLayout = holder.getViewOrNull<LinearLayout>(R.id.ll_item_app_keywords)
        val appIntroLayout = holder.getViewOrNull<LinearLayout>(R.id.introduce_layout)
        val tvPlay = holder.getViewOrNull<TextView>(R.id.tv_item_play)
        // Rows without an app get a blank name, a hidden label and cleared click listeners, so a
        // recycled holder does not keep the previous item's handlers.
        if (item.app != null) {
            holder.setText(R.id.tv_app_name, item.app?.masterName)
            holder.setGone(R.id.tv_app_label, TextUtils.isEmpty(item.app?.nameSuffix))
            holder.setText(R.id.tv_app_label, item.app?.nameSuffix)
            imgParentLayout?.setIconImage(item.app?.icon)
            holder.itemView.setOnClickListener { view -> openDetail(this,item, view) }
            val appPackageH5 = item.appPackageH5
            tvPlay?.setOnClickListener { view -> onPlaySwitchClick(appPackageH5, this,item, view) }
        } else {
            holder.setText(R.id.tv_app_name, null)
            holder.setGone(R.id.tv_app_label, true)
            imgParentLayout?.setIconImage(item.app?.icon)
            holder.itemView.setOnClickListener(null)
            tvPlay?.setOnClickListener(null)
        }
        imgParentLayout?.setTagImage(item.appCornerMarks)
        val sizeStr = if (item.androidPackage != null) {
            item.androidPackage?.sizeStr
        } else {
            ""
        }
        setTagsText(item.tags, tvTagsShow, sizeStr)
        bindKeywordsOrIntro(holder, item, appKeywordsLayout, appIntroLayout)
    }

    companion object {
        /**
         * Opens the playing web view only when the H5 package is non-empty and has a switch
         * download URL; a missing app id is passed as 0.
         */
        private fun onPlaySwitchClick(appPackageH5: AppPackageHEntity?, adapter: GameListAdapter, item: AppInfoEntity, view: View?) {
            if (!ObjectUtils.isEmpty(appPackageH5)){
                if (!TextUtils.isEmpty(appPackageH5?.playSwitchDownloadUrl)){
                    PageJumpUtil.openWebViewPlaying(adapter.context, appPackageH5?.playSwitchDownloadUrl, item.app?.id?.toLong() ?: 0L)
                }
            }
        }

        /**
         * Records a tracking event with the app name, or an empty string when there is none,
         * before jumping. The bundle carries the app id as a string plus a fixed h5_game_page
         * marker.
         */
        private fun openDetail(adapter: GameListAdapter, item: AppInfoEntity, view: View){
            TrackUtils.onEvent(adapter.context, adapter.context.getString(R.string.h5_page_go_detail), item.app?.name ?: "")
            val extras = Bundle()
            extras.putString("appId", item.app?.id.toString())
            extras.putString("h5_game_page", "h5_game_page")
            PageJumpUtil.jump(adapter.context, item.app?.jumpUrl, extras)

        }
    }
}
