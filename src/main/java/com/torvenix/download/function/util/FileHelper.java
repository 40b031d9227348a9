package com.torvenix.download.function.util;

import com.torvenix.pellanix.download.utils.FileIoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 * 文件工具：删除文件，crc32校验
 */
public class FileHelper {

	/**
	 * 删除文件
	 * @return 删除成功或文件不存在返回true
	 */
	public static boolean deleteFile(String path) {
		File file = new File(path);
		return !file.exists() || file.delete();
	}

	/**
	 * 计算文件的crc32并与给定的值比较（十六进制或十进制写法均可）
	 * @return 一致返回true，文件无法读取或不一致返回false
	 */
	public static boolean crc32Verify(String filePath, String crc32Value) {
		CRC32 crc32 = new CRC32();
		FileInputStream in = null;
		try {
			in = new FileInputStream(filePath);
			byte[] buff = new byte[64 * 1024];
			int len;
			while ((len = in.read(buff)) > 0) {
				crc32.update(buff, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			FileIoUtils.closeQuietly(in);
		}
		long value = crc32.getValue();
		return crc32Value.equalsIgnoreCase(Long.toHexString(value)) || crc32Value.equalsIgnoreCase(String.format("%08x", value)) || crc32Value.equals(String.valueOf(value));
	}
}
