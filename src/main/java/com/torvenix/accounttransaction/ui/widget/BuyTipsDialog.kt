package com.torvenix.accounttransaction.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.torvenix.pellanix.accounttransaction.R

/**
 * 购买提示：type 1 为购买账号前的提示，知道了关闭。
 */
class BuyTipsDialog(context: Context, private val type: Int) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_game_filter)
        findViewById<TextView>(R.id.tv_dialog_content).setText(
            if (type == 1) R.string.at_buy_tips else R.string.at_trade_notice
        )
        findViewById<TextView>(R.id.tv_dialog_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_dialog_confirm).setOnClickListener { dismiss() }
    }
}
