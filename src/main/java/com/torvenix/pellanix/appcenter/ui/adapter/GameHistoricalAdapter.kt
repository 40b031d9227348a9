/*
 * Binds each GameActivityEntity row in a list. The row's data-binding object is created once per
 * view holder and reused on every bind to push the item into the layout. After that, the status
 * label and red dot are set by hand from gainWay and applicationState.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ItemGameHistoricalBinding
import com.torvenix.pellanix.basecommons.bean.GameActivityEntity

class GameHistoricalAdapter(data: MutableList<GameActivityEntity>?) :
    BaseQuickAdapter<GameActivityEntity, BaseViewHolder>(R.layout.item_game_historical, data){
    /**
     * Attaches the binding once when the holder is created, so convert can fetch it with
     * getBinding instead of binding again.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemGameHistoricalBinding>(viewHolder.itemView)
    }
    override fun convert(holder: BaseViewHolder, item: GameActivityEntity){
        val binding = DataBindingUtil.getBinding<ItemGameHistoricalBinding>(holder.itemView)
        binding?.apply {
            this.item = item
            // Applies the new item immediately so the row shows the right data before it is
            // measured or drawn.
            executePendingBindings()
        }
        val textView = holder.getViewOrNull<TextView>(R.id.tv_active_state)
//        1.礼包领取，2自动分发
        holder.setGone(R.id.view_red_dot,true)
        when(item.gainWay){
            1 -> {
                if (item.applicationState == 1){ //1 可申请
                    holder.setGone(R.id.view_red_dot,false)
                    textView?.text = context.getString(R.string.receive_gift_kefu)
                    textView?.background = ContextCompat.getDrawable(context,R.drawable.can_apply_bg)
                }else if (item.applicationState == 0){ //0 不可申请
                    textView?.text = context.getString(R.string.receive_gift_kefu)
                    textView?.background = ContextCompat.getDrawable(context,R.drawable.no_can_apply_bg)
                }
            }
            2 -> {
                textView?.text = context.getString(R.string.automatic_distribution)
                textView?.background = ContextCompat.getDrawable(context,R.drawable.no_can_apply_bg)
            }
            3 -> {
                textView?.text = context.getString(R.string.contact_customer_service)
                textView?.background = ContextCompat.getDrawable(context,R.drawable.contact_customer_service_bg)
            }
        }
    }
}
