/*
 * Binds one app entry per row in a paged list, using BaseQuickAdapter with LoadMoreModule and the
 * item_cancel_appointment_game layout. convert fills the icon, name and label from appVo, then
 * chooses one of two layouts that never show together. When appKeywords is non-empty it shows a
 * keyword row with an optional ranking badge. Otherwise it shows an introduction block with the
 * download count, the first tag and a description. bindKeywordTags and bindTopTag are called only
 * from the keyword branch, and rows are recycled, so each branch sets the visibility of its views
 * on every bind.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import java.text.DecimalFormat
import com.chad.library.adapter.base.module.LoadMoreModule
class CancelAppointmentGameAdapter: BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_cancel_appointment_game), LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val iconAppIcon: BmRoundCardImageView? = holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)
        iconAppIcon.let {
            // Corner marks are set on every bind, whether or not appVo is present.
            iconAppIcon?.setTagImage(item.appCornerMarks)
        }
        // When appVo is missing, the name, icon and GM label are cleared or hidden so that a
        // recycled row does not keep the previous item's values.
        if (null != item.appVo) {
            holder.setText(R.id.tv_item_app_name, item.appVo?.masterName)
            holder.setGone(R.id.tv_item_app_label, TextUtils.isEmpty(item.appVo?.nameSuffix))
            holder.setText(R.id.tv_item_app_label, item.appVo?.nameSuffix)
            iconAppIcon?.setIconImage(item.appVo?.icon)
            holder.setGone(R.id.tv_item_app_gm_label, item.appVo?.gmGameId == 0)
        } else {
            holder.setText(R.id.tv_item_app_name, "")
            iconAppIcon?.setIconImage("")
            holder.setGone(R.id.tv_item_app_gm_label, true)
        }
        // The keyword layout takes precedence. In this branch tv_item_app_tags_or_downloads holds
        // the joined tag names, not a download count.
        if (ObjectUtils.isNotEmpty(item.appKeywords)) {
            var keywordsContainer: LinearLayout? = holder.getViewOrNull<LinearLayout>(R.id.ll_item_app_keywords)
            holder.setGone(R.id.ll_item_app_keywords, false)
            holder.setGone(R.id.ll_item_app_introduce_container, true)
            holder.setGone(R.id.tv_item_app_tags_or_downloads, false)
            bindKeywordTags(keywordsContainer, item.appKeywords, item.tagAppTop)
            bindTopTag(holder, item)
            if (ObjectUtils.isNotEmpty(item.tags)) {
                // Joins all tag names with " · " separators, so the names RPG and Idle give "RPG ·
                // Idle".
                var tags = StringBuilder()
                item.tags?.let {
                    for (i in it.indices) {
                        if (i == 0) {
                            tags.append(item.tags?.get(0)?.name)
                        } else {
                            tags.append(" · ")
                            tags.append(item.tags?.get(i)?.name)
                        }
                    }
                }
                holder.setText(R.id.tv_item_app_tags_or_downloads, tags.toString())
            } else {
                holder.setText(R.id.tv_item_app_tags_or_downloads, "")
            }
        } else {
            holder.setGone(R.id.ll_item_app_keywords, true)
            holder.setGone(R.id.ll_item_app_tag_top, true)
            holder.setGone(R.id.ll_item_app_introduce_container,false)
            // Reuses the same text view as the tag list in the other branch, here for the download
            // count.
            if (item.appCount != null && item.appCount?.downloadNum != 0) {
                holder.setGone(R.id.tv_item_app_tags_or_downloads, false)
                val count: Int = item.appCount?.downloadNum ?: 0
                // Counts from 10000 up are shown in units of ten thousand with one decimal. For
                // example, 12345 becomes 1.2345, which is formatted as "1.2万下载", while 9999 stays
                // "9999次下载".
                if (count >= 10000) {
                    val tenK = count * 1.0 / 10000
                    holder.setText(
                        R.id.tv_item_app_tags_or_downloads,
                        DecimalFormat("0.0").format(tenK) + "万下载"
                    )
                } else {
                    holder.setText(
                        R.id.tv_item_app_tags_or_downloads,
                        count.toString() + "次下载"
                    )
                }
            } else {
                holder.setGone(R.id.tv_item_app_tags_or_downloads, true)
            }
            // Only the first tag is shown as the game type.
            if (ObjectUtils.isNotEmpty(item.tags)) {
                holder.setGone(R.id.tv_item_app_game_type, false)
                holder.setText(R.id.tv_item_app_game_type, item.tags?.get(0)?.name)
            } else {
                holder.setGone(R.id.tv_item_app_game_type, true)
            }
            // Features text is preferred over appVo.summary. The user icon shows only when
            // features are present and userDetail is non-null. Both texts pass through
            // htmlToSpanned.
            if (item.appDetail != null && !TextUtils.isEmpty(item.appDetail?.features)) {
                if (item.userDetail != null) {
                    holder.setGone(R.id.civ_item_app_user_icon, false)
                } else {
                    holder.setGone(R.id.civ_item_app_user_icon, true)
                }
                holder.setText(
                    R.id.tv_item_app_content,
                    CommonUtils.htmlToSpanned(item.appDetail?.features)
                )
            } else {
                holder.setGone(R.id.civ_item_app_user_icon, true)
                if (item.appVo != null) {
                    holder.setText(R.id.tv_item_app_content, CommonUtils.htmlToSpanned(item.appVo?.summary))
                } else {
                    holder.setText(R.id.tv_item_app_content, "")
                }
            }
        }
        // The package size is bound after either branch, so it appears in both layouts.
        if (item.androidPackage != null) {
            holder.setGone(R.id.tv_item_app_size, false)
            holder.setText(R.id.tv_item_app_size, item.androidPackage?.sizeStr)
        } else {
            holder.setGone(R.id.tv_item_app_size, true)
        }
    }

    /**
     * Walks the container's existing children by index rather than inflating views, and casts each
     * child to TextView. The container is therefore expected to hold only TextViews. Child i shows
     * keyword i when that word is non-empty. Children past the keyword count are hidden.
     */
    private fun bindKeywordTags(
        keywordsContainer: LinearLayout?,
        keywords: List<AppKeywordsEntity>?,
        tagTop: TagAppTop?
    ) {
        val keywordLength = keywords?.size ?: 0
        keywordsContainer?.let {
            val childCount = it.childCount
            for (i in 0 until childCount) {
                val childView = it.getChildAt(i)
                val tvTag = childView as TextView
                if (i < keywordLength) {
                    tvTag.isVisible = true
                    val keywordEntity: String? = keywords?.get(i)?.word
                    if (!TextUtils.isEmpty(keywordEntity)) {
                        tvTag.text = keywordEntity
                    } else {
                        tvTag.isGone = true
                    }
                } else {
                    tvTag.isGone = true
                }
                // With a ranking badge present, at most the first two children stay visible. For
                // example, with four children, three keywords and a tagAppTop, only children 0 and
                // 1 show.
                if (ObjectUtils.isNotEmpty(tagTop) && i > 1) {
                    tvTag.isGone = true
                }
            }
        }
    }

    /**
     * Shows the ranking badge only when tagAppTop is non-empty, and hides the badge otherwise. A
     * null entity leaves the badge untouched.
     */
    private fun bindTopTag(holder: BaseViewHolder, entity: AppInfoEntity?) {
        entity?.let {
            if (ObjectUtils.isNotEmpty(it.tagAppTop)) {
                holder.setGone(R.id.ll_item_app_tag_top, false)
                val categoryTv: TextView? = holder.getViewOrNull<TextView>(R.id.tv_item_app_tag_top_category)
                // 类别：单机、网游、BT…
                when (entity.appVo?.categoryId) {
                    1 -> {
                        categoryTv?.isVisible = true
                        categoryTv?.text = "BT"
                    }

                    2, 8 -> {
                        categoryTv?.isVisible = true
                        categoryTv?.text = "单"
                    }

                    3 -> {
                        categoryTv?.isVisible = true
                        categoryTv?.text = "网"
                    }

                    else -> {
                        categoryTv?.isGone = true
                    }
                }
                // The tag name and order are concatenated with no space, so the name Hot with
                // order 3 reads "HotNo.3".
                holder.setText(
                    R.id.tv_item_app_tag_top_name,
                    "${it.tagAppTop?.tagName}" + "No.${it.tagAppTop?.order}"
                )
            } else {
                holder.setGone(R.id.ll_item_app_tag_top, true)
            }
        }
    }
}
