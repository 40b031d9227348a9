/*
 * Binds each AppInfo row of the download/update list. The item's state, and for state 5 its
 * appstatus, decide the action button's label, background, text color and note text. Version and
 * size reach the note in one of two ways: as an HTML string passed to CommonUtils.htmlToSpanned,
 * or through buildVersionSpan, which colors an "old -> new" version pair plus an optional size.
 * The icon view gets the item's icon and corner-mark tags, and tapping it calls openDetail, which
 * picks the detail page from downLoadSourceFlag.
 */
package com.torvenix.downframework.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil as AppNavigator
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.download.utils.SPUtils
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.upcloud.ui.FileSizeFormatter
import com.torvenix.downloadframework.R

import com.chad.library.adapter.base.module.LoadMoreModule

class DownloadUpdateAdapter(data: MutableList<AppInfo>?) :
    BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_download_update, data), LoadMoreModule {

    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: AppInfo) {
        holder.setText(R.id.item_download_list_title, item.appname)

        // A missing, empty or literal "null" version becomes "", so the note never shows the word
        // null.
        val version =
            if (!TextUtils.isEmpty(item.version) && "null" != item.version) item.version else ""
        // State 5 shows a launch or install button, states 0, 2 and 4 show an in-progress label,
        // and every other value shows an update button.
        when (item.state) {
            5 -> {
                // With appstatus 2 the button reads launch in green; any other appstatus under
                // state 5 shows install in blue.
                if (item.appstatus == 2) {
                    val size = FileSizeFormatter.formatByteCount(item.gameSize)
                    // An empty or "0M" size is dropped, so a zero-size item shows only its
                    // version.
                    val sizeStr = if (!TextUtils.isEmpty(size) && "0M" != size) size else ""
                    val content =
                        "<font color='#323232'>$version </font><font color='#9E9E9E'>$sizeStr</font>"
                    // In the state 5 and in-progress layouts the view item_download_opration is
                    // always hidden.
                    holder.setText(R.id.item_download_list_action, "启动")
                        .setBackgroundResource(
                            R.id.item_download_list_action,
                            R.drawable.bm_selector_button_newgreen
                        )
                        .setText(
                            R.id.item_download_list_note,
                            CommonUtils.htmlToSpanned(content)
                        )
                        .setTextColor(
                            R.id.item_download_list_action,
                            ContextCompat.getColor(context, R.color.color_FFFFFF)
                        )
                        .setGone(R.id.item_download_opration, true)
                } else {
                    val sizeStr = FileSizeFormatter.formatByteCount(item.gameSize)
                    // buildVersionSpan returns an empty span unless version contains "->", so a
                    // plain version number leaves this note blank.
                    val spanned = if (version != null) {
                        buildVersionSpan(version, sizeStr!!)
                    } else null

                    holder.setText(R.id.item_download_list_action, "安装")
                        .setBackgroundResource(
                            R.id.item_download_list_action,
                            R.drawable.bm_selector_button_newblue
                        )
                        .setText(R.id.item_download_list_note, spanned)
                        .setTextColor(
                            R.id.item_download_list_action,
                            ContextCompat.getColor(context, R.color.color_FFFFFF)
                        )
                        .setGone(R.id.item_download_opration, true)
                }
            }

            0,
            2,
            4 -> {
                // The in-progress layout ignores version and size and colors the button text with
                // main_color instead of white.
                holder.setText(R.id.item_download_list_action, "更新中")
                    .setText(R.id.item_download_list_note,
                        "更新中,可到下载任务中查看")
                    .setBackgroundResource(
                        R.id.item_download_list_action,
                        R.drawable.bm_shape_downloading
                    )
                    .setTextColor(
                        R.id.item_download_list_action,
                        ContextCompat.getColor(context, R.color.main_color)
                    )
                    .setGone(R.id.item_download_opration, true)
            }

            else -> {
                val sizeStr = FileSizeFormatter.formatByteCount(item.gameSize)
                val spanned = if (version != null) {
                    buildVersionSpan(version, sizeStr!!)
                } else null

                holder.setText(R.id.item_download_list_note, spanned)
                // setGone hides the view when its argument is true, so the operation view stays
                // visible only when isIgnoreUpdate is true.
                holder.setText(R.id.item_download_list_action, "更新")
                    .setText(
                        R.id.item_download_list_note,
                        if (item.modListId == 3L) {
                            CommonUtils.htmlToSpanned(
                                "<font color='#E63946'>签名错误！请更新游戏进行修复</font>"
                            )
                        } else {
                            spanned
                        }
                    )
                    .setBackgroundResource(
                        R.id.item_download_list_action,
                        R.drawable.bm_selector_button_newblue
                    )
                    .setTextColor(
                        R.id.item_download_list_action,
                        ContextCompat.getColor(context, R.color.color_FFFFFF)
                    )
                    .setGone(R.id.item_download_opration, !item.isIgnoreUpdate)
            }
        }

        val imgView = holder.getViewOrNull<BmRoundCardImageView>(R.id.item_download_list_icon)
        imgView?.setIconImage(item.icon)
        // gameCornerMarkers is split on commas and each piece becomes one AppCornerMarkEntity with
        // that string as cornerMarkUrl, so "a,b" gives two tags; a null field passes null.
        imgView?.setTagImage(item.gameCornerMarkers?.split(",")?.map { AppCornerMarkEntity().apply { cornerMarkUrl = it } })

        imgView?.setOnClickListener {
            openDetail(item, this)

        }
    }

    /**
     * Opens a detail page for the item, passing its id as a string in a Bundle under "appId".
     */
    private fun openDetail(item: AppInfo, adapter: DownloadUpdateAdapter) {
        val packageName =
            item.apppackagename?.let {
                SPUtils.getPack(it, "")
            }
        val bundle = Bundle()
        // A nonzero modDetailsId takes precedence over appid.
        if(item.modDetailsId!=0L)
            bundle.putString("appId", item.modDetailsId.toString())
        else
            bundle.putString("appId", item.appid.toString())

        // Items from the "upGameShare" source open UpResourceDetailsActivity by class name through
        // ARouterUtils and do not use the package name.
        if(TextUtils.equals("upGameShare",item.downLoadSourceFlag)){
            ARouterUtils.navigate(bundle, "com.torvenix.upcloud.ui.activity.UpResourceDetailsActivity", adapter.context)
        }else {
            packageName?.let { AppNavigator.navigate(adapter.context, it, bundle) }
        }
    }

    @SuppressLint("ResourceAsColor")
    fun buildVersionSpan(version: String, size: String): SpannableString {

        // An empty version yields an empty span before any splitting.
        if (TextUtils.isEmpty(version)) {
            return SpannableString("")
        }

        //将版本拼接成展示样式，并着色
        val versionParts = version.split("->".toRegex()).toTypedArray()
        // Only the first two parts around "->" are shown: fewer than two falls through to an empty
        // span, and "a->b->c" displays as "a -> b".
        if (versionParts.size >= 2) {
            val versionText: SpannableString
            // An empty or "0M" size leaves the size off the text, so only two spans are set.
            if(size.isEmpty()||"0M"==size){
                val versionContent = "${versionParts[0]} -> ${versionParts[1]}"
                versionText = SpannableString(versionContent)
                // The first span covers the old version plus " -> ", its length plus 4 characters,
                // in dark grey; the next covers the new version in main_color.
                versionText.setSpan(ForegroundColorSpan(Color.parseColor("#323232")), 0, versionParts[0].length + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                versionText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color)), versionParts[0].length + 4, versionParts[0].length + 4 + versionParts[1].length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }else{
                val versionContent = "${versionParts[0]} -> ${versionParts[1]} $size"
                versionText = SpannableString(versionContent)
                versionText.setSpan(ForegroundColorSpan(Color.parseColor("#323232")), 0, versionParts[0].length + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                versionText.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color)), versionParts[0].length + 4, versionParts[0].length + 4 + versionParts[1].length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // For "1.0->2.0" with size "35M" the text is "1.0 -> 2.0 35M", and the spans cover
                // 0 to 7, 7 to 10 and 10 to 14, the last painting the space and size light grey.
                versionText.setSpan(ForegroundColorSpan(Color.parseColor("#9E9E9E")), versionParts[0].length + 4 + versionParts[1].length, versionParts[0].length + 5 + versionParts[1].length + size.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return versionText
        }

        return SpannableString("")
    }
}
