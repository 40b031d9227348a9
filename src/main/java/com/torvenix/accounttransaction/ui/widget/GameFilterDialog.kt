package com.torvenix.accounttransaction.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.torvenix.pellanix.accounttransaction.R

/**
 * 交易提示框：type 选择提示内容（4：超值捡漏购买须知），确定时回调。
 */
class GameFilterDialog(context: Context, private val type: Int) : Dialog(context) {

    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_game_filter)
        findViewById<TextView>(R.id.tv_dialog_content).setText(
            if (type == 4) R.string.at_super_value_notice else R.string.at_trade_notice
        )
        findViewById<TextView>(R.id.tv_dialog_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_dialog_confirm).setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }
}
