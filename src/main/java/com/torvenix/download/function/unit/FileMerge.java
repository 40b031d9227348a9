/*
 * Concatenates numbered chunk files into one file. Chunk i of filePath is read from
 * filePath.i.temp, the names HttpParser assigns, and written in order into filePath.temp, which
 * then replaces filePath. Chunk files are deleted after the copy whether it succeeded or not, and
 * an optional CRC32 check decides the final result.
 */
package com.torvenix.download.function.unit;

import com.torvenix.download.function.util.FileHelper;
import com.torvenix.pellanix.download.utils.FileIoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileMerge {

	/**
	 * 按文件块的名字顺序将文件合并成一个文件，不进行crc32校验
	 * 
	 * @param blockSum
	 *            文件的块数
	 * @param filePath
	 *            合并后的文件路径
	 * @return 如果成功合并返回true，否则返回false
	 * @attenration 这个方法如果正常执行完毕，那么一定会删除 filePath 对应的块文件。
	 *              换句话说只要是正常执行完毕这个方法的话，不管有没有合并成功，一定会删除块文件。
	 *              所以请先检查完文件块再进行合并
	 */
	public boolean fileMerge(int blockSum, String filePath) {
		return fileMerge(blockSum, filePath, null);
	}

	/**
	 * 按文件块的名字顺序将文件合并成一个文件
	 * 
	 * @param blockSum
	 *            文件的块数
	 * @param filePath
	 *            合并后的文件路径
	 * @param crc32Value
	 *            crc32的值，如果传入null，不进行crc32的校验
	 * @return 如果成功合并返回true，否则返回false
	 */
	public boolean fileMerge(int blockSum, String filePath,
			String crc32Value) {
		FileInputStream fis = null;
		RandomAccessFile out = null;
		boolean result = false;
		try {
			// Writing starts at offset 0 of the temporary file; with blockSum 0 the loop is
			// skipped and an empty file is renamed into place.
			out = new RandomAccessFile(filePath + ".temp", "rw");
			out.seek(0);
			for (int i = 0; i < blockSum; i++) {
				byte[] buff = new byte[1024 * 1024 * 1];
				int len = 0;
				fis = new FileInputStream(filePath + "." + i + ".temp");
				while ((len = fis.read(buff)) > 0) {
					out.write(buff, 0, len);
				}
				fis.close();
			}
			result = true;
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		} finally {
			FileIoUtils.closeQuietly(fis, out);
		}
		// 删除文件块
		for (int i = 0; i < blockSum; i++) {

			FileHelper.deleteFile(filePath + "." + i + ".temp");
		}
		// 将临时文件名改为目标文件名
		File file = new File(filePath);
		if (file.exists()) {
			FileHelper.deleteFile(file.getAbsolutePath());
		}
		// Because of the &=, a failed copy stays false even if the rename succeeds.
		result &= new File(filePath + ".temp").renameTo(file);
		// 若crc32不为空，进行crc32校验
		if (crc32Value != null) {
			// With a non-null crc32Value the result is the verification result alone, replacing
			// the copy and rename outcome.
			result = FileHelper.crc32Verify(filePath, crc32Value);
		}
		return result;
	}

}
