package com.torvenix.pellanix.basecommons.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.floor

object DataFormatUtils {

    const val PATTERN_1_DECIMAL = "0.0"
    const val PATTERN_2_DECIMALS = "0.00"
    const val DOT_PATTERN = "\\."


    /**
     * 截断保留两位小数
     *
     * @param target 目标值
     */
    fun formatTruncated(target: Double): String {
        // BigDecimal.valueOf uses the shortest decimal text of the double and DOWN drops extra digits toward zero,
        // so 2.999 gives "2.99".
        return BigDecimal.valueOf(target).setScale(2, RoundingMode.DOWN).toString()
    }

    /**
     * 将分格式化为两位小数的元
     *
     * @param target 目标值
     */
    fun formatFenAsTwoDecimals(target: Long?): String {
        // A null amount returns the pattern text "0.00" itself. 1234 fen gives "12.34".
        return if (target == null) PATTERN_2_DECIMALS else formatTwoDecimals(target / 100.0)
    }

    /**
     * 格式化为两位小数
     *
     * @param target 目标值
     */
    fun formatTwoDecimals(target: Double): String {
        return DecimalFormat(PATTERN_2_DECIMALS).format(target)
    }


    /**
     * 按目标匹配规则格式化
     *
     * @param target  目标值
     * @param pattern 目标匹配规则
     */
    fun formatWithPattern(target: Double, pattern: String?): String {
        return DecimalFormat(pattern).format(target)
    }

    /**
     * 将分格式化为一位小数的元
     *
     * @param target 目标值
     */
    fun formatFenAsOneDecimal(target: Long?): String {
        return if (target == null) PATTERN_1_DECIMAL else formatOneDecimal(target / 100.0)
    }

    /**
     * 格式化为一位小数
     *
     * @param target 目标值
     */
    fun formatOneDecimal(target: Double): String {
        return DecimalFormat(PATTERN_1_DECIMAL).format(target)
    }

    /**
     * 格式化为整元
     *
     * @param target 目标值
     */
    fun formatFenAsWholeYuan(target: Long?): String {
        // A null amount gives "0". 1299 fen floors to "12".
        return if (target == null) "0" else formatWholeNumber(target / 100.0)
    }

    /**
     * 向下取整后格式化为整数
     *
     * @param target 目标值
     */
    fun formatWholeNumber(target: Double): String {
        // floor rounds toward negative infinity, so -1.5 gives "-2", not "-1".
        return DecimalFormat("0").format(floor(target))
    }

    /**
     * 判断是否为 null、空串或只含空白字符
     */
    fun isBlank(sequence: CharSequence?): Boolean {
        if (sequence != null) {
            val length = sequence.length
            if (length != 0) {
                for (i in 0 until length) {
                    if (!Character.isWhitespace(sequence[i])) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * 将元字符串转为分（元字符串格式为保留两位小数）
     */
    fun yuanStringToFen(moneyStr: String): Long {
        // 空白字符串按 0 处理
        if (!isBlank(moneyStr)) {
            // This splits on a literal dot, so "12.5" gives ["12", "5"] and adds 1200 + 50 = 1250.
            val split = moneyStr.split(DOT_PATTERN.toRegex()).toTypedArray()
            val yuan = split[0]
            var money = yuan.toLong() * 100
            // 处理分

            if (split.size == 1) {
                // 没有小数部分
                return money
            } else {
                var fen = split[1]

                // 分只有一位时（如 2.4 元）补零为 2.40
                if (fen.length == 1) {
                    // A single fraction digit counts as tens of fen. More than two digits are cut
                    // off, so "3.456" gives 345.
                    fen += "0"
                } else {
                    fen = fen.substring(0, 2)
                }
                money += fen.toLong()
            }
            return money
        }
        return 0
    }
}
