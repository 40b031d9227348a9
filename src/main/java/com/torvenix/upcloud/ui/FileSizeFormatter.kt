/*
 * Turns a byte count into a short size text: under 1024 as plain bytes, under 1024 KB as whole
 * kilobytes, and beyond that as megabytes or gigabytes with two truncated decimals.
 */
package com.torvenix.upcloud.ui

import java.io.File

object FileSizeFormatter {

    fun formatFileSize(file: File): String {
        return formatByteCount(file.length())
    }

    fun formatByteCount(byteCount: Long): String {
        when {
            byteCount < 1024L -> return byteCount.toString() + "B"
            byteCount / 1024 < 1024 -> {
                val size = byteCount / 1024
                return size.toString() + "KB"
            }

            else -> {
                val divisor = 100
                val size = byteCount / 1024
                // E.g. 1,572,864 bytes: size is 1536 KB, whole part 1, hundredths 512 * 100 / 1024
                // = 50, so "1.50MB"; at 1536 MB, 1536 * 100 / 1024 = 150 splits into "1.50GB".
                return if (size / 1024 < 1024) {
                    (size / 1024 * divisor / divisor)
                        .toString() + "." + hundredths(size % 1024 * divisor / 1024 * divisor / divisor) + "MB"
                } else {
                    (size / 1024 * divisor / 1024 / divisor).toString() +
                            "." + hundredths((size / 1024 * divisor / 1024) % divisor) + "GB"
                }
            }
        }
    }

    /** Hundredths 1 to 9 keep their leading zero (1.05, not 1.5); none shows as one zero (12.0). */
    private fun hundredths(value: Long): String = if (value in 1L..9L) "0$value" else value.toString()
}
