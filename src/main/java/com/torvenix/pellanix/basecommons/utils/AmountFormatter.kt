package com.torvenix.pellanix.basecommons.utils

/**
 * Money amounts arrive from the server in fen. Prices and totals show as yuan with two decimals
 * (1234 -> "12.34"); task targets and gift prices as whole yuan, rounded down (1299 -> "12").
 * A missing amount shows as "0.00", or "0" in whole yuan.
 */
object AmountFormatter {

    @JvmStatic
    fun format(fen: Number?): String = DataFormatUtils.formatFenAsTwoDecimals(fen?.toLong())

    @JvmStatic
    fun formatPrice(fen: Number?): String = DataFormatUtils.formatFenAsTwoDecimals(fen?.toLong())

    @JvmStatic
    fun formatAmount(fen: Number?): String = DataFormatUtils.formatFenAsWholeYuan(fen?.toLong())
}
