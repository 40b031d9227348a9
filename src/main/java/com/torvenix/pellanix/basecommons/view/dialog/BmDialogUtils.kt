package com.torvenix.pellanix.basecommons.view.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.torvenix.pellanix.basecommons.R

/**
 * The purchase confirmations of the trading screens: each returns a Dialog the caller shows; the
 * confirm button runs onConfirm, the cancel button only closes.
 */
object BmDialogUtils {

    /** Goods price, the part paid from the balance and the part still to pay; an empty tips line is left out. */
    fun createPurchaseDialog(
        context: Context, title: String, goodsPrice: String, payAmount: String, needRecharge: String,
        tips: String, cancel: String, confirm: String, onConfirm: () -> Unit
    ): Dialog = twoButtonDialog(
        context, title,
        lines(
            context.getString(R.string.found_purchase_goods_price, goodsPrice),
            context.getString(R.string.found_purchase_pay_amount, payAmount),
            context.getString(R.string.found_purchase_need_recharge, needRecharge),
            tips
        ),
        cancel, confirm, onConfirm
    )

    /** Goods price, all of it paid from the coin balance. */
    fun createBmbPurchaseDialog(
        context: Context, title: String, goodsPrice: String, payAmount: String,
        tips: String, cancel: String, confirm: String, onConfirm: () -> Unit
    ): Dialog = twoButtonDialog(
        context, title,
        lines(
            context.getString(R.string.found_purchase_goods_price, goodsPrice),
            context.getString(R.string.found_purchase_bmb_amount, payAmount),
            tips
        ),
        cancel, confirm, onConfirm
    )

    /** One button; it closes the dialog and runs onConfirm. */
    fun createHintDialog(context: Context, title: String, content: String, confirm: String, onConfirm: () -> Unit): Dialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(content)
            .setCancelable(false)
            .setPositiveButton(confirm) { dialog, _ ->
                dialog.dismiss()
                onConfirm()
            }
            .create()

    private fun twoButtonDialog(
        context: Context, title: String, message: String, cancel: String, confirm: String, onConfirm: () -> Unit
    ): Dialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setNegativeButton(cancel) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(confirm) { dialog, _ ->
            dialog.dismiss()
            onConfirm()
        }
        .create()

    private fun lines(vararg parts: String): String = parts.filter { !TextUtils.isEmpty(it) }.joinToString("\n")
}
