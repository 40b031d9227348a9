/*
 * Formats byte counts as megabyte text.
 */
package com.torvenix.pellanix.utils;

import java.text.DecimalFormat;

public class StringUtil {

	/**
	 * byte 转 M
	 */
	public static String byteToM(double length) {
		DecimalFormat df = new DecimalFormat("###,###.#M");
		// 1572864 bytes gives 1.5M, and 1048576 gives 1M because the decimal digit is optional.
		double megabytes = length / 1024 / 1024;
		return df.format(megabytes);
	}
}
