/*
 * Binds game rows for a searchable list. Each row shows the game name and the formatted total and
 * user recharge amounts. A removal marker is hidden when state is 2 and showHide is 1. When a
 * keyword is set through setKeyWord, its first case-sensitive match in the name is coloured with
 * main_color.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.AmountFormatter
import com.torvenix.pellanix.download.utils.CommonUtils
import com.chad.library.adapter.base.module.LoadMoreModule

class AddGameAdapter :
    BaseQuickAdapter<GameEntity?, BaseViewHolder>(R.layout.recycle_item_add_game), LoadMoreModule {
    /**
     * Set from outside through setKeyWord. It is read on each bind, so rows bound afterwards use
     * the new value.
     */
    private var mKeyWord: String? = null // 关键字
    override fun convert(holder: BaseViewHolder, item: GameEntity?) {
        val tv_game_name =
            holder.getViewOrNull<TextView>(R.id.tv_game_name)
        // A null item leaves the row's views untouched.
        item?.let {
            tv_game_name?.text = it.gameName
            holder.setText(
                R.id.tv_game_recharge,
                CommonUtils.htmlToSpanned(
                    context.getString(
                        R.string.game_cumulative_recharge,
                        AmountFormatter.format(it.totalRecharge),
                        AmountFormatter.format(it.userRecharge)
                    )
                )
            )
            holder.setGone(R.id.item_xiajia,it.state==2 && it.showHide==1)

            // With an empty or null keyword the plain name set above stays as it is.
            if (!TextUtils.isEmpty(mKeyWord)) {
                val mColorSpan = ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.main_color
                    )
                )
                val title = SpannableStringBuilder(it.gameName)
                // The match is case-sensitive (ignoreCase is false). For example, "Dragon Quest"
                // with keyword "Quest" gives startIndex 7, and indices 7 to 12 are highlighted. A
                // null name or no match gives -1, and the name is shown without a span.
                val startIndex = it.gameName?.indexOf(mKeyWord ?: "", 0, false) ?: -1
                if (startIndex != -1) {
                    mKeyWord?.let { keyWord ->
                        title.setSpan(
                            mColorSpan,//设置高亮
                            startIndex, startIndex + keyWord.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    tv_game_name?.text = title
                } else {
                    tv_game_name?.text = it.gameName
                }
            }
        }


    }

    fun setKeyWord(keyWord: String?) {
        mKeyWord = keyWord
    }


}
