package com.torvenix.download.function.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭流的工具：跳过null，单个关闭失败不影响其余的关闭
 */
public class IOClose {

	public static void close(Closeable... closeables) {
		for (Closeable closeable : closeables) {
			if (closeable != null) {
				try {
					closeable.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
