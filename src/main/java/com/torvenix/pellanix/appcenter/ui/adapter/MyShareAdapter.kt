/*
 * Binds each shared app entry into a row showing download count, icon, name and package size. When
 * a biuApp record is present, the row also shows the share date, a colored review-status badge and
 * a reason line. textColors and backgroundColors are parallel arrays indexed together, so each
 * status case picks one slot for the badge text, badge background and reason text. The update
 * button and the view-original link are shown only by some cases, so both are hidden at the start
 * of every bind to keep a recycled row from carrying over a previous item's state.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.download.bean.ObjectUtils
import java.text.DecimalFormat
import com.chad.library.adapter.base.module.LoadMoreModule
class MyShareAdapter(data: MutableList<AppInfoEntity>?) :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.my_share_item, data), LoadMoreModule {

    /**
     * Slot 0 to 3 here pairs with the same slot of backgroundColors: state 1 uses slot 0, state 2
     * with app state 2 uses slot 1, state 3 uses slot 2, and both state 4 and app state 3 use slot
     * 3.
     */
    private val textColors = intArrayOf(R.color.color_ecb300, R.color.main_color, R.color.color_FF3B30,R.color.color_909090)
    private val backgroundColors = intArrayOf(R.color.color_fefceb, R.color.color_e4f2ff, R.color.color_ffe6e5,R.color.color_f0f0f0)

    /**
     * 必须要强制重写
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {

        val app = item.app
        val biuApp = item.biuApp

        //下载逻辑
        if (item.appCount != null) {
            //下载数为0，则不显示
            if (item.appCount != null && item.appCount!!.downloadNum == 0) {
                holder.setGone(R.id.myShare_game_download, true)
            } else {
                holder.setGone(R.id.myShare_game_download, false)
                val downloadNum = if (item.appCount?.downloadNum != null) item.appCount!!.downloadNum else 0
                // From 10000 up the count is shown in units of ten thousand with one decimal, e.g.
                // 12345 gives 1.2345, formatted as "1.2万下载"; below that, e.g. 950 is shown as
                // "950次下载".
                if (downloadNum >= 10000) {
                    val formatDownload = DecimalFormat("0.0")
                    holder.setText(R.id.myShare_game_download, formatDownload.format(downloadNum * 1.0 / 10000) + "万下载")
                } else {
                    holder.setText(R.id.myShare_game_download, downloadNum.toString() + "次下载")
                }
            }
        } else {
            holder.setGone(R.id.myShare_game_download, true)
        }

        //图标
        if (!ObjectUtils.isEmpty(item.biuAppUpgradeRecords)) {
            ImageLoader.loadImageWithPlaceholder(
                context,
                item.biuAppUpgradeRecords?.get(0)?.icon,
                holder.getViewOrNull<ImageView>(R.id.myShare_game_icon),
                10,
                R.drawable.default_icon
            )
            holder.setText(R.id.myShare_game_name, item.biuAppUpgradeRecords?.get(0)?.name)
        } else if (app != null) {
            ImageLoader.loadImageWithPlaceholder(
                context,
                app.icon,
                holder.getViewOrNull<ImageView>(R.id.myShare_game_icon),
                10,
                R.drawable.default_icon
            )
            holder.setText(R.id.myShare_game_name, app.name)
        }

        if (item.androidPackage != null) {
            //游戏大小
            holder.setText(R.id.myShare_game_size, item.androidPackage?.sizeStr)
        }

        val myShareGameUpdate = holder.getViewOrNull<TextView>(R.id.myShare_game_update)
        // The update button starts hidden and is shown again only by the state 2, 3 and 4 branches
        // below.
        myShareGameUpdate?.visibility = View.GONE
        //查看原应用
        holder.setGone(R.id.tv_view_original_app, true)

        // Without a biuApp record the row stops here, so the share date, status badge and reason
        // are not set for it.
        if (biuApp == null) {
            return
        }
        //申请日期
        holder.setText(R.id.myShare_game_time, biuApp.shareDateStr)

        val myShareGameStatus = holder.getViewOrNull<TextView>(R.id.myShare_game_status)
        val reason = holder.getViewOrNull<TextView>(R.id.myShare_game_reason)
        // mutate() gives this view its own drawable state, so recoloring the badge does not change
        // the background of other rows inflated from the same drawable resource.
        val gradientDrawable = myShareGameStatus?.background?.mutate() as GradientDrawable

        // A state value other than 1 to 4 matches no branch and leaves the badge and reason as
        // they were.
        when (biuApp.state) {
            1 -> {
                myShareGameStatus?.run {
                    text = biuApp.stateStr
                    setTextColor(ContextCompat.getColor(context, textColors[0]))
                    gradientDrawable.setColor(ContextCompat.getColor(context, backgroundColors[0]))
                }
                reason?.run {
                    setText(context.getString(R.string.wait_official))
                    setTextColor(ContextCompat.getColor(context, textColors[0]))
                }
            }
            3 -> {
                myShareGameStatus?.run {
                    text = biuApp.stateStr
                    setTextColor(ContextCompat.getColor(context, textColors[2]))
                    gradientDrawable.setColor(ContextCompat.getColor(context, backgroundColors[2]))
                }
                reason?.run {
                    setText(context.getString(R.string.string_reason)+biuApp.auditReason)
                    setTextColor(ContextCompat.getColor(context, textColors[2]))
                }

                // The update button and view-original link appear only when upgrade records exist;
                // state 4 follows the same rule but labels the button with re_edit.
                if (!ObjectUtils.isEmpty(item.biuAppUpgradeRecords)) {
                    myShareGameUpdate?.run {
                        setText(context.getString(R.string.updata_game))
                        visibility = View.VISIBLE
                    }
                    //查看原应用
                    holder.setGone(R.id.tv_view_original_app, false)
                }
            }
            2 -> {
                // For state 2 the badge depends on the app's own state; with a null app nothing in
                // the badge or reason is set.
                if (app != null) {
                    if (app.state == 2) {
                        myShareGameStatus?.run {
                            text = biuApp.stateStr
                            setTextColor(ContextCompat.getColor(context, textColors[1]))
                            gradientDrawable.setColor(ContextCompat.getColor(context, backgroundColors[1]))
                        }
                        reason?.run {
                            setText(biuApp.gainPointsStr)
                            setTextColor(ContextCompat.getColor(context, textColors[1]))
                        }
                        myShareGameUpdate?.run {
                            setText(context.getString(R.string.updata_game))
                            visibility = View.VISIBLE
                        }
                    } else if (app.state == 3) {
                        myShareGameStatus?.run {
                            text = "已下架"
                            setTextColor(ContextCompat.getColor(context, textColors[3]))
                            gradientDrawable.setColor(ContextCompat.getColor(context, backgroundColors[3]))
                        }
                        reason?.run {
                            setText(context.getString(R.string.string_reason)+biuApp.auditReason)
                            setTextColor(ContextCompat.getColor(context, textColors[3]))
                        }
                    } else {
                        // Any other app state only clears the badge background to transparent,
                        // leaving its text and the reason untouched.
                        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.transparent))
                    }
                }
            }
            4 -> {
                myShareGameStatus?.run {
                    text = biuApp.stateStr
                    setTextColor(ContextCompat.getColor(context, textColors[3]))
                    gradientDrawable.setColor(ContextCompat.getColor(context, backgroundColors[3]))
                }
                reason?.run {
                    setText(context.getString(R.string.string_reason)+biuApp.auditReason)
                    setTextColor(ContextCompat.getColor(context, textColors[3]))
                }

                if (!ObjectUtils.isEmpty(item.biuAppUpgradeRecords)) {
                    myShareGameUpdate?.run {
                        setText(context.getString(R.string.re_edit))
                        visibility = View.VISIBLE
                    }
                    //查看原应用
                    holder.setGone(R.id.tv_view_original_app, false)
                }
            }
        }

    }
}
