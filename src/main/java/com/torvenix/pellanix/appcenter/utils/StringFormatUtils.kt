/*
 * Parses delimited text into VipIntroductionTextVo rows of up to four columns. The first line
 * fixes the column count for the whole text. Each line, the first one included, becomes a row only
 * if it has at least that many columns.
 */
package com.torvenix.pellanix.appcenter.utils

import app.config.AppConfig
import com.torvenix.pellanix.appcenter.data.bean.appdetails.VipIntroductionTextVo
import com.torvenix.pellanix.download.bean.ObjectUtils
import ext.isEmptyText

object StringFormatUtils {

    /**
     * 按行分隔符和列分隔符把文本解析成行数据，每行最多取四列
     */
    fun parseTextRows(
        sourceText: String,
        lineSymbol: String,
        separator: String
    ): MutableList<VipIntroductionTextVo> {
        // Empty input, or text with fewer than AppConfig.TWO lines, yields an empty list.
        if (sourceText.isEmptyText()) return mutableListOf()
        // lineSymbol and separator are used as regular expressions, so metacharacters such as | or
        // . must be escaped to match literally.
        val lines = sourceText.split(lineSymbol.toRegex()).toTypedArray()
        if (lines.size < AppConfig.TWO) return mutableListOf()
        val lst: MutableList<VipIntroductionTextVo> = mutableListOf()
        // The first line's column count sets the expected width. For example, with "a,b,c"
        // followed by "d,e" and separator ",", the width is 3 and "d,e" is dropped as too short.
        val cols = lines[0].split(separator.toRegex()).toTypedArray().size
        // The loop includes the first line, so a header line becomes the first row.
        for (line in lines) {
            val columns = line.split(separator.toRegex()).toTypedArray()
            val introductionTextVo = VipIntroductionTextVo()
            // Shorter lines are skipped entirely; longer lines are kept, and the branches below
            // ignore any columns beyond the expected width.
            if (columns.size >= cols) {
                // A single-column layout stores an empty column as "", whereas the wider layouts
                // below store a single space.
                if (cols == AppConfig.ONE) {
                    if (columns.isNotEmpty()) {
                        introductionTextVo.columnOne =
                            if (ObjectUtils.isNotEmpty(columns[0])) columns[0] else ""
                    }
                } else if (cols == AppConfig.TWO) {
                    if (columns.size >= AppConfig.TWO) {
                        introductionTextVo.columnOne =
                            if (ObjectUtils.isNotEmpty(columns[0])) columns[0] else " "
                        introductionTextVo.columnTwo =
                            if (ObjectUtils.isNotEmpty(columns[1])) columns[1] else " "
                    }
                } else if (cols == AppConfig.THREE) {
                    if (columns.size >= AppConfig.THREE) {
                        introductionTextVo.columnOne =
                            if (ObjectUtils.isNotEmpty(columns[0])) columns[0] else " "
                        introductionTextVo.columnTwo =
                            if (ObjectUtils.isNotEmpty(columns[1])) columns[1] else " "
                        introductionTextVo.columnThree =
                            if (ObjectUtils.isNotEmpty(columns[2])) columns[2] else " "
                    }
                } else if (cols == AppConfig.FOUR) {
                    if (columns.size >= AppConfig.FOUR) {
                        introductionTextVo.columnOne =
                            if (ObjectUtils.isNotEmpty(columns[0])) columns[0] else " "
                        introductionTextVo.columnTwo =
                            if (ObjectUtils.isNotEmpty(columns[1])) columns[1] else " "
                        introductionTextVo.columnThree =
                            if (ObjectUtils.isNotEmpty(columns[2])) columns[2] else " "
                        introductionTextVo.columnFour =
                            if (ObjectUtils.isNotEmpty(columns[3])) columns[3] else " "
                    }
                } else if (columns.size > AppConfig.FOUR) {
                    introductionTextVo.columnOne =
                        if (ObjectUtils.isNotEmpty(columns[0])) columns[0] else " "
                    introductionTextVo.columnTwo =
                        if (ObjectUtils.isNotEmpty(columns[1])) columns[1] else " "
                    introductionTextVo.columnThree =
                        if (ObjectUtils.isNotEmpty(columns[2])) columns[2] else " "
                    introductionTextVo.columnFour =
                        if (ObjectUtils.isNotEmpty(columns[3])) columns[3] else " "
                }
                lst.add(introductionTextVo)
            }
        }
        return lst
    }
}
