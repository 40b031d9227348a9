/*
 * Streams one URL's response body onto the end of a local file instead of overwriting it. The
 * expected total length comes from the pre-download row for the URL. Bytes received are passed to
 * MultiThreadDownloadDao in batches of about one percent of that length, with a listener callback
 * at the same points, and once more on pause, error or end of stream. A pause flag checked after
 * every write ends the loop early, and true is returned only when the stream ends with no pause
 * and no exception.
 */
package com.torvenix.download.function.unit;

import com.torvenix.download.constants.HttpConstants;
import com.torvenix.download.function.unit.database.MultiThreadDownloadDao;
import com.torvenix.download.function.unit.database.PreDownloadDao;
import com.torvenix.pellanix.download.utils.FileIoUtils;
import com.torvenix.download.function.util.MapUtils;
import com.torvenix.download.listener.MessageListener;
import com.torvenix.download.pojo.FileDownProgress;
import com.torvenix.download.pojo.PreDownloadEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class Download {


	/**
	 * 下载 urlPath 的资源，使用requestProperty
	 * 这个请求头去请求资源，将资源追加写入 filePath 文件中。
	 * 
	 * @param urlPath
	 *            下载资源的URL
	 * @param requestProperty
	 *            请求头
	 * @param savePath
	 *            保存文件的文件夹
	 * @param filePath
	 *            保存数据的文件路径
	 * @return true，下载成功,false，下载失败
	 */
	public boolean download(String urlPath, Map<String, String> requestProperty, String savePath, String filePath) throws Exception{
		// Passes a null listener, so no progress callbacks fire.
		return download(urlPath, requestProperty, savePath, filePath, null);
	}

	/**
	 * 下载 urlPath 的资源，使用requestProperty
	 * 这个请求头去请求资源，将资源追加写入 filePath 文件中。
	 * 
	 * @param urlPath
	 *            下载资源的URL
	 * @param requestProperty
	 *            请求头
	 * @param savePath
	 *            保存文件的文件夹
	 * @param filePath
	 *            保存数据的文件路径
	 * @param listener
	 *            进度监听，可为null
	 * @return true，下载成功,false，下载失败
	 */
	public boolean download(final String urlPath,
			Map<String, String> requestProperty, String savePath,
			String filePath, MessageListener listener) throws Exception {

		// 1. 校验urlPath和savePath的有效性
		if (urlPath == null || !urlPath.startsWith("http")) {
			// Validation failures and a missing pre-download row are thrown to the caller;
			// failures from the connection onward are caught and become a false return.
			throw new Exception("the urlPath is null or not start with http");
		}
		if (savePath == null) {
			throw new Exception("the savePath cannot null");
		}
		FileDownProgress downInfo = new FileDownProgress(urlPath);
		PreDownloadDao pdDao = new PreDownloadDao();
		PreDownloadEntity pdEntity = pdDao.getPreDownloadStatus(urlPath);
		if (pdEntity == null) {
			throw new Exception(
					"cannot get pre_download table entity");
		}
		int length = pdEntity.getLength();
		downInfo.setFileTotalLength(length);

		// 2. 打开连接，设置连接超时时间
		URL url = null;
		HttpURLConnection conn = null;
		InputStream in = null;
		FileOutputStream out = null;
		// count holds bytes since the last database save; total holds all bytes read in this call,
		// not counting bytes already in the file.
		int count = 0;

		try {
			url = new URL(urlPath);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(HttpConstants.CONNECT_TIMEOUT);

			// No Range header is set here, so a ranged request must arrive through
			// requestProperty.
			if (requestProperty != null && requestProperty.size() > 0) {
				for (String key : requestProperty.keySet()) {
					conn.setRequestProperty(key, requestProperty.get(key));
				}
			}
			// 得到输入流
			in = conn.getInputStream();
			byte[] data = new byte[1024];
			File saveDir = new File(filePath);
			// For a filePath with no parent directory, getParentFile returns null; the resulting
			// NullPointerException is caught below and false is returned.
			if (!saveDir.getParentFile().exists()) {
				saveDir.getParentFile().mkdirs();
			}
			out = new FileOutputStream(filePath, true);
			// ===========================下载数据==============================
			int len = 0;
			int total = 0;
			// With a length of 8,000,000 the threshold is 80,000 bytes, so if every read fills the
			// 1,024-byte buffer, a save happens every 79 reads (80,896 bytes). A length under 100
			// gives a threshold of 0, so every read saves.
			while ((len = in.read(data)) > 0) {
				out.write(data, 0, len);
				count += len;
				total += len;
				// On pause the unsaved batch is recorded before returning false.
				if (MapUtils.isPause(urlPath)) {
					saveDownloadedPosition(filePath, count);
					FileIoUtils.closeQuietly(in, out);
					return false;
				} else if (count >= length / 100) {
					// 将已下载内容长度存入数据库
					saveDownloadedPosition(filePath, count);
					count = 0;
					if (listener != null) {
						downInfo.setFileDownLength(total);
						listener.onProgressChanged(downInfo);
					}
				}
				MapUtils.switchRunning(urlPath, true);
			}
			// 保存剩余未记录的下载长度
			saveDownloadedPosition(filePath, count);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
			MapUtils.switchRunning(urlPath, false);
			saveDownloadedPosition(filePath, count);
			return false;
		} finally {
			// 关闭输入输出流
			FileIoUtils.closeQuietly(in, out);
		}
		return true;
	}

	/**
	 * 将在下载过程中的下载信息存入数据库
	 * 
	 * @param threadFilePath
	 *            当前块文件的路径
	 * @param count
	 *            本次记录的下载内容的长度
	 */
	private void saveDownloadedPosition(String threadFilePath, int count) {
		// A new DAO is created for each save, and it receives the increment since the last save,
		// not a running total.
		MultiThreadDownloadDao mtdDao = new MultiThreadDownloadDao();
		// 更新当前的下载的位置信息
		mtdDao.updateSubDownloadStart(threadFilePath, count);
	}
}
