package com.torvenix.download.function.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 各下载地址的运行状态：下载中记为运行，暂停记为不运行
 */
public class MapUtils {

	private static final Map<String, Boolean> running = new ConcurrentHashMap<>();

	/**
	 * @return 该地址被置为不运行（暂停）时返回true，从未记录过的地址不算暂停
	 */
	public static boolean isPause(String url) {
		return Boolean.FALSE.equals(running.get(url));
	}

	/**
	 * @return 该地址正在下载（被置为运行）时返回true
	 */
	public static boolean isRunning(String url) {
		return Boolean.TRUE.equals(running.get(url));
	}

	public static void switchRunning(String url, boolean isRunning) {
		running.put(url, isRunning);
	}
}
