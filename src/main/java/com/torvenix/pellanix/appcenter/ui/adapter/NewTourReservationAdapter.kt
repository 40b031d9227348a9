package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import listener.NoDoubleClickListener

/**
 * The games of the reservation page (NewGameReservationFragment): each row with its video (the
 * page's one player joins the row's player_container over the cover prepare_view), icon, name and
 * the reserve button (reserved: state 1). [tdTitle] is the page's statistics name.
 */
class NewTourReservationAdapter(private val tdTitle: String) :
    BaseQuickAdapter<AppInfoEntity?, BaseViewHolder>(R.layout.item_new_tour_reservation), LoadMoreModule {

    private var onReserveListener: ((appId: Int, appName: String?, subscription: NewAppSubscription?, position: Int) -> Unit)? = null

    /** A tap on a row's reserve button: the game, its subscription (null: reservations closed) and its row. */
    fun setOnReserveListener(listener: (appId: Int, appName: String?, subscription: NewAppSubscription?, position: Int) -> Unit) {
        onReserveListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity?) {
        val icon = holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)
        icon?.setTagImage(item?.appCornerMarks)
        icon?.setIconImage(item?.app?.icon ?: "")
        holder.setText(R.id.tv_item_app_name, item?.app?.name ?: "")
        holder.setText(R.id.tv_item_app_time, item?.subscriptionDate ?: "")
        ImageLoader.loadImage(context, item?.appVideo?.thumbnail, holder.getViewOrNull<ImageView>(R.id.thumb))
        bindReserveButton(holder, item)
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                openGame(item)
            }
        })
    }

    /** A payload (the game's entity after its subscription changed) redraws only the reserve button. */
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity?, payloads: List<Any>) {
        bindReserveButton(holder, item)
    }

    private fun bindReserveButton(holder: BaseViewHolder, item: AppInfoEntity?) {
        val button = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.tv_appointment) ?: return
        val info = AppInfo()
        info.appid = item?.app?.id?.toLong() ?: 0L
        info.appstatus = if (item?.newAppSubscription?.state == 1) 6 else 5
        button.updateStatus(info)
        button.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                onReserveListener?.invoke(item?.app?.id?.toInt() ?: 0, item?.app?.name, item?.newAppSubscription, getItemPosition(item))
            }
        })
    }

    private fun openGame(item: AppInfoEntity?) {
        val app = item?.app ?: return
        app.name?.let { TrackUtils.onEvent(context, "${tdTitle}_进游戏详情", it) }
        if (TextUtils.isEmpty(app.jumpUrl)) {
            context.startActivity(Intent(context, BmAppDetailActivity::class.java).putExtra("appId", "${app.id}"))
        } else {
            PageJumpUtil.jump(context, app.jumpUrl, Bundle().apply { putString("appId", "${app.id}") })
        }
    }

    private fun positionOf(info: AppInfo?): Int {
        val index = data.indexOfFirst { info != null && it?.app?.id?.toLong() == info.appid }
        return if (index < 0) index else index + headerLayoutCount
    }

    /** The game's download changed: its row is drawn again. */
    fun updateItem(info: AppInfo?) {
        val position = positionOf(info)
        if (position >= 0) notifyItemChanged(position)
    }

    /** The game's download or package is gone (deleted, failed): its row is drawn again without it. */
    fun removeItem(info: AppInfo?) {
        updateItem(info)
    }
}
