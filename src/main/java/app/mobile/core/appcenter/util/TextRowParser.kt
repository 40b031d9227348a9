/*
 * Turns delimited text into table rows of up to four columns. The text is split into lines by
 * lineSymbol and each line into cells by separator, and both are treated as regular expressions,
 * so characters such as | or . must be escaped. The first line's cell count sets the column count
 * for every row, and the first line is itself returned as the first row.
 */
package app.mobile.core.appcenter.util

import com.torvenix.pellanix.appcenter.data.bean.appdetails.VipIntroductionTextVo
import app.mobile.core.base.ApiUrls
import app.mobile.core.base.check.StringChecks
import app.mobile.core.shared.util.StringUtils

object TextRowParser {

    /**
     * 解析字符串
     */
    fun parseRows(sourceText: String, lineSymbol: String, separator: String): List<VipIntroductionTextVo> {

        if (StringUtils.isEmpty(sourceText)) {
            return ArrayList()
        }

        // Kotlin's regex split keeps empty strings, so a trailing line break gives an empty last
        // line of one cell; that line is dropped whenever the header has more than one cell.
        val rowList = sourceText.split(lineSymbol.toRegex()).toTypedArray()

        //  先判断是否存在标头数据
        if (rowList.size < ApiUrls.NUMBER_TWO) {
            return ArrayList()
        }

        val rows = ArrayList<VipIntroductionTextVo>()

        //  解析标题栏
        val splitHeader =rowList[0].split(separator.toRegex()).toTypedArray()
        // Only the header's cell count decides which branch below fills each row.
        val columnCount =splitHeader.size

        for (itm in rowList) {

            val column = itm.split(separator.toRegex()).toTypedArray()

            val vo = VipIntroductionTextVo()
            // For example, with header A,B,C the column count is 3, so a line x,y with 2 cells is
            // skipped, while a line with more cells than the header still passes.
            if (column.size >= columnCount) {
                if (columnCount == ApiUrls.NUMBER_ONE) {
                    if (column.isNotEmpty()) {
                        // In the one-column branch a blank cell becomes an empty string. The other
                        // branches store a single space instead, so a,,c gives a, a space, and c.
                        vo.columnOne = if (StringChecks.isNotEmpty(column[0])) column[0] else ""
                    }
                } else if (columnCount == ApiUrls.NUMBER_TWO) {
                    if (column.size >= ApiUrls.NUMBER_TWO) {
                        vo.columnOne = if (StringChecks.isNotEmpty(column[0])) column[0] else " "
                        vo.columnTwo = if (StringChecks.isNotEmpty(column[1])) column[1] else " "
                    }
                } else if (columnCount == ApiUrls.NUMBER_THREE) {
                    if (column.size >= ApiUrls.NUMBER_THREE) {
                        vo.columnOne = if (StringChecks.isNotEmpty(column[0])) column[0] else " "
                        vo.columnTwo = if (StringChecks.isNotEmpty(column[1])) column[1] else " "
                        vo.columnThree = if (StringChecks.isNotEmpty(column[2])) column[2] else " "
                    }
                } else if (columnCount == ApiUrls.NUMBER_FOUR) {
                    if (column.size >= ApiUrls.NUMBER_FOUR) {
                        vo.columnOne = if (StringChecks.isNotEmpty(column[0])) column[0] else " "
                        vo.columnTwo = if (StringChecks.isNotEmpty(column[1])) column[1] else " "
                        vo.columnThree = if (StringChecks.isNotEmpty(column[2])) column[2] else " "
                        vo.columnFour = if (StringChecks.isNotEmpty(column[3])) column[3] else " "
                    }
                } else if (column.size > ApiUrls.NUMBER_FOUR) {
                    vo.columnOne = if (StringChecks.isNotEmpty(column[0])) column[0] else " "
                    vo.columnTwo = if (StringChecks.isNotEmpty(column[1])) column[1] else " "
                    vo.columnThree = if (StringChecks.isNotEmpty(column[2])) column[2] else " "
                    vo.columnFour = if (StringChecks.isNotEmpty(column[3])) column[3] else " "
                }
                // Every line that passes the cell-count check is added, even one whose branch
                // filled no field.
                rows.add(vo)
            }
        }
        return rows
    }
}
