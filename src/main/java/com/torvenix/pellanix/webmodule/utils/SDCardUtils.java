/*
 * Static helpers that read storage state and free space through Environment and StatFs. Both size
 * methods compute free space as (available blocks minus 4) times block size, so 4 blocks are held
 * back from the reported figure.
 */
package com.torvenix.pellanix.webmodule.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 	获取sd卡大小
 */
public class SDCardUtils {

	public SDCardUtils() {
		// Construction throws, so the class is usable only through its static methods.
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 获取SD卡可用容量
	 */
	public static long getAvailableSize(String path) {
		String sysPath;
		// Paths under the external storage root are measured on that volume, and any other path is
		// measured on the data partition. The root ends with a separator, so only paths inside
		// that directory match.
		if (path.startsWith(getExternalStoragePath())) {
			sysPath = getExternalStoragePath();
		} else {
			sysPath = Environment.getDataDirectory().getAbsolutePath();
		}
		StatFs sf = new StatFs(sysPath);
		long blockSize, availCount;
		blockSize = sf.getBlockSize();
		// For example, a block size of 4096 with 1000 available blocks gives 996 * 4096 = 4079616
		// bytes; with fewer than 4 available blocks the result is negative.
		availCount = sf.getAvailableBlocks() - 4L;
		return availCount * blockSize;
	}

	public static long getExternalAvailableSize() {
		String externalSdcard;
		if (isExternalStorageMounted()) {
			externalSdcard = getExternalStoragePath();
		} else {
			// Returns 0 without calling StatFs when external storage is not mounted.
			return 0;
		}
		StatFs sf = new StatFs(externalSdcard);
		long blockSize;
		long availCount;
		blockSize = sf.getBlockSize();
		availCount = sf.getAvailableBlocks() - 4L;
		return availCount * blockSize;
	}

	public static String getExternalStoragePath() {
		String sdDir;
		sdDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
		return sdDir;
	}

	/**
	 * 获取存放目录
	 */
	public static String getStoragePath() {
		File file;
		if (isExternalStorageMounted()) {
			file = Environment.getExternalStorageDirectory();
		} else {
			// Falls back to the system root directory when external storage is not mounted.
			file = Environment.getRootDirectory();
		}
		return file.toString();
	}

	public static boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}

	public static String getRootDirectoryPath() {
		return Environment.getRootDirectory().getAbsolutePath() + "";
	}

	/**
	 * @return data/data/包名/files
	 */
	public static String getFilesDirPath(Context context) {
		return context.getFilesDir().getPath();
	}

}
