package com.torvenix.upcloud.ui

import org.junit.Assert.assertEquals
import org.junit.Test

/** Sizes just above a whole megabyte or gigabyte keep the leading zero of their hundredths. */
class FileSizeFormatterTest {

    @Test
    fun hundredthsBelowTenKeepTheirLeadingZero() {
        assertEquals("1.05MB", FileSizeFormatter.formatByteCount(1076L * 1024))
        assertEquals("1.04GB", FileSizeFormatter.formatByteCount(1075L * 1024 * 1024))
    }
}
